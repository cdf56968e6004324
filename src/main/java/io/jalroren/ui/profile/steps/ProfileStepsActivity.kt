/*
 * Builds the profile-steps screen and loads its data each time the screen resumes. onCreate
 * inflates the layout, checks that every required child view exists, wraps the found views in the
 * binding holder, and wires one click listener and the adapter's extra callback. onResume fetches
 * completion stats through the presenter's source, maps them with PROFILE_STEPS, and runs the
 * request on the presenter's io scheduler. Results come back on its ui scheduler, to four
 * ResultCallback variants of the presenter. The Hilt component manager is created lazily under a
 * lock shared with generatedComponent.
 */
package io.jalroren.ui.profile.steps

import app.viewmodel.ActivityComponentManager
import components.ComponentManagerHolder
import app.base.BasePresenter
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.attendance.AttendanceRepository
import app.ui3.PresenterActivity
import app.callbacks.ActionLambda
import app.inject.ActivityInjector
import io.jalroren.network.SingleRequestSubscriber
import app.listeners.ClickListenerDispatcher
import app.profile7.ProfileResponseMapper
import app.profile.mapper.ProfileMapper as ProfileRepository
import app.ui.steps.ProfileStepsView as AppComponent
import app.ui.steps.MultiTypeAdapter
import app.ui.steps.ProfileStepsPresenter
import app.ui.steps.ResultCallback
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils

class ProfileStepsActivity : PresenterActivity<ProfileStepsPresenter>(), AppComponent, ComponentManagerHolder {

    companion object {
        const val NO_VALUE: Int = 0
    }

    /**
     * Non-null only between a successful onCreate and onDestroy; the binding!! reads throw outside
     * that window.
     */
    var binding: AttendanceRepository? = null
    /**
     * lateinit, so createPresenter throws UninitializedPropertyAccessException if it runs before
     * this is assigned.
     */
    lateinit var presenter: ProfileStepsPresenter

    /**
     * Assigned in init so it exists before onCreate sets its extra callback.
     */
    val callbacks: MultiTypeAdapter

    val componentLock: Any = Object()

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    var injected: Boolean = false

    init {
        // Registered during construction, so the listener is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 21))
        callbacks = MultiTypeAdapter(0)
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Wraps the superclass factory with Hilt's activity factory, so ViewModels requested here get
     * injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked locking: the fast path skips the lock once a manager exists, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Cannot be null here, because the field is only ever set to a new manager.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root takes no layout params from a container until
        // setContentView attaches it.
        val view = layoutInflater.inflate(2131558458, null, false)
        // Each required child is checked in turn; the id checked last is reported when one is missing
        var missingId = 2131361999
        // Any return@run leaves binding unset and falls through to the throw below; only the full
        // success path returns from onCreate.
        run {
            val firstText = (ViewUtils.findChildViewById(2131361999, view) as AppCompatTextView?) ?: return@run
            missingId = 2131362545
            if ((ViewUtils.findChildViewById(2131362545, view) as ImageView?) == null) return@run
            missingId = 2131363099
            val stepsList = (ViewUtils.findChildViewById(2131363099, view) as RecyclerView?) ?: return@run
            missingId = 2131363108
            val secondText = (ViewUtils.findChildViewById(2131363108, view) as AppCompatTextView?) ?: return@run
            missingId = 2131363176
            if ((ViewUtils.findChildViewById(2131363176, view) as AppCompatTextView?) == null) return@run
            missingId = 2131363419
            val thirdText = (ViewUtils.findChildViewById(2131363419, view) as AppCompatTextView?) ?: return@run
            missingId = 2131363463
            if ((ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView?) == null) return@run
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val layout = view as ConstraintLayout
            // Only four of the seven checked views are passed on; the other three are only
            // required to exist.
            this@ProfileStepsActivity.binding = AttendanceRepository(layout, firstText, stepsList, secondText, thirdText, 2)
            setContentView(layout)
            (binding!!.actionView as AppCompatTextView).setOnClickListener(ClickListenerDispatcher(this, 13))
            callbacks.extra = ActionLambda(this, 10)
            // Returns from onCreate itself, skipping the missing-view exception.
            return
        }
        // Example: if the text view checked first is found but the image is not, missingId is
        // 2131362545 and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so view references are not held past destruction; later binding!! reads would
        // throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val presenter = presenter
        // Throws ClassCastException if the presenter's source is any other type.
        val repository = presenter.source as ProfileRepository
        // A new request is started on every resume, so returning to the screen reloads the stats.
        repository.repository.api.getCompletionStats().map(ProfileResponseMapper.PROFILE_STEPS)
            .subscribeOn(presenter.ioScheduler)
            .observeOn(presenter.uiScheduler)
            .subscribe(
                SingleRequestSubscriber(
                    ResultCallback(presenter, 0),
                    ResultCallback(presenter, 1),
                    ResultCallback(presenter, 2),
                    ResultCallback(presenter, 3)
                )
            )
    }
}
