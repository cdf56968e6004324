/*
 * Dispatches clicks on the certificate edit screen by action code: closing, picking the from date,
 * confirming deletion, requesting image-read permission, clearing the picked image, and saving.
 * Saving reads the name, expiration date, image file and certificate id held on
 * CertificateInfoPresenter and builds multipart form parts from them. It sends an upload when
 * there is no id and an update otherwise. The request runs on the presenter's io scheduler and
 * reports back on its ui scheduler, through CertificateInfoViewFinisher on success and
 * CertificatePresenterCallback codes 0 to 2 for errors and loading.
 */
package app.certificate.ui

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import okhttp3.MultipartBody
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.login.DispatchClickListener
import app.profile7.ProfileImageRequestFactory
import app.registration.DateSelectionListener
import app.resources.AndroidResourceProvider
import app.session.DismissClickListener
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CertificateInfoClickListener(
    private val activity: CertificateInfoActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // binding is force-unwrapped, so the activity must have set its binding before any
                // click reaches this branch.
                val fromDateText = activity.binding!!.fromDate as TextView
                // Locale.US keeps the formatted digits and separators the same whatever the device
                // locale is.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // The picker opens on today's date; Calendar.MONTH is zero-based, which is the
                // month form DatePickerDialog takes.
                val calendar = Calendar.getInstance()
                DatePickerDialog(
                    activity,
                    DateSelectionListener(activity, dateFormat, fromDateText),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            2 -> {
                // Asks for confirmation before deleting the certificate
                val message = activity.getString(R.string.you_want_delete_certificate)
                val dialog = Dialog(activity, 2132082690)
                val dialogBinding = FragmentPreferredJobsBinding.s(dialog.layoutInflater)
                dialog.setContentView(dialogBinding.A as LinearLayout)
                (dialogBinding.D as AppCompatTextView).text = message
                (dialogBinding.C as AppCompatButton).setOnClickListener(DispatchClickListener(9, activity, dialog))
                (dialogBinding.B as AppCompatButton).setOnClickListener(DismissClickListener(dialog, 3))
                dialog.window?.setGravity(Gravity.CENTER)
                dialog.show()
            }
            3 -> {
                // READ_MEDIA_IMAGES is requested from TIRAMISU on, and READ_EXTERNAL_STORAGE on
                // older releases; only one permission is ever in the array.
                val permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) else arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                // The grant result is delivered later to the launcher's callback, not returned
                // here.
                activity.imagePickerLauncher.launch(permissions)
            }
            4 -> {
                // With imageFile cleared, a new certificate fails the save check below, and an
                // existing one is updated without an image part.
                activity.presenter.imageFile = null
                activity.updateImageVisibility(false)
            }
            else -> {
                // Any failed check falls through to the showError call at the end, which fetches
                // its text through AndroidResourceProvider.
                val presenter = activity.presenter
                // Saving needs a name, a date and either an existing certificate or an image
                if (presenter.name.isNotEmpty() && presenter.expirationDate.isNotEmpty()) {
                    val certificateId = presenter.certificateId
                    // Example: id null and no image shows the error; an existing id with no new
                    // image still sends an update, with a null image part.
                    if (certificateId != null || presenter.imageFile != null) {
                        val name = presenter.name
                        val expirationDate = presenter.expirationDate
                        val imageFile = presenter.imageFile
                        // The update repository's api serves both the upload and the update call.
                        val requestFactory = presenter.updateRepository.repository
                        // The image part is built only when a file was picked; otherwise null is
                        // passed to the api.
                        val imagePart = imageFile?.let {
                            ProfileImageRequestFactory.createImagePart(it.absolutePath, "image")
                        }
                        val namePart = MultipartBody.Part.createFormData("name", name)
                        val expirationDatePart = MultipartBody.Part.createFormData("expiration_date", expirationDate)
                        // A null certificateId selects uploadCertificate, otherwise
                        // updateCertificate targets that id; work runs on ioScheduler and results
                        // arrive on uiScheduler, so the view is called there.
                        val api = requestFactory.api
                        (if (certificateId == null) api.uploadCertificate(imagePart, namePart, expirationDatePart)
                        else api.updateCertificate(certificateId, imagePart, namePart, expirationDatePart))
                            .subscribeOn(presenter.ioScheduler)
                            .observeOn(presenter.uiScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    CertificateInfoViewFinisher(presenter, 0),
                                    CertificatePresenterCallback(presenter, 0),
                                    CertificatePresenterCallback(presenter, 1),
                                    CertificatePresenterCallback(presenter, 2)
                                )
                            )
                        // Returning here skips the validation error, which is only for requests
                        // that were never sent.
                        return
                    }
                }
                (presenter.view as CertificateView?)?.showError(
                    (presenter.stringProvider as AndroidResourceProvider).getStringResource(2132017484)
                )
            }
        }
    }
}
