/*
 * Handles clicks on the complete-registration screen by case index. Case 0 copies the form into
 * the presenter, checks the required fields, and then either shows a wrong-input error or sends
 * the completion request, whose results go to RegistrationResultHandler with indices 12 to 15. The
 * other cases open AddressActivity through the activity's result launcher, and the last one also
 * passes presenter values as Latitude and Longitude extras.
 */
package app.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.jalroren.R
import io.jalroren.domain.features.user.model.CompleteRegistrationRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import app.auth.usecase.ProfileRepositoryHolder as CompleteRegistrationRepository
import app.errors.UserSession
import app.registration.RegistrationResultHandler as CompleteRegistrationCallback

class RegistrationClickListener(private val activity: CompleteRegistrationActivity, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(caseIndex) 
        {
            0 -> {
                with(activity.presenter) {
                    gender =
                        if (activity.binding.genderGroup.checkedRadioButtonId == R.id.rb_male) "MALE" else "FEMALE"
                    // The email field feeds stateValue and the password field feeds universityId,
                    // and both are checked again below as nullable strings.
                    stateValue = activity.binding.emailField.text.toString()
                    universityId = activity.binding.passwordField.text.toString()
                    // If cityId or page is still -1, or any of these strings is null or empty, the
                    // wrong-input error is shown and nothing is sent. Once past this check, the
                    // later assertions on toDate, specialization and fromDate hold. The mobile
                    // number still throws if the session has no user or that user has no mobile.
                    if (cityId == -1 || page == -1 || gender.isEmpty() ||(universityId as String?).isNullOrEmpty() ||specialization.isNullOrEmpty()||fromDate.isNullOrEmpty()||toDate.isNullOrEmpty()||placeOfStudy.isNullOrEmpty()||(stateValue as String?).isNullOrEmpty()  ) (view as RegisterContracts.View?)?.showError(
                        stringProvider.getStringResource(R.string.wrong_input)
                    )
                    else (cityUseCase as CompleteRegistrationRepository).repository.api.completeRegistration(
                        CompleteRegistrationRequest(
                            email = stateValue as String?,
                            mobile = (session as UserSession).getUser()?.mobile!!,
                            idCardNum = universityId as String,
                            nationalityId = page.toString(),
                            gender = gender,
                            dateOfBirth = placeOfStudy,
                            areaId = educationId.toString(),
                            addressLine = toDate!!,
                            latitude = specialization!!,
                            longitude = fromDate!!
                        )
                    )
                        .subscribeOn(ioThread)
                        .observeOn(uiThread)
                        .subscribe(
                            SingleRequestSubscriber(
                                CompleteRegistrationCallback(this, 12),
                                CompleteRegistrationCallback(this, 13),
                                CompleteRegistrationCallback(this, 14),
                                CompleteRegistrationCallback(this, 15)
                            )
                        )
                }
            }

            1 -> {
                activity.apply {
                    // Sends only the IsResultInfoRequired flag, with no starting location.
                    activityResultLauncher.launch(
                        Intent(this, AddressActivity::class.java).putExtra(
                            "IsResultInfoRequired",
                            true
                        )
                    )
                }
            }

            else -> {
                activity.apply {
                    // Same launch as case 1, plus the presenter's specialization and fromDate as
                    // the Latitude and Longitude strings, either of which may be null.
                    val bundle = Bundle().apply {
                        putBoolean("IsResultInfoRequired", true)
                        putString("Latitude", presenter.specialization)
                        putString("Longitude", presenter.fromDate)
                    }
                    activityResultLauncher.launch(
                        Intent(
                            this, AddressActivity::class.java
                        ).putExtras(bundle)
                    )
                }
            }
        }
    }
}
