/*
 * Holds the state of one certificate being created or edited: its id, name, expiration date and
 * picked image file, which click listeners and result handlers read and write directly. onCreate
 * fills that state from a Bundle and, when an id is present, shows the existing certificate on the
 * attached CertificateView. Repositories and schedulers are exposed so callers build and run
 * requests themselves.
 */
package app.certificate.ui

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.profile.mapper.BanksMapper
import app.profile.mapper.ProfileMapper
import io.reactivex.Scheduler
import java.io.File

class CertificateInfoPresenter(
    val listRepository: BanksMapper,
    val createRepository: ProfileMapper,
    val updateRepository: ProfileMapper,
    val deleteRepository: ProfileMapper,
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {

    /**
     * null marks a new certificate; CertificateInfoViewFinisher and the save click use it to pick
     * create versus update.
     */
    var certificateId: Int? = null
    var name = ""
    var expirationDate = ""
    /**
     * Set by the gallery result handler and cleared by the remove-image click.
     */
    var imageFile: File? = null
    val limit = 10

    override fun onCreate(bundle: Bundle?) {
        // A null bundle leaves every field at its default.
        bundle?.run {
            certificateId = getInt("id")
            // Missing keys read as empty strings, which the save check treats as not filled in.
            name = getString("name", "")
            expirationDate = getString("expire_date", "")
            val image = getString("image", "")
            if (certificateId != null) {
                (this@CertificateInfoPresenter.view as CertificateView?)?.showCertificate(
                    name,
                    expirationDate,
                    image
                )
                (this@CertificateInfoPresenter.view as CertificateView?)?.showLabel()
            }
        }
    }
}
