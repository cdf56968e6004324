package app.application

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.R
import io.jalroren.ui.task_details.TaskDetailsActivity

/**
 * The bottom section of a pending task that is taken by application: one button that applies for
 * the task (TASK_ID in the arguments). Once the application is sent, the details screen is opened
 * again and shows the task as applied.
 */
class ApplicationActionFragment : HiltPresenterFragment<ApplicationActionFragment, ApplicationActionPresenter>() {
    lateinit var applicationActionPresenter: ApplicationActionPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_application_action, container, false)

    override fun inject(component: FragmentComponentImpl) = component.injectApplicationActionFragment(this)

    override fun createPresenter(): BasePresenter<*> = applicationActionPresenter

    override fun setupViews() {
        ViewCompat.requireViewById<AppCompatButton>(requireView(), R.id.apply_button).setOnClickListener {
            applicationActionPresenter.apply()
        }
    }

    fun showError(error: String) {
        showErrorDialog(resources.getString(R.string.error), error)
    }

    fun openTaskDetails(taskId: Int) {
        val intent = Intent(requireActivity(), TaskDetailsActivity::class.java)
        intent.putExtra("TASK_ID", taskId)
        requireActivity().finish()
        startActivity(intent)
    }
}
