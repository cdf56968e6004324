/*
 * Runs deferred work chosen by e. Only case 12 acts, hiding the progress bar of the
 * CertificateActivity held in A.
 */
package io.intercom.android.sdk.blocks.views

import io.jalroren.ui.profile.certificate.CertificateActivity
import utils.ViewUtils

class a_2(@JvmField val A: Any?, @JvmField val e: Int) : Runnable {

    override fun run() {
        when (e) {
            12 -> {
                val activity = A as CertificateActivity
                val bar = activity.binding!!.progressBar
                ViewUtils.setVisible(bar, false)
            }
        }
    }
}
