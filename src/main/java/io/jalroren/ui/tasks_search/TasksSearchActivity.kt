/*
 * Shows a single-pane screen. onCreate inflates a layout holding a FragmentContainerView and
 * throws, naming the container, if it is absent; on first creation it adds a TasksSearchFragment
 * into that container. onDestroy drops the binding.
 */
package io.jalroren.ui.tasks_search

import io.jalroren.databinding.FragmentContainerScreenBinding
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.ui3.BaseActivity
import hilt.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import app.tasks.search.TasksSearchFragment
import utils.ViewUtils as ViewFinder

@AndroidEntryPoint
class TasksSearchActivity : HiltActivity(callbackKind = 11) {
    var binding: FragmentContainerScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = getLayoutInflater().inflate(2131558466, null, false)
        val fragmentContainer = ViewFinder.findChildViewById(2131362173, view) as FragmentContainerView?
        if (fragmentContainer == null) {
            val resourceName = view.resources.getResourceName(2131362173)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as ConstraintLayout
        binding = FragmentContainerScreenBinding(4, layout, fragmentContainer)
        setContentView(layout)
        // Adds the fragment only when there is no saved state, because after recreation the
        // fragment manager restores the existing fragment and adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) BaseActivity.addFragment(
            supportFragmentManager,
            TasksSearchFragment(),
            (binding!!.fragmentContainer as FragmentContainerView).id,
            false,
            null,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the destroyed activity's views are no longer reachable through binding.
        binding = null
    }
}
