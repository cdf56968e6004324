/*
 * Runs a mode-specific onCreate. Mode 0 may show an authentication error dialog on the
 * registration screen. Mode 1 does nothing on create and only resets a tab's scroll. Other modes
 * restore job filter selections from the saved Bundle into the filter fragment. The three Any?
 * fields change meaning with the mode: the login constructor stores the StringProvider in
 * dateFilters and empty strings in the other two, while filter mode fills them with restored
 * lists.
 */
package app.presenters

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Bundle
import android.os.Parcelable
import app.errors.UserSession as Session
import app.errors.StringProvider
import app.tasks.filters.TaskFiltersFragment as JobsFilterFragment
import app.auth.usecase.LoginUseCase
import app.ui3.BaseActivity.Companion.showDefaultDialog as showMessageDialog
import registration.RegistrationView
import io.jalroren.ui.user.registration.RegistrationActivity

class BundleConsumer constructor(val mode: Int) : BasePresenter<Any>(2) {
    var dateFilters: Any? = null
    var completedStatuses: Any? = null
    var jobCategories: Any? = null

    /**
     * Always uses mode 0, so an instance built here takes the registration branch of onCreate.
     */
    constructor(loginUseCase: LoginUseCase,
        uiThread: Scheduler,
        ioThread: Scheduler,
        session: Session,
        stringProvider: StringProvider,
    ) : this(0) {
        dateFilters = stringProvider
        completedStatuses = ""
        jobCategories = ""
    }

    private fun restoreState(bundle: Bundle?) {}

    /** Mode 1 (the tasks tabs): a reselected tab scrolls its list back to the top. */
    fun onTabSelected(position: Int) {
        (view as io.jalroren.ui.tasks.container.TasksContainerFragment?)?.tasksViewPagerAdapter?.resetScroll(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            // A null bundle or a missing flag counts as false, so the dialog appears only when the
            // flag was saved as true.
            0 -> if (savedInstanceState != null && savedInstanceState.getBoolean("SHOW_AUTHENTICATION_ERROR", false)) {
                val registrationView = view as RegistrationView?
                if (registrationView != null) {
                    // In this mode the string provider is kept in dateFilters
                    val message = (dateFilters as StringProvider).getStringResource(2132017231)
                    // The view is assumed to be a RegistrationActivity; any other view type throws
                    // here.
                    val activity = registrationView as RegistrationActivity
                    val title = activity.resources.getString(2132017400)
                    showMessageDialog(activity, title, message)
                }
            }
            1 -> {}
            else -> if (savedInstanceState != null) {
                val categories = savedInstanceState.getParcelableArrayList<Parcelable>("JobCategoriesFilter")
                // This is assigned even when null, so a missing key clears the earlier value;
                // dateFilters, in contrast, is only replaced when its key is present.
                jobCategories = categories
                if (categories != null) {
                    val fragment = view as JobsFilterFragment?
                    if (fragment != null) {
                        // The restored categories replace the adapter's list with no commit
                        // callback; the same is done for statuses below.
                        fragment.jobCategoriesAdapter.differ.submitList(categories as List<Any?>, null)
                    }
                }

                val dates = savedInstanceState.getSerializable("DatesFilters")
                if (dates != null) {
                    // The serialized value is cast unchecked to a list of Calendar; the cast
                    // itself does not check element types.
                    val list = dates as ArrayList<java.util.Calendar>
                    dateFilters = list
                    val fragment = view as JobsFilterFragment?
                    fragment?.showDates(list)
                }

                val statuses = savedInstanceState.getParcelableArrayList<Parcelable>("CompletedJobsStatuses")
                completedStatuses = statuses
                if (statuses != null) {
                    val fragment = view as JobsFilterFragment?
                    if (fragment != null) {
                        fragment.jobStatusesAdapter.differ.submitList(statuses as List<Any?>, null)
                    }
                }
            }
        }
    }
}
