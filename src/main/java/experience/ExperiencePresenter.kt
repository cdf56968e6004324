/*
 * Holds the experience form state and the paging state of the experience list, and runs the list
 * request. The form fields are set by the screen's listeners or restored from a Bundle in
 * onCreate, then read by the save path in ExperienceClickListener. The page and pageResult fields
 * are advanced by PresenterErrorHandler as pages arrive. Requests run on ioScheduler and deliver
 * on uiScheduler.
 */
package experience

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.pagination.PaginationAPIView as PaginationResult
import app.profile7.ProfileResponseMapper
import io.jalroren.network.ObservableRequestSubscriber
import mappers.JobCategoryMapper
import points.ProfilePointsRepository
import profile.ProfileRepository as ProfilePointsWriteRepository
import profile.ProfileRepository

class ExperiencePresenter(
    val experienceLoader: ProfilePointsRepository,
    val jobCategoryMapper: JobCategoryMapper,
    val repository: ProfileRepository,
    val writeRepository: ProfilePointsWriteRepository,
    val saveRepository: ProfileRepository,
    val uiScheduler: io.reactivex.Scheduler,
    val ioScheduler: io.reactivex.Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<ExperienceView>(2) {

    var experienceId: Int? = null
    var jobCategoryId: Int? = -1
    var location: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var inProgress = false
    var isMarn = false
    var pageResult: PaginationResult? = null
    val pageSize = 10
    var page = 1

    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so the experience id is read only when
            // stored; the job category id always holds a number after a restore.
            experienceId = if (bundle.containsKey("id")) bundle.getInt("id") else null
            jobCategoryId = bundle.getInt("job_category_id")
            location = bundle.getString("location")
            fromDate = bundle.getString("fromDate")
            toDate = bundle.getString("toDate")
            inProgress = bundle.getBoolean("in_progress", false)
            isMarn = bundle.getBoolean("is_marn", false)
            // A restored id marks an existing entry being edited. The view is then told to show
            // its empty state before the fields are filled from the restored values.
            if (experienceId != null) {
                view?.showEmptyState()
            }
            view?.populateFields(location, fromDate, toDate, inProgress, isMarn)
        }
    }

    fun loadExperiences() {
        // This fetches the page numbered by page, with pageSize (10) items. The page field starts
        // at 1 and handler 6 increments it after each delivered page, so repeated calls fetch
        // successive pages.
        val experiences = repository.remoteSource.api.getExperiences(true, page, pageSize)
        // Handler 6 merges each page into pageResult, 7 shows errors, 8 passes a Boolean to
        // setLoading, and 9 adds the subscription to disposables. PresenterCallback 2 turns
        // loading off.
        experiences.map(ProfileResponseMapper.FOURTH_PAGINATED)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                ObservableRequestSubscriber(
                    PresenterCallback(this, 2),
                    PresenterErrorHandler(this, 6),
                    PresenterErrorHandler(this, 7),
                    PresenterErrorHandler(this, 8),
                    PresenterErrorHandler(this, 9)
                )
            )
    }
}
