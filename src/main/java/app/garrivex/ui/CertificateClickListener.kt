/*
 * Handles clicks on the certificate screen's controls and picks an action by keyEvent: 0 opens a
 * date picker, 1 requests permission to read gallery images, 2 uploads the certificate, and any
 * other value hides the attached-image controls. GarriVexFragment creates one instance per control
 * in setupViews, so all instances share that fragment's state. The upload reads expirationDate and
 * selectedFilePath, so both must be set by the earlier flows before the upload click. The
 * permission branch only starts a chain: ResultCallback gets the grant result and opens the
 * gallery, and ResultHandler instances get the upload's outcome.
 */
package app.garrivex.ui

import okhttp3.MultipartBody
import android.Manifest
import android.app.DatePickerDialog
import android.os.Build
import android.view.View
import android.widget.Toast
import app.inject.ActionFunction
import app.profile7.ProfileImageRequestFactory
import app.profile.mapper.ProfileMapper
import app.registration.DateSelectionListener
import io.jalroren.network.CompletableRequestSubscriber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CertificateClickListener (val fragment : GarriVexFragment, val keyEvent : Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(keyEvent){
            0 ->{



                // A fixed date-only pattern in Locale.US, so the text handed to
                // DateSelectionListener keeps the same digits and layout whatever the device
                // locale is.
                val style = SimpleDateFormat("yyyy-MM-dd", Locale.US)


                // Calculates current year, month and day
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] // Current month (0-11)
                val day = calendar[Calendar.DAY_OF_MONTH]

                // Opens DatePickerDialog starting with current date and
                // handles date selection
                DatePickerDialog(
                        fragment.requireActivity(),
                        DateSelectionListener(calendar, fragment, style,1),
                        year,
                        month,
                        day
                ).show()

            }
            1 ->{

                // Checks permission first and execute image selection on success
                val requestPermissions = when {
                    // From API 33 on, READ_MEDIA_IMAGES is the permission for reading images;
                    // older versions need READ_EXTERNAL_STORAGE instead.
                    Build.VERSION.SDK_INT >= 33 -> {
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                    else -> {
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }

                // Launches permission request
                fragment.permissionLauncher.launch(requestPermissions)
            }
            2 ->{

                // Upload selected file or show error message when the user didn't select an expiration date
                val date = fragment.expirationDate
                    ?.let {
                        val presenter = fragment.registerGarriVexPresenter
                        // The upload API is reached through the presenter's source, which must be
                        // a ProfileMapper or this cast throws ClassCastException.
                        val requestFactory = (presenter.source as ProfileMapper).repository

                        // The file part is only sent when a file was selected
                        val filePart = fragment.selectedFilePath?.let { path ->
                            ProfileImageRequestFactory.createImagePart(path, "file")
                        }
                        // The date is sent as a plain multipart form field next to the file part;
                        // when no file was picked, updateHealth receives null for filePart.
                        val datePart = MultipartBody.Part.createFormData("expiration_date", it)

                        // The request runs on the presenter's io scheduler and its callbacks on
                        // the ui scheduler, so the ResultHandler instances can touch views.
                        requestFactory.api.updateHealth(filePart, datePart)
                                .subscribeOn(presenter.ioScheduler)
                                .observeOn(presenter.uiScheduler)
                                .subscribe(
                                        CompletableRequestSubscriber(
                                                ActionFunction(presenter, 28),
                                                ResultHandler(0, presenter),
                                                ResultHandler(1, presenter),
                                                ResultHandler(2, presenter)
                                        )
                                )
                    }

                // No expiration date selected, so display error message
                if (date == null) {
                    Toast.makeText(
                            fragment.requireActivity(),
                            fragment.resources.getString(2132017356),
                            Toast.LENGTH_SHORT
                    ).show()
                }


            }

      else->{
          // The remove button reaches this branch through key 3; it only changes which controls
          // are visible.
          fragment.setUploadControlsVisible(false)
      }
        }
    }



}
