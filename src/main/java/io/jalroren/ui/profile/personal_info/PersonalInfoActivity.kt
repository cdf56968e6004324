/*
 * Builds the personal-info screen and starts its data load. onCreate inflates one layout and
 * checks for a form subtree, a summary subtree, a top-level progress bar, a button and a toolbar.
 * It wraps the summary's text views in InfoContentBinding and the whole screen in
 * InfoScreenBinding, then fills the toolbar from the "sub_title" and "is_completed" intent extras.
 * Next it requests personal info through the presenter's interactor, maps it with
 * ProfileResponseMapper.PERSONAL_INFO and subscribes four PersonalInfoCallback objects that share
 * the presenter. presenter must be assigned before onCreate reads it, and binding is valid only
 * between onCreate and onDestroy.
 */
package io.jalroren.ui.profile.personal_info

import androidx.core.content.ContextCompat
import app.viewmodel.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils
import app.base.BasePresenter
import components.ComponentManagerHolder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import app.ui3.BaseActivity
import app.listeners.ClickListenerDispatcher
import infobinding.InfoContentBinding
import app.personalinfo.ProfilePersonalInfoPresenter as PersonalInfoPresenter
import app.ui3.PresenterActivity
import app.profile.PersonalInfoCallback
import infoscreen.PersonalInfoView
import app.inject.ActivityInjector
import io.jalroren.R
import io.jalroren.network.SingleRequestSubscriber
import app.profile7.ProfileResponseMapper
import app.profile.mapper.RankingTasksMapper
import screenbinding.InfoScreenBinding
import app.attendance.AttendanceRepository

