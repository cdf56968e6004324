/*
 * Runs a three-step registration flow in one activity, swapping step fragments into a single
 * container and updating three images held by the binding. onCreate checks the layout by hand. It
 * then shows step 1, or after recreation rebuilds currentStep from the restored back stack. Each
 * forward step goes through showFragment, which adds one back-stack entry, so currentStep matches
 * the back-stack count. onBackPressed pops one entry and decrements currentStep together to keep
 * that match.
 */
package io.jalroren.ui.user.registration

import app.base.BasePresenter
import login.HiltBaseActivity as BaseActivity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.JobListFragment as BaseDialogFragment
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import javax.inject.Inject
import app.otp.OtpFragment
import app.presenters.OnButtonClickListener
import registration.RegistrationActivityPresenter as RegistrationPresenter
import registration.RegistrationView
import app.registration2.RegistrationFragment
import app.hilt.fragment.RegistrationFragment as FinalStepFragment
import utils.ViewUtils

class RegistrationActivity : BaseActivity<RegistrationPresenter>(1), RegistrationView,
    OnButtonClickListener {

    @Inject
    lateinit var presenter: RegistrationPresenter

    lateinit var binding: FragmentPreferredJobsBinding

    override fun createPresenter(): BasePresenter<out RegistrationView?> = presenter

    /**
     * The step fragments are built once with the activity, so each step always shows the same
     * instance.
     */
    val step1Fragment = RegistrationFragment()
    val step2Fragment = OtpFragment()
    val step3Fragment = FinalStepFragment()

    /**
     * One-based step that picks the branch in updateStepIndicators; a value outside 1 to 3 matches
     * no branch and changes nothing.
     */
    var currentStep = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558459, null, false)
        // The layout is bound by hand; every listed view is required
        var missingId = 2131361998
        // missingId is moved to each ID before its lookup, so when a lookup returns null and run
        // is left, it holds the ID that was not found.
        run {
            if ((ViewUtils.findChildViewById(2131361998, view) as AppCompatImageButton?) == null) return@run
            missingId = R.id.fragment_container
            if ((ViewUtils.findChildViewById(R.id.fragment_container, view) as FrameLayout?) == null) return@run
            missingId = 2131362491
            if ((ViewUtils.findChildViewById(2131362491, view) as ImageView?) == null) return@run
            missingId = 2131363327
            val step1Indicator = (ViewUtils.findChildViewById(2131363327, view) as ImageView?) ?: return@run
            missingId = 2131363328
            val step2Indicator = (ViewUtils.findChildViewById(2131363328, view) as ImageView?) ?: return@run
            missingId = 2131363329
            val step3Indicator = (ViewUtils.findChildViewById(2131363329, view) as ImageView?) ?: return@run
            missingId = 2131363332
            if ((ViewUtils.findChildViewById(2131363332, view) as LinearLayout?) == null) return@run
            missingId = 2131363463
            if ((ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView?) == null) return@run

            val root = view as ConstraintLayout
            binding = FragmentPreferredJobsBinding(root, step1Indicator, step2Indicator, step3Indicator, 3)
            setContentView(root)

            if (savedInstanceState == null) {
                showFragment(step1Fragment)
            } else {
                // The restored back stack holds one entry per step reached.
                currentStep = supportFragmentManager.backStackEntryCount
                updateStepIndicators(isOnBack = true)
            }
            // Because run is inline, this return leaves onCreate itself, so the throw below runs
            // only after a failed lookup.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Step n marks the first n of B, C and D with the working circle and the rest inactive; step 2
     * gives working, working, inactive. With isOnBack true the fragment is already on screen from
     * the back stack, so only the images change and nothing is pushed.
     */
    fun updateStepIndicators(isOnBack: Boolean) {
        when (currentStep) {
            1 -> {
                (binding.B as ImageView).setImageResource(R.drawable.ic_working_circle)
                (binding.C as ImageView).setImageResource(R.drawable.ic_inactive_circle)
                (binding.D as ImageView).setImageResource(R.drawable.ic_inactive_circle)
                if (!isOnBack) showFragment(step1Fragment)
            }
            2 -> {
                (binding.B as ImageView).setImageResource(R.drawable.ic_working_circle)
                (binding.C as ImageView).setImageResource(R.drawable.ic_working_circle)
                (binding.D as ImageView).setImageResource(R.drawable.ic_inactive_circle)
                if (!isOnBack) showFragment(step2Fragment)
            }
            3 -> {
                (binding.B as ImageView).setImageResource(R.drawable.ic_working_circle)
                (binding.C as ImageView).setImageResource(R.drawable.ic_working_circle)
                (binding.D as ImageView).setImageResource(R.drawable.ic_working_circle)
                if (!isOnBack) showFragment(step3Fragment)
            }
        }
    }

    /**
     * The fragment replaces whatever fills the container, and addToBackStack raises
     * backStackEntryCount by one per call; from a fresh start, showing steps 1 and 2 leaves a
     * count of 2.
     */
    fun showFragment(fragment: BaseDialogFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * With three entries, back pops step 3 and moves currentStep from 3 to 2, redrawing the images
     * without pushing step 2 again. With one entry left the activity finishes instead, so the
     * container is never emptied.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count > 1) {
            supportFragmentManager.popBackStack()
            currentStep--
            updateStepIndicators(isOnBack = true)
        } else {
            finish()
        }
    }
}
