/*
 * Holds the personal-info form's state and starts its reference-data requests. onCreate subscribes
 * for cities, restores saved inputs from the Bundle, pushes some of them straight into the
 * fragment's views, and then subscribes for nationalities. Each request runs on ioThread and
 * delivers on uiThread to ProfileCallbacks built with this presenter. Those callbacks read the
 * restored ids to preselect spinners and then write cityId, nationalityId and areaId back, so
 * these fields are shared between restoration and delivery.
 */
package app.injectfragment

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.profile.mapper.BanksMapper
import app.profile.mapper.FavoriteJobsPointsMapper
import app.profile.mapper.RankingTasksMapper
import app.profile7.ProfileResponseMapper
import io.jalroren.network.SingleRequestSubscriber
import io.reactivex.Scheduler
import app.injectfragment.PersonalInfoFragment as ProfileFormFragment
import app.dispatch.SwitchFunction0
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException

/**
 * Personal info form: restores candidate profile inputs and loads reference
 * data (cities, nationalities) for the form's spinners.
 */
class ProfileFormPresenter(
    val cityUseCase: RankingTasksMapper,
    val areaUseCase: FavoriteJobsPointsMapper,
    val nationalityUseCase: FavoriteJobsPointsMapper,
    val configRepository: BanksMapper,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<ProfileFormFragment>(2) {

    /**
     * Most fields mirror the Bundle keys read in onCreate, and gender starts as "MALE" when
     * nothing is restored.
     */
    var salutation: String? = null
    var gender: String = "MALE"
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var mobileNumber: String? = null
    /**
     * areaPending stays true until the first area list is delivered, and ProfileCallbacks case 8
     * clears it after applying areaId.
     */
    var areaPending: Boolean = true
    var latitude: String? = null
    var longitude: String? = null
    var addressLine: String? = null
    var idCardNumber: String? = null
    var idCardImage: String? = null
    var areaId: Int? = null
    /**
     * -1 marks no restored city or nationality, and ProfileCallbacks skips preselection for that
     * value.
     */
    var cityId: Int = -1
    var nationalityId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {

        // Cities come from configRepository's api, are mapped by ProfileResponseMapper.CITIES and
        // are handled by callbacks 0-3, in the order the subscriber's arguments are listed.
        configRepository.repository.api.getCities()
            .map(ProfileResponseMapper.CITIES)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(SingleRequestSubscriber(
                ProfileCallbacks(this, 0),
                ProfileCallbacks(this, 1),
                ProfileCallbacks(this, 2),
                ProfileCallbacks(this, 3)
            ))

        // With no saved state every field keeps its initializer.
        savedInstanceState?.let { saved ->
            this.firstName = saved.getString("FirstName")
            this.middleName = saved.getString("MiddleName")
            this.lastName = saved.getString("LastName")
            this.mobileNumber = saved.getString("MobileNumber")
            this.latitude = saved.getString("Latitude")
            this.longitude = saved.getString("Longitude")

            val address: String? = saved.getString("AddressLine")
            this.addressLine = address
            if (address != null) {
                // Address, gender and email update the fragment's views only while it is attached.
                // Email is not kept in any field, so it reaches only the view.
                val fragment = view
                if (fragment != null) {
                    fragment.showAddress(address)
                }
            }

            val genderStr: String? = saved.getString("Gender")
            if (genderStr != null) {
                this.gender = genderStr
                // Any saved gender other than "MALE" checks the female radio button.
                if (this.gender == "MALE") {
                    val fragment = view
                    if (fragment != null) {
                        fragment.binding.genderGroup.check(fragment.binding.maleRadio.id)
                    }
                } else {
                    val fragment = view
                    if (fragment != null) {
                        fragment.binding.genderGroup.check(fragment.binding.femaleRadio.id)
                    }
                }
            }

            val email: String? = saved.getString("Email")
            if (email != null) {
                val fragment = view
                if (fragment != null) {
                    fragment.binding.emailEdit.setText(email)
                }
            }

            // CityId and NationalityId fall back to -1 when absent, while AreaId uses
            // Bundle.getInt's default of 0.
            this.cityId = saved.getInt("CityId", -1)
            this.areaId = saved.getInt("AreaId")
            this.nationalityId = saved.getInt("NationalityId", -1)
            this.idCardNumber = saved.getString("ID_CARD_NO")
            this.idCardImage = saved.getString("ID_CARD_IMAGE")
        }

        // Nationalities come from areaUseCase's api and go to callbacks 4-7. This subscription
        // starts after the restore above has set nationalityId.
        areaUseCase.repository.api.getNationalities()
            .map(ProfileResponseMapper.NATIONALITIES)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(SingleRequestSubscriber(
                ProfileCallbacks(this, 4),
                ProfileCallbacks(this, 5),
                ProfileCallbacks(this, 6),
                ProfileCallbacks(this, 7)
            ))
    }

    /** The schedulers under the names the form's listeners use. */
    val ioScheduler: Scheduler get() = ioThread
    val uiScheduler: Scheduler get() = uiThread

    /** The required info was saved: SwitchFunction0 7 opens the home screen. */
    fun onRequestSuccess(): Any? = SwitchFunction0(this, 7).invoke()

    /** The areas of the chosen city, a List<Area> (ProfileCallbacks 8). */
    fun showAreas(areas: Any) = ProfileCallbacks(this, 8).invoke(areas)

    /** The form's requests report their failures and progress like the other requests (ProfileCallbacks 12-14). */
    fun onNetworkError(exception: AppExceptions) = ProfileCallbacks(this, 12).invoke(exception)
    /**
     * Each of these calls builds a new ProfileCallbacks, and the index alone picks its branch.
     */
    fun onParsingError(exception: RequestException) = ProfileCallbacks(this, 13).invoke(exception)
    /**
     * Index 14 falls to the else branch of ProfileCallbacks, so the Boolean argument reaches
     * showProgress.
     */
    fun onUnknownError(loading: Boolean) = ProfileCallbacks(this, 14).invoke(loading)
}
