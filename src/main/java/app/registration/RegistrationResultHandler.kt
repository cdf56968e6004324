/*
 * Turns the outcomes of the registration presenter's requests into UI updates and presenter state;
 * each instance's branch decides what invoke does with its untyped value. Branches form groups:
 * cities 0 to 3, nationalities 4 to 7, areas 8 to 11, and the registration call from 12 up. Within
 * each group the order is list or response, then AppExceptions, then RequestException, then the
 * loading flag. List branches fill a spinner on CompleteRegistrationActivity, restore any saved
 * selection from the presenter, and then store the first item's id on owner. A value that does not
 * match its branch's cast throws ClassCastException.
 */
package app.registration

import android.content.Intent
import android.widget.Toast
import app.hiring.model.Area
import app.hiring.model.City
import app.hiring.model.Nationality
import app.model.AreaView
import app.model.CityView
import app.model.NationalityView
import app.model.SpinnerItemView
import app.ui3.SpinnerAdapter2
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.domain.features.user.model.RegistrationResponse
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import app.errors.UserSession
import app.registration.SpinnerSelectionListener as RegistrationItemSelectedListener

// One callback per request outcome; branch selects the result, error, request error or progress handler
class RegistrationResultHandler(
    val owner: RegistrationPresenter,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val cities = value as List<City>
                val view = owner.view as RegisterContracts.View?
                if (view != null) {
                    val cityViews = cities.map { CityView(it.id, it.title) }
                    // A non-null view is cast to CompleteRegistrationActivity. The city spinner
                    // gets a fresh SpinnerAdapter2 and a listener tagged 1, where the nationality
                    // and area branches use tags 2 and 0.
                    val activity = view as CompleteRegistrationActivity
                    val spinnerItems = cityViews.map { SpinnerItemView(it.id, it.title, null) }
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    val spinner = activity.binding.citySpinner
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = RegistrationItemSelectedListener(activity, 1)
                    // The saved selection is read from activity.presenter rather than owner, and
                    // it is read before the last step of this branch overwrites owner.cityId.
                    val presenter = activity.presenter
                    val selectedCityId = presenter.cityId
                    // -1 means nothing was restored; for example, a saved CityId of 5 selects the
                    // row at the position findPositionById returns for id 5.
                    if (selectedCityId != -1) {
                        (presenter.view as CompleteRegistrationActivity?)?.let {
                            val selectedSpinner = it.binding.citySpinner
                            val selectedAdapter = selectedSpinner.adapter as SpinnerAdapter2
                            selectedSpinner.setSelection(selectedAdapter.findPositionById(selectedCityId))
                        }
                    }
                }
                // Needs a non-empty list for cities[0]; if the first city has a null id, the
                // branch returns without changing cityId.
                owner.cityId = cities[0].id ?: return
            }
            1 -> {
                // An AppExceptions shows its own message when it has one, otherwise the text
                // ErrorHandler builds with the owner's stringProvider.
                val error = value as AppExceptions
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    error.message
                        ?: ErrorHandler.getErrorMessage(error, owner.stringProvider)
                )
            }
            2 -> {
                // A RequestException always takes its text from ErrorHandler.
                val exception = value as RequestException
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                )
            }
            3 -> {
                // The flag goes straight to showProgress; nothing happens when no view is
                // attached.
                val isLoading = value as Boolean
                val view = owner.view as RegisterContracts.View?
                view?.showProgress(isLoading)
            }
            4 -> {
                val nationalities = value as List<Nationality>
                val view = owner.view as RegisterContracts.View?
                if (view != null) {
                    val nationalityViews = nationalities.map { NationalityView(it.id, it.title) }
                    val activity = view as CompleteRegistrationActivity
                    val spinnerItems = nationalityViews.map { SpinnerItemView(it.id, it.title, null) }
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    val spinner = activity.binding.nationalitySpinner
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = RegistrationItemSelectedListener(activity, 2)
                    val presenter = activity.presenter
                    // Here page holds the nationality id, with -1 meaning none was restored.
                    val selectedNationalityId = presenter.page
                    if (selectedNationalityId != -1) {
                        (presenter.view as CompleteRegistrationActivity?)?.let {
                            val selectedSpinner = it.binding.nationalitySpinner
                            val selectedAdapter = selectedSpinner.adapter as SpinnerAdapter2
                            selectedSpinner.setSelection(selectedAdapter.findPositionById(selectedNationalityId))
                        }
                    }
                }
                // Same pattern as the city branch: the list must be non-empty, and a null first id
                // returns before page is overwritten.
                owner.page = nationalities[0].id ?: return
            }
            5 -> {
                val error = value as AppExceptions
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    error.message
                        ?: ErrorHandler.getErrorMessage(error, owner.stringProvider)
                )
            }
            6 -> {
                val exception = value as RequestException
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                )
            }
            7 -> {
                val isLoading = value as Boolean
                val view = owner.view as RegisterContracts.View?
                view?.showProgress(isLoading)
            }
            8 -> {
                val areas = value as List<Area>
                val view: RegisterContracts.View? = owner.view as RegisterContracts.View?
                if (view != null) {
                    val areaViews = areas.map { AreaView(it.id, it.title) }
                    val activity = view as CompleteRegistrationActivity
                    val spinnerItems = areaViews.map { SpinnerItemView(it.id, it.title, null) }
                    val adapter = SpinnerAdapter2(activity, spinnerItems)
                    val spinner = activity.binding.areaSpinner
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = RegistrationItemSelectedListener(activity, 0)
                    val presenter = activity.presenter
                    // The restored area is selected only once, on the first load
                    if (presenter.stillStudy) {
                        // A null educationId, as when no bundle was restored, skips the selection
                        // but still clears the one-time flag.
                        presenter.educationId?.let { areaId ->
                            (presenter.view as CompleteRegistrationActivity?)?.let {
                                val selectedSpinner = it.binding.areaSpinner
                                val selectedAdapter = selectedSpinner.adapter as SpinnerAdapter2
                                selectedSpinner.setSelection(selectedAdapter.findPositionById(areaId))
                            }
                        }
                        presenter.stillStudy = false
                    }
                }
                // Replaces educationId with the first area's id after the selection step; a null
                // id returns early and leaves it unchanged.
                owner.educationId = areas[0].id ?: return
            }
            9 -> {
                val error = value as AppExceptions
                val view: RegisterContracts.View? = owner.view as RegisterContracts.View?
                view?.showError(
                    error.message
                        ?: ErrorHandler.getErrorMessage(error, owner.stringProvider)
                )
            }
            10 -> {
                val exception = value as RequestException
                val view: RegisterContracts.View? = owner.view as RegisterContracts.View?
                view?.showError(
                    ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                )
            }
            11 -> {
                val isLoading = value as Boolean
                val view: RegisterContracts.View? = owner.view as RegisterContracts.View?
                view?.showProgress(isLoading)
            }
            12 -> {
                val response = value as RegistrationResponse
                (owner.session as UserSession).apply {
                    // The current user is updated in place with the server's contact fields and
                    // hasFilledRequiredFields, then written back with setUser, followed by the new
                    // token. When getUser returns null, setUser is called with null.
                    val user = this.getUser()
                    user?.apply {
                        mobile = response.mobile
                        email = response.email
                        identity = response.identity
                        intercomId = response.intercomId
                        hasFilledRequiredFields = true
                    }
                    setUser(user)
                    setToken(response.token)
                }
                val view: RegisterContracts.View? = owner.view as RegisterContracts.View?
                view?.apply {
                    (this as CompleteRegistrationActivity).apply {
                        val message = resources.getString(R.string.msg_msg_complete_registration_success)
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, MainActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a
                        // fresh task, removing the registration activity from the back stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // Extras that the registration activity was started with are forwarded to
                        // MainActivity.
                        val bundle = this.intent.extras
                        bundle?.let {
                            intent.putExtras(it)
                        }
                        this.startActivity(intent)
                    }
                }
            }
            13 -> {
                val error = value as AppExceptions
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    error.message
                        ?: ErrorHandler.getErrorMessage(error, owner.stringProvider)
                )
            }
            14 -> {
                val exception = value as RequestException
                val view = owner.view as RegisterContracts.View?
                view?.showError(
                    ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                )
            }
            else -> {
                // Covers 15 and any other branch not matched above, treating value as the loading
                // flag.
                val isLoading = value as Boolean
                val view = owner.view as RegisterContracts.View?
                view?.showProgress(isLoading)
            }
        }
    }
}
