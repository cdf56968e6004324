/*
 * Drives two screens from one presenter, picked by which constructor runs: the first sets mode 0
 * with registration defaults, the second sets mode 1 with education defaults. In mode 0, onCreate
 * requests cities and nationalities on ioThread and delivers them on uiThread to
 * RegistrationResultHandler instances. It also pushes any saved Bundle values back into the fields
 * and the CompleteRegistrationActivity widgets. In mode 1, onCreate only restores saved education
 * fields into the EducationInfoView, and loadEducations fetches a page of studies. The handlers
 * read and write this presenter's mutable fields, so what each field holds depends on mode.
 */
package app.registration

import app.base.BasePresenter
import android.os.Bundle
import app.auth.usecase.ProfileRepositoryHolder as CompleteRegistrationRepository
import app.errors.StringProvider
import app.errors.UserSession
import app.profile.mapper.BanksMapper
import app.profile.mapper.FavoriteJobsPointsMapper
import app.profile7.ProfileResponseMapper
import education.listeners.ApiCallbackAction
import education.listeners.EducationInfoView
import education.listeners.EducationResultHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.registration.RegisterContracts
import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.profile.model.MyEducationEntity
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import io.sentry.hints.i_2

class RegistrationPresenter : BasePresenter<Any> {

    // 0: complete registration screen, 1: education screen
    val mode: Int

    /**
     * Held as Any because the two constructors store different mapper types here; each use site
     * casts back to the type one mode stored, and a cast that does not match throws
     * ClassCastException.
     */
    val cityUseCase: Any
    val educationUseCase: Any
    val areaUseCase: Any
    val nationalityUseCase: Any

    val uiThread: Scheduler
    val ioThread: Scheduler

    /**
     * Holds a UserSession in mode 0 and an i_2 in mode 1; only the mode 0 restore path and the
     * result handler cast it to UserSession.
     */
    val session: Any
    val stringProvider: StringProvider
    /**
     * These fields are shared with RegistrationResultHandler and change meaning with mode. In mode
     * 0, educationId, cityId and page hold the restored area, city and nationality ids. In mode 1,
     * gender carries the degree, and page and cityId are passed to getStudies.
     */
    var educationId: Int? = null
    var fromDate: String? = null
    var toDate: String? = null
    var gender: String = ""
    var placeOfStudy: String? = null
    var specialization: String? = null
    var universityId: Any? = null
    var stateValue: Any? = null
    var cityId: Int = 0
    var page: Int = 0
    var stillStudy: Boolean = false


    /**
     * Registration-screen constructor. cityId and page start at -1, which the handlers read as no
     * saved selection, and stillStudy starts true so the first area list may restore educationId.
     */
    constructor(
        completeRegistraionUseCase: CompleteRegistrationRepository, educationUseCase: FavoriteJobsPointsMapper,
        areaUseCase: FavoriteJobsPointsMapper, nationalityUseCase: BanksMapper, uiThread: Scheduler,
        ioThread: Scheduler, session: UserSession, stringProvider: StringProvider
    ) : super(2) {
        mode = 0
        this.cityUseCase = completeRegistraionUseCase
        this.educationUseCase = educationUseCase
        this.areaUseCase = areaUseCase
        this.nationalityUseCase = nationalityUseCase
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.session = session
        this.stringProvider = stringProvider
        // Define class specific properties
        gender = "MALE"
        stillStudy = true
        cityId = -1
        page = -1
    }

