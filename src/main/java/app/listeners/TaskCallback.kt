package app.listeners

import android.content.Intent
import app.tasks.search.TasksSearchFragment
import io.jalroren.ui.task_details.TaskDetailsActivity

/**
 * A search result row's click: opens the job's details (TASK_ID = the row's job id). target is
 * the search fragment.
 */
class TaskCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(id: Any?) {
        val fragment = target as TasksSearchFragment
        val intent = Intent(fragment.requireActivity(), TaskDetailsActivity::class.java)
        intent.putExtra("TASK_ID", (id as Number).toInt())
        fragment.startActivity(intent)
    }
}
