/*
 * The sheet inflates its layout and wraps the three views it needs in a TaskListBinding, then
 * builds its JobStatusesPresenter by hand from the repository component's providers. Calls must
 * come in order: inject fills the presenter, onCreateView fills the binding, and onViewCreated
 * attaches the sheet and starts the presenter. The binding is shared state that exists only
 * between onCreateView and onDestroyView.
 */
package app.tasks.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskListBinding
import di.FragmentComponentImpl
import dialogs.JobStatusesPresenter
import hilt.HiltSheetFragment
import io.jalroren.R

/**
 * The job statuses sheet of the previous-tasks filter (JobStatusesFragment): a checked list of
 * the completed jobs' statuses; its button hands the chosen ones to [resultCallback] (null when
 * none is chosen) and closes the sheet (DispatchClickListener 11).
 */
class PayoutListFragment : HiltSheetFragment() {

    lateinit var jobStatusesPresenter: JobStatusesPresenter

    var binding: TaskListBinding? = null

    var resultCallback: ((Any?) -> Any?)? = null

    override fun inject(component: FragmentComponentImpl) {
        val repositories = component.repositoryComponent
        // The presenter is built directly from the repository providers, so inject must run before
        // onViewCreated, or reading the lateinit property throws
        // UninitializedPropertyAccessException.
        jobStatusesPresenter = JobStatusesPresenter(
            repositories.tasksDependenciesProvider.get(),
            repositories.uiThreadProvider.get(),
            repositories.ioThreadProvider.get(),
            repositories.stringProviderProvider.get()
        )
    }

    override fun getTheme(): Int = R.style.BottomSheetAppTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_job_statuses, container, false)
        // Each findViewById is followed by !!, so a layout missing any of these ids fails right
        // here with a NullPointerException; the last argument, 2, is the binding's kind.
        binding = TaskListBinding(
            view,
            view.findViewById<ProgressBar>(R.id.job_statuses_progress)!!,
            view.findViewById<RecyclerView>(R.id.job_statuses_list)!!,
            view.findViewById<AppCompatButton>(R.id.job_statuses_button)!!,
            2
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the sheet keeps no views after they are destroyed; it stays
        // null until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet becomes the presenter's view before onCreate gets the fragment arguments,
        // which are null when none were set.
        jobStatusesPresenter.view = this
        jobStatusesPresenter.onCreate(arguments)
    }
}