    /**
     * Education-screen constructor. With these defaults, loadEducations first calls
     * getStudies(true, 1, 10); universityId -1 and empty strings mark unset fields.
     */
    constructor(
        cityUseCase: BanksMapper, educationUseCase: BanksMapper, areaUseCase: FavoriteJobsPointsMapper,
        nationalityUseCase: BanksMapper, session: i_2, uiThread: Scheduler,
        ioThread: Scheduler, stringProvider: StringProvider
    ) : super(2) {
        mode = 1
        this.cityUseCase = cityUseCase
        this.educationUseCase = educationUseCase
        this.areaUseCase = areaUseCase
        this.nationalityUseCase = nationalityUseCase
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.session = session
        this.stringProvider = stringProvider
        // Define class specific properties
        gender = "HIGH_SCHOOL"
        placeOfStudy = ""
        universityId = -1
        specialization = ""
        cityId = 10
        page = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            // Issues the cities request and, after restoring state, the nationalities request.
            // Handler branches 0 to 3 serve cities and 4 to 7 serve nationalities, each group
            // taking the list, an AppExceptions, a RequestException and the loading flag, in that
            // order.
            0 -> {
                (nationalityUseCase as BanksMapper).repository.api.getCities().map(ProfileResponseMapper.CITIES)
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
                    .subscribe(
                        SingleRequestSubscriber(
                            RegistrationResultHandler(this, 0),
                            RegistrationResultHandler(this, 1),
                            RegistrationResultHandler(this, 2),
                            RegistrationResultHandler(this, 3),
                        )
                    )

                // Restore savedInstanceState
                savedInstanceState?.apply {
                    // Runs only when a view is attached; it shows the session user's fullName, or
                    // an empty string when there is no user or no name.
                    view?.apply {
                        val fullName =
                            (this@RegistrationPresenter.session as UserSession).getUser()?.fullName ?: ""
                        this as CompleteRegistrationActivity
                        binding.footerView.text = fullName
                    }
                    // Saved keys land in these fields: Latitude into specialization, Longitude
                    // into fromDate, AddressLine into toDate.
                    specialization = savedInstanceState.getString("Latitude")
                    fromDate = savedInstanceState.getString("Longitude")
                    toDate = savedInstanceState.getString("AddressLine")
                    (view as RegisterContracts.View?)?.apply {
                        // return@apply leaves the block without calling showAddress when no
                        // AddressLine was saved.
                        showAddress(toDate ?: return@apply)
                    }
                    savedInstanceState.getString("Gender")?.apply {
                        gender = this
                        // Any saved value other than MALE checks the female button, including an
                        // empty string.
                        if (gender == "MALE") {
                            view?.apply {
                                this as CompleteRegistrationActivity
                                binding.genderGroup.check(binding.maleButton.id)
                            }
                        } else view?.apply {
                            this as CompleteRegistrationActivity
                            binding.genderGroup.check(binding.femaleButton.id)
                        }
                    }
                    // The -1 defaults keep the handlers' no-selection meaning when a key is
                    // absent; for example, a bundle without CityId leaves cityId at -1, so the
                    // city handler skips setSelection.
                    cityId = savedInstanceState.getInt("CityId", -1)
                    // getInt without a default yields 0 when AreaId is absent, so educationId is
                    // non-null after any restore.
                    educationId = savedInstanceState.getInt("AreaId")
                    page = savedInstanceState.getInt("NationalityId", -1)
                    // The same ID_CARD_NO string is stored in universityId and, when present,
                    // written into passwordField.
                    universityId = savedInstanceState.getString("ID_CARD_NO")
                    savedInstanceState.getString("ID_CARD_NO")?.let { idCardNo ->
                        view?.apply {
                            this as CompleteRegistrationActivity
                            binding.passwordField.setText(idCardNo)
                        }
                    }
                }
                (educationUseCase as FavoriteJobsPointsMapper).repository.api.getNationalities()
                    .map(ProfileResponseMapper.NATIONALITIES)
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
                    .subscribe(
                        SingleRequestSubscriber(
                            RegistrationResultHandler(this, 4),
                            RegistrationResultHandler(this, 5),
                            RegistrationResultHandler(this, 6),
                            RegistrationResultHandler(this, 7),
                        )
                    )
            }
            else -> {
                // Restore savedInstanceState
                savedInstanceState?.apply {
                    // The mode 1 restore reads its own keys: gender receives the saved degree,
                    // missing strings fall back to empty, and universityId falls back to -1.
                    educationId = savedInstanceState.getInt("id")
                    gender = savedInstanceState.getString("degree", "")
                    placeOfStudy = savedInstanceState.getString("placeOfStudy", "")
                    universityId = savedInstanceState.getInt("currentUniversityId", -1)
                    specialization = savedInstanceState.getString("specialization", "")
                    fromDate = savedInstanceState.getString("fromDate")
                    toDate = savedInstanceState.getString("toDate")
                    stillStudy = savedInstanceState.getBoolean("stillStudy", false)
                    // Progress is shown before populateFields receives the restored values; a null
                    // placeOfStudy or specialization is passed as an empty string.
                    if (educationId != null) {
                        (view as? EducationInfoView)?.showProgress()
                    }
                    (view as? EducationInfoView)?.populateFields(
                        gender, placeOfStudy ?: "", specialization ?: "", fromDate, toDate, stillStudy
                    )
                }
            }
        }


    }

    /**
     * Casts educationUseCase to BanksMapper, the type the second constructor stores there. It
     * requests the studies for the current page and cityId, maps them with THIRD_PAGINATED, and
     * delivers them on uiThread to an ApiCallbackAction and EducationResultHandler branches 6 to
     * 9.
     */
    fun loadEducations() {
        val educations: Observable<PaginationAPIResponse<MyEducationEntity>> =
            (educationUseCase as BanksMapper).repository.api.getStudies(true, page, cityId)
        educations.map(ProfileResponseMapper.THIRD_PAGINATED).subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                ObservableRequestSubscriber(
                    ApiCallbackAction(this, 2),
                    EducationResultHandler(this, 6),
                    EducationResultHandler(this, 7),
                    EducationResultHandler(this, 8),
                    EducationResultHandler(this, 9),
                )
            )
    }

}
