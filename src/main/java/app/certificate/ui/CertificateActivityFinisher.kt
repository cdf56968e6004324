/*
 * Zero-argument callback that finishes CertificateInfoActivity whatever its action code is and
 * hands back finish()'s Unit as its result.
 */
package app.certificate.ui

import app.functions.ZeroArgFunction
import io.jalroren.ui.profile.certificate.CertificateInfoActivity

class CertificateActivityFinisher(
    private val activity: CertificateInfoActivity,
    private val action: Int
) : ZeroArgFunction {
    override fun invoke(): Any =
        when (action) {
            0 -> activity.finish()
            else -> activity.finish()
        }
}
