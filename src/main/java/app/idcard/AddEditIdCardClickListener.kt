/*
 * Handles clicks on the add/edit ID card screen, with each listener instance bound to one
 * actionType. 0 closes the activity, 1 asks for image-read permission through
 * documentPickerLauncher, 2 hides the attachment, and 3 opens a date picker set to today. Any
 * other value sends the typed card number and the stored expiry date to the update API.
 */
package app.idcard

import android.Manifest
import android.app.DatePickerDialog
import android.os.Build
import android.view.View
import app.inject.ActionFunction
import app.profile.mapper.RankingTasksMapper
import app.registration.DateSelectionListener
import io.jalroren.data.features.profile.model.request.IDCardRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.id_card.AddEditIdCardInfoActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddEditIdCardClickListener(
    private val activity: AddEditIdCardInfoActivity, private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The permission depends on API level. Android 13 (TIRAMISU) and later use
                // READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
                val permissions: Array<String> =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                activity.documentPickerLauncher.launch(permissions)
            }

            2 -> {
                activity.setAttachmentVisible(false)
            }

            3 -> {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so March
                // reads as 2 and is passed unchanged.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = DatePickerDialog(
                    activity, DateSelectionListener(calendar, activity, dateFormat, 2), year, month, day
                )
                datePickerDialog.show()
            }

            else -> {
                val presenter = activity.presenter
                // A null expiryDate is sent as an empty string, and binding!! throws if the view
                // binding is gone. The request runs on ioScheduler and its results arrive on
                // uiScheduler. IdCardPresenterCallback codes 4, 5 and 6 show an AppExceptions
                // message, show a RequestException message and toggle progress.
                val idCardInfoRequest = IDCardRequest(
                    activity.binding!!.idCardNumberInput.text.toString(), activity.expiryDate ?: ""
                )
                (presenter.model as RankingTasksMapper).repository.api.updateIdCard(idCardInfoRequest)
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(
                        CompletableRequestSubscriber(
                            ActionFunction(presenter, 29),
                            IdCardPresenterCallback(presenter, 4),
                            IdCardPresenterCallback(presenter, 5),
                            IdCardPresenterCallback(presenter, 6)
                        )
                    )
            }
        }
    }
}
