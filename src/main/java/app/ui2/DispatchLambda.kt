/*
 * Implements three callbacks in one one-argument function, with caseIndex choosing the case and
 * firstArg and secondArg carrying the objects it needs. Case 5 maps the received RequiredInfo and
 * stores on the SplashPresenter whether the required fields are filled. It then either proceeds,
 * or opens CompleteRegistrationActivity with the given Bundle and finishes the splash activity.
 * Case 10 sets attached on the state once a progress value reaches the bar's maximum. Every other
 * index fills the job statuses list from the received items.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import dialogs.JobStatusesPresenter
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import app.tasks.list.MultiTypeAdapter as JobStatusAdapter
import app.tasks.list.PayoutListFragment as JobStatusesFragment
import kotlin.jvm.internal.Lambda
import app.login.DispatchClickListener as ClickHandler
import mapping.RequiredInfoMapper
import presenter.SplashPresenter
import app.location.AuthByLocationFragment as ProgressState
import app.hiring.model.RequiredInfo
import models.JobStatus as JobStatusItem

/** One-argument function object shared by several callbacks; [caseIndex] selects the behaviour. */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?): Any? {
        when (caseIndex) {
            5 -> {
                val model = RequiredInfoMapper.toModel(data as RequiredInfo)
                val presenter = firstArg as SplashPresenter
                presenter.registrationComplete = model.hasFilledRequiredFields
                if (presenter.registrationComplete == true) {
                    presenter.proceed()
                } else {
                    // When the fields are incomplete and no view is attached, no activity is
                    // started, and the safe call also skips finish.
                    val view = presenter.view
                    if (view != null) {
                        val context: Context = view as SplashActivity
                        // Here secondArg must be a non-null Bundle. Its extras are copied onto the
                        // intent for the registration screen.
                        val bundle = secondArg as Bundle
                        val destination =
                            CompleteRegistrationActivity::class.java
                        val intent = Intent(context, destination)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    (presenter.view as SplashActivity?)?.finish()
                }
            }

            // This is an exact float comparison. With a progressMax of 100f, a value of 100 sets
            // attached, while 99.9 leaves it unchanged.
            10 -> if ((data as Number).toFloat() == (firstArg as CircularProgressBar).progressMax) {
                (secondArg as ProgressState).attached = true
            }

            else -> {
                val list = data as List<JobStatusItem>
                val bundle = firstArg as Bundle?
                val completedStatuses = bundle?.getParcelableArrayList<Parcelable>("CompletedJobsStatuses")
                val jobsStatusesView = (secondArg as JobStatusesPresenter).view as JobStatusesFragment?
                if (jobsStatusesView != null) {
                    val statusViews = list.map { item ->
                        JobStatusView(
                            item.key,
                            item.title,
                            false
                        )
                    }
                    val activity = jobsStatusesView.requireActivity()
                    val adapter = JobStatusAdapter(activity, completedStatuses, 0)
                    adapter.differ.submitList(statusViews, null)
                    val recyclerView: RecyclerView = jobsStatusesView.binding!!.statusList
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(jobsStatusesView.activity)
                    // The action button gets a case-11 listener holding the fragment and the same
                    // adapter that shows the list.
                    jobsStatusesView.binding!!.actionButton.setOnClickListener(ClickHandler(11, jobsStatusesView, adapter))
                }
            }
        }
        // Every case returns Unit, so callers receive no data.
        return Unit
    }
}
