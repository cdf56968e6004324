/*
 * Handles every click on the personal-information form, with the type given at construction
 * choosing the action. Code 0 leaves the screen; 1 copies gender and salutation from the widgets
 * into the presenter, checks the presenter's collected fields and either reports the
 * mandatory-field error or uploads them as a multipart request; 2 and any other code open
 * AddressActivity through the fragment's addressLauncher. The fragment's binding and presenter
 * must both be initialized before a click.
 */
package app.injectfragment

import okhttp3.MultipartBody
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.hiring.model.RequiredInfoRequest
import app.profile7.ProfileImageRequestFactory
import app.resources.AndroidResourceProvider
import com.google.gson.Gson
import io.jalroren.R
import io.jalroren.data.features.profile.model.request.RequiredInfoRequestEntity
import io.jalroren.data.features.profile.model.request.mapToEntity
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.editpersonalinfo.UpdatePersonalInfoActivity
import io.jalroren.ui.profile.address.AddressActivity

class ProfileFormClickListener(
    val fragment: PersonalInfoFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The host activity must be an UpdatePersonalInfoActivity; any other host throws
            // ClassCastException.
            0 -> (fragment.requireActivity() as UpdatePersonalInfoActivity).popBackStackOrFinish()

            1 -> {
                // Any checked id other than rb_male, including none checked (-1), yields FEMALE.
                fragment.presenter.gender = if (fragment.binding!!.genderGroup.checkedRadioButtonId == R.id.rb_male) "MALE" else "FEMALE"
                fragment.presenter.salutation = fragment.binding!!.salutationInput.text.toString().trim()

                val presenter = fragment.presenter

                // -1 marks an unchosen city or nationality; areaId is not checked, so the request
                // carries whatever the area spinner last stored.
                if (presenter.cityId == -1 || presenter.nationalityId == -1 || presenter.salutation.isNullOrEmpty() || presenter.gender.isEmpty() || presenter.firstName.isNullOrEmpty() || presenter.middleName.isNullOrEmpty() || presenter.lastName.isNullOrEmpty() || presenter.mobileNumber.isNullOrEmpty() ||
                      presenter.idCardNumber.isNullOrEmpty() || presenter.latitude.isNullOrEmpty() || presenter.longitude.isNullOrEmpty() || presenter.addressLine.isNullOrEmpty()) {
                    // view is nullable, so with no attached view the message is dropped; either
                    // way nothing is sent.
                    presenter.view?.showError((presenter.stringProvider as AndroidResourceProvider).getStringResource(R.string.mandatory_fields))
                } else {
                    // Each !! field was checked non-empty above. The mobile number gets "966"
                    // prepended, so "512345678" is sent as "966512345678".
                    val request = RequiredInfoRequest(
                        presenter.areaId,
                        presenter.cityId,
                        presenter.salutation!!,
                        presenter.firstName!!,
                        presenter.gender,
                        presenter.lastName!!,
                        presenter.middleName!!,
                        "966" + presenter.mobileNumber,
                        presenter.nationalityId,
                        presenter.idCardNumber!!,
                        presenter.idCardImage,
                        presenter.latitude!!,
                        presenter.longitude!!,
                        presenter.addressLine!!,
                    )
                    val remoteDataSource = presenter.cityUseCase.remoteDataSource
                    // Without an id card image the part is null and only the data part is
                    // uploaded; otherwise the image goes in a part named id_card_file.
                    val idCardPart = request.IdCardImage?.let { ProfileImageRequestFactory.createImagePart(it, "id_card_file") }
                    // The request is mapped to its entity form and serialized to JSON, sent as the
                    // form field named data.
                    val json = Gson().toJson(request.mapToEntity(), RequiredInfoRequestEntity::class.java)
                    val dataPart = MultipartBody.Part.createFormData("data", json)
                    // The upload runs on the presenter's io scheduler and its outcome returns on
                    // the ui scheduler to the presenter's success or error handlers; the
                    // subscription is not kept.
                    remoteDataSource.api.updateRequiredFields(dataPart, idCardPart)
                        .subscribeOn(presenter.ioScheduler)
                        .observeOn(presenter.uiScheduler)
                        .subscribe(CompletableRequestSubscriber(presenter::onRequestSuccess,
                            presenter::onNetworkError,
                            presenter::onParsingError,
                            presenter::onUnknownError))
                }
            }
            2 -> {
                val intent = Intent(fragment.requireActivity(), AddressActivity::class.java)
                // No coordinates are passed, so the address screen starts without a location.
                intent.putExtra("IsResultInfoRequired", true)
                fragment.addressLauncher.launch(intent)
            }
            else -> {
                // Reached for code 3 and any other code; the stored latitude and longitude
                // strings, possibly null, are passed so the address screen starts at the saved
                // location.
                val bundle = Bundle()
                bundle.putBoolean("IsResultInfoRequired", true)
                bundle.putString("Latitude", fragment.presenter.latitude)
                bundle.putString("Longitude", fragment.presenter.longitude)
                val intent = Intent(fragment.requireActivity(), AddressActivity::class.java)
                intent.putExtras(bundle)
                fragment.addressLauncher.launch(intent)
            }
        }
    }

}
