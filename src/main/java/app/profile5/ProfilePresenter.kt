/*
 * Holds the use case, schedulers, mapper and string provider used by the profile screen, along
 * with values that ProfileLoadCallback fills in after each profile load. onCreate uses those
 * values to reopen the certificate dialog from saved state.
 */
package app.profile5

import app.base.BasePresenter
import app.errors.StringProvider
import app.profile.mapper.BanksMapper
import app.profile5.ProfileViewMapper as ActivityMyEducationsBinding
import io.reactivex.Scheduler
import android.os.Bundle
import io.jalroren.ui.profile.ProfileFragment

class ProfilePresenter(
    val profileUseCase: BanksMapper,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val mapper: ActivityMyEducationsBinding,
    val stringProvider: StringProvider,
) : BasePresenter<Any>(2) {
    /**
     * These start as null and are set only by ProfileLoadCallback from a loaded profile.
     */
    var certificateId: String? = null
    var openCompletedTasks: Boolean = false
    var profileId: String? = null
    var profileName: String? = null

    override fun onCreate(state: Bundle?) {
        if (state != null) {
            // A missing key reads as false.
            this.openCompletedTasks = state.getBoolean("OPEN_COMPLETED_TASKS")
            val openCertificate: Boolean = state.getBoolean("OpenExperienceCertificate", false)
            val certificateId = this.certificateId
            // certificateId is null on a fresh presenter, so the dialog opens only if a load has
            // already set it on this same instance and the saved state asks for the certificate.
            if (certificateId != null && openCertificate) {
                (view as ProfileFragment?)?.showCertificateDialog(
                    certificateUrl = certificateId,
                    name = this.profileName,
                    imagePath = this.profileId
                )
            }
        }
    }
}
