/*
 * Takes presenter results as a one-argument function and routes them by param: 0 fills the form
 * from a RequiredInfo, 1 and 2 show an error dialog, and any other value toggles the progress bar.
 * The secondary constructor wraps the app.inject ProfilePresenter in EditInfoPresenter, so callers
 * can pass either one. Every view update goes through presenter.view?.let, so a detached view
 * skips only the UI work while mode 0 still fills the extra Bundle. Each mode casts its argument,
 * so callers must pass the type that mode expects.
 */
package app.editinfo

import com.squareup.picasso.Picasso
import android.os.Bundle
import app.inject.ProfilePresenter as MergedProfilePresenter
import app.hiring.model.RequiredInfo
import app.image2.CropCircleTransformation as ImageLoadCallback
import app.editinfo.EditInfoPresenter as ProfilePresenter
import utils.setVisible
import app.utils.toRequiredInfoView
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class PresenterCallback(
    private val presenter: ProfilePresenter,
    private val param: Int
) : Function1<Any, Unit> {

    /** Built by the merged presenter (mode 5) with itself. */
    constructor(presenter: MergedProfilePresenter, param: Int) : this(ProfilePresenter(presenter), param)

    /**
     * Inside this method, param is the argument and this.param is the mode.
     */
    override fun invoke(param: Any) {
        when (this.param) {
            0 -> {
                // Fields the form doesn't show, such as gender, email, coordinates, address line
                // and the nationality, city and area ids, go only into the extra Bundle. Each
                // nullable id is stored only when present, converted with toInt.
                val requiredInfo = param as RequiredInfo
                val requiredInfoView = requiredInfo.toRequiredInfoView()
                (presenter.extra as Bundle).putString("Gender",requiredInfo.gender)
                (presenter.extra as Bundle).putString("Email",requiredInfo.email)
                (presenter.extra as Bundle).putString("Latitude",requiredInfo.latitude)
                (presenter.extra as Bundle).putString("Longitude",requiredInfo.longitude)
                (presenter.extra as Bundle).putString("AddressLine",requiredInfo.addressLine)
                requiredInfo.nationality?.id?.let {id->
                    (presenter.extra as Bundle).putInt("NationalityId",id.toInt())
                }
                // A stored card URL switches the layout to show the image and loads it the same
                // way as a fresh pick.
                requiredInfo.idCardUrl?.let {url->
                    presenter.view?.let {
                        it.updateImageVisibility(isVisible = true)
                        Picasso
                            .get()
                            .load(url)
                            .transform(ImageLoadCallback())
                            .into(it.binding!!.nationalIdImage)
                    }
                }
                requiredInfo.idCardNum?.let {idNum->
                    presenter.view?.let { it.binding!!.idCardNum.setText(idNum) }
                }
                requiredInfo.city?.id?.let {id->
                    (presenter.extra as Bundle).putInt("CityId",id.toInt())
                }
                requiredInfo.area?.id?.let {id->
                    (presenter.extra as Bundle).putInt("AreaId",id.toInt())
                }
                // Names and mobile come from toRequiredInfoView, while the id number comes
                // straight from requiredInfo.
                requiredInfoView.firstName?.let {firstName->
                    presenter.view?.let { it.binding!!.firstName.setText(firstName) }
                }
                requiredInfoView.middleName?.let {middleName->
                    presenter.view?.let { it.binding!!.middleName.setText(middleName) }
                }
                requiredInfoView.lastName?.let {lastName->
                    presenter.view?.let { it.binding!!.lastName.setText(lastName) }
                }
                requiredInfoView.mobile?.let {mobile->
                    presenter.view?.let {
                        // Drops the first three characters, so a 13-character value shows as 10.
                        // Input shorter than three characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        val number = mobile.substring(3)
                        it.binding!!.mobile.setText(number)
                    }
                }
            }

            1 -> {
                val error = param as AppExceptions
                presenter.view?.let { view ->
                    val message = error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider)
                    val title = view.resources.getString(R.string.error)
                    view.showErrorDialog(
                        title = title,
                        message = message
                    )
                }
            }

            2 -> {
                val error = param as RequestException
                presenter.view?.let { view ->
                    val message = ErrorHandler.getErrorMessage(error, presenter.stringProvider)
                    val title = view.resources.getString(R.string.error)
                    view.showErrorDialog(
                        title = title,
                        message = message
                    )
                }
            }

            else -> {
                // true shows the progress bar and false hides it; a non-Boolean argument makes the
                // cast throw.
                val isLoading = param as Boolean
                presenter.view?.let { view ->
                    view.binding!!.progressBar.setVisible(isLoading)
                }
            }
        }
    }
}
