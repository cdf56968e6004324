/*
 * Click handler for one certificate row: action 0 asks the list screen's view to download the
 * row's file, and any other action opens CertificateInfoActivity prefilled with the row's fields.
 */
package app.certificate.ui

import android.content.Intent
import android.view.View
import app.hiring.model.CertificateEntity
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity

class CertificateItemClickListener(
    private val activity: CertificateActivity,
    private val item: CertificateEntity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val presenter = activity.presenter
                (presenter.view as CertificateView?)?.downloadCertificate(item.filename)
            }
            else -> {
                activity.startActivity(
                    Intent(activity, CertificateInfoActivity::class.java).apply {
                        // These keys match the ones CertificateInfoPresenter.onCreate reads: id,
                        // name, expire_date and image.
                        putExtra("id", item.id)
                        putExtra("name", item.name.key)
                        // Only the date part of the expiration timestamp is passed on
                        putExtra("expire_date", item.expirationDate.substringBefore("T"))
                        // image carries the same filename that action 0 hands to
                        // downloadCertificate.
                        putExtra("image", item.filename)
                    }
                )
            }
        }
    }
}