class PersonalInfoActivity :
    PresenterActivity<PersonalInfoPresenter>(),
    PersonalInfoView,
    ComponentManagerHolder {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Read by createPresenter and by onCreate for its interactor and schedulers; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PersonalInfoPresenter
    /**
     * Non-null from its assignment in onCreate until onDestroy clears it, so every binding!! below
     * must run inside that window.
     */
    var binding: InfoScreenBinding? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        // Context-available listeners run at the start of ComponentActivity.onCreate, before the
        // code after super.onCreate, so whatever this injector sets up is ready when onCreate
        // reads presenter.
        addOnContextAvailableListener(ActivityInjector(this, 18))
    }

    /**
     * Returns the held presenter instead of building one, so it fails if presenter has not been
     * assigned yet.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Wraps the superclass factory with Hilt's DefaultViewModelFactories.getActivityFactory for
     * ViewModels requested from this activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Lazily creates the component manager with double-checked locking
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Once past the checks, componentManager is non-null and nothing shown resets it, so the
        // !! holds and every call reaches the same manager.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; setContentView below attaches it.
        val view = layoutInflater.inflate(2131558455, null, false)

        // Every required child view is looked up in order; the first missing one aborts with its id
        (ViewUtils.findChildViewById(2131361897, view) as LinearLayout?) ?: throw missingView(view, 2131361897)
        // Children of the form subtree are checked for presence only, and none of them is stored
        // in the bindings.
        val formView = (ViewUtils.findChildViewById(2131362976, view) as View?) ?: throw missingView(view, 2131362976)
        (ViewUtils.findChildViewById(2131361897, formView) as LinearLayout?) ?: throw missingView(formView, 2131361897)
        (ViewUtils.findChildViewById(2131362121, formView) as RelativeLayout?) ?: throw missingView(formView, 2131362121)
        (ViewUtils.findChildViewById(2131362122, formView) as AppCompatSpinner?) ?: throw missingView(formView, 2131362122)
        (ViewUtils.findChildViewById(2131362127, formView) as AppCompatTextView?) ?: throw missingView(formView, 2131362127)
        (ViewUtils.findChildViewById(2131362219, formView) as TextView?) ?: throw missingView(formView, 2131362219)
        (ViewUtils.findChildViewById(2131362308, formView) as AppCompatEditText?) ?: throw missingView(formView, 2131362308)
        (ViewUtils.findChildViewById(2131362408, formView) as RadioButton?) ?: throw missingView(formView, 2131362408)
        (ViewUtils.findChildViewById(2131362459, formView) as RadioGroup?) ?: throw missingView(formView, 2131362459)
        (ViewUtils.findChildViewById(2131362478, formView) as Guideline?) ?: throw missingView(formView, 2131362478)
        (ViewUtils.findChildViewById(2131362697, formView) as RadioButton?) ?: throw missingView(formView, 2131362697)
        (ViewUtils.findChildViewById(2131362791, formView) as AppCompatEditText?) ?: throw missingView(formView, 2131362791)
        (ViewUtils.findChildViewById(2131362845, formView) as AppCompatEditText?) ?: throw missingView(formView, 2131362845)
        (ViewUtils.findChildViewById(2131362854, formView) as RelativeLayout?) ?: throw missingView(formView, 2131362854)
        (ViewUtils.findChildViewById(2131362855, formView) as AppCompatSpinner?) ?: throw missingView(formView, 2131362855)
        (ViewUtils.findChildViewById(2131362926, formView) as AppCompatTextView?) ?: throw missingView(formView, 2131362926)
        (ViewUtils.findChildViewById(2131363046, formView) as ProgressBar?) ?: throw missingView(formView, 2131363046)
        (ViewUtils.findChildViewById(2131363177, formView) as AppCompatButton?) ?: throw missingView(formView, 2131363177)
        // A form root that is not a ConstraintLayout fails here with ClassCastException, not with
        // the missing-view NullPointerException.
        val formLayout = formView as ConstraintLayout

        // These lookups pass summaryView as the parent, so ids already checked under view or
        // formView are checked again within this subtree.
        val summaryView = (ViewUtils.findChildViewById(2131362978, view) as View?) ?: throw missingView(view, 2131362978)
        (ViewUtils.findChildViewById(2131361897, summaryView) as LinearLayout?) ?: throw missingView(summaryView, 2131361897)
        val spinnerValueText = (ViewUtils.findChildViewById(2131362123, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362123)
        val labelText = (ViewUtils.findChildViewById(2131362219, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362219)
        val editButton = (ViewUtils.findChildViewById(2131362292, summaryView) as AppCompatButton?) ?: throw missingView(summaryView, 2131362292)
        (ViewUtils.findChildViewById(2131362307, summaryView) as AppCompatTextView?) ?: throw missingView(summaryView, 2131362307)
        val radioValueText = (ViewUtils.findChildViewById(2131362458, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362458)
        val editValueText = (ViewUtils.findChildViewById(2131362790, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362790)
        val secondEditValueText = (ViewUtils.findChildViewById(2131362844, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362844)
        val secondSpinnerValueText = (ViewUtils.findChildViewById(2131362856, summaryView) as AppCompatTextView?)
            ?: throw missingView(summaryView, 2131362856)
        (ViewUtils.findChildViewById(2131363046, summaryView) as ProgressBar?) ?: throw missingView(summaryView, 2131363046)
        val summaryLayout = summaryView as ConstraintLayout
        // The arguments are positional, and the six AppCompatTextView parameters share a type, so
        // swapping two of them compiles but binds the wrong text views.
        val content = InfoContentBinding(
            summaryLayout, spinnerValueText, labelText, radioValueText,
            editValueText, secondEditValueText, secondSpinnerValueText, 6
        )

        val bar = (ViewUtils.findChildViewById(2131363046, view) as ProgressBar?) ?: throw missingView(view, 2131363046)
        (ViewUtils.findChildViewById(2131363177, view) as AppCompatButton?) ?: throw missingView(view, 2131363177)
        val toolbarView = (ViewUtils.findChildViewById(2131363476, view) as View?) ?: throw missingView(view, 2131363476)
        // The result becomes binding.toolbar and is later cast back to AttendanceRepository to
        // reach title, subtitle, icon and backButton.
        val toolbar = AttendanceRepository.bind(toolbarView)
        val root = view as ConstraintLayout
        // Assigned before setContentView because every statement after it reads binding!!.
        binding = InfoScreenBinding(root, content, bar, toolbar, 3)
        setContentView(root)

        ((binding!!.toolbar as AttendanceRepository).title as AppCompatTextView)
            .setText(getString(R.string.sub_title_personal_info))
        ((binding!!.toolbar as AttendanceRepository).subtitle as AppCompatTextView)
            .setText(getIntent().getStringExtra("sub_title"))

        // A missing extra reads as false, so a launch without is_completed shows shape_score_red,
        // and is_completed=true selects shape_score_green as the title's start drawable.
        val drawableRes: Int = if (getIntent().getBooleanExtra("is_completed", false)) {
            R.drawable.shape_score_green
        } else {
            R.drawable.shape_score_red
        }

        ((binding!!.toolbar as AttendanceRepository).title as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, drawableRes), null, null, null
        )

        ((binding!!.toolbar as AttendanceRepository).icon as AppCompatImageView).setImageResource(R.drawable.lightbulb)
        ((binding!!.toolbar as AttendanceRepository).backButton as AppCompatImageButton)
            .setOnClickListener(ClickListenerDispatcher(this, 9))
        // The summary's edit button opens the required-info form (UpdatePersonalInfoActivity).
        editButton.setOnClickListener { startActivity(android.content.Intent(this, io.jalroren.ui.editpersonalinfo.UpdatePersonalInfoActivity::class.java)) }

        // The cast throws ClassCastException if the presenter's interactor is another type.
        val interactor = presenter.interactor as RankingTasksMapper
        // subscribeOn runs the request on presenter.subscribeScheduler, and observeOn delivers the
        // mapped result on presenter.observeScheduler.
        val request = interactor.repository.api.getPersonalInfo().map(ProfileResponseMapper.PERSONAL_INFO)
            .subscribeOn(presenter.subscribeScheduler).observeOn(presenter.observeScheduler)
        // Nothing is requested until this subscribe call; the four callbacks share the presenter
        // and differ only by the first argument, 0 to 3.
        request.subscribe(
            SingleRequestSubscriber(
                PersonalInfoCallback(0, presenter),
                PersonalInfoCallback(1, presenter),
                PersonalInfoCallback(2, presenter),
                PersonalInfoCallback(3, presenter)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so binding no longer references the destroyed activity's
        // views; any later binding!! throws.
        binding = null
    }

    /**
     * Returns the exception instead of throwing it so callers can write throw missingView(...)
     * after ?:. getResourceName gives the full package:type/entry name and throws
     * Resources.NotFoundException for an unknown id.
     */
    private fun missingView(parent: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
