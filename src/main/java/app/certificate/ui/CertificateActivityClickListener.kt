/*
 * Click handler for CertificateActivity whose action code picks the effect: 0 closes the screen,
 * and any other value opens CertificateInfoActivity.
 */
package app.certificate.ui

import android.content.Intent
import android.view.View
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity

class CertificateActivityClickListener(
    private val activity: CertificateActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // The intent carries no extras, so none of the id, name, expire_date or image keys
                // are set for the info screen.
                activity.startActivity(Intent(activity, CertificateInfoActivity::class.java))
            }
        }
    }
}
