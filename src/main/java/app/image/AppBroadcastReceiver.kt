/*
 * Acts on a target object fixed at construction when a broadcast arrives, with the integer mode
 * deciding how the target is cast and what is done to it. Mode 3 refreshes a BasePresenter, and
 * mode 7 refreshes a NotificationsFragment's presenter. Mode 5 walks from a MainActivity's
 * navigation host to its TasksContainerFragment and reloads the first tasks page as pending. Any
 * other mode does nothing, and each branch casts the target without checking it.
 */
package app.image

import app.base.BasePresenter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.tasks.container.TasksContainerFragment
import app.tasks4.TasksFragment

class AppBroadcastReceiver : BroadcastReceiver {

    val mode: Int

    var target: Any? = null

    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Has the same effect as the other constructor with the first two arguments swapped; the
     * Boolean is not read.
     */
    constructor(mode: Int, target: Any?, unused: Boolean) : super() {
        this.mode = mode
        this.target = target
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (mode) {

            3 -> {
                (target as BasePresenter<*>).refresh()
            }

            5 -> {
                // navHostFragment throws UninitializedPropertyAccessException until it is
                // assigned, so the catch turns that case into null and the rest of mode 5 is
                // skipped.
                val homeFragment: Fragment? = try {
                    (target as MainActivity).navHostFragment
                } catch (e: UninitializedPropertyAccessException) {
                    // navHostFragment may not be set yet
                    null
                }
                var tasksFragmentContainer: TasksContainerFragment? = null
                if (homeFragment != null) {
                    // Takes the first TasksContainerFragment among the host's child fragments; if
                    // there is none, the variable stays null and nothing is reset.
                    val iterator = homeFragment.childFragmentManager.fragments.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next is TasksContainerFragment) {
                                tasksFragmentContainer = next as TasksContainerFragment
                                break
                            }
                        } else {
                            break
                        }
                    }
                }




                if (tasksFragmentContainer != null) {

                    val pageChangeCallback = tasksFragmentContainer!!.tasksContainerPresenter

                    if(tasksFragmentContainer!!.tasksViewPagerAdapter != null) {
                        if (pageChangeCallback.view != null) {
                            // The adapter's page at index 0 is cast to TasksFragment, and its
                            // presenter's onCreate gets a bundle asking for the PENDING list with
                            // its data reset.
                            val instantiateItem = (pageChangeCallback.view as TasksContainerFragment).tasksViewPagerAdapter.fragments.get(
                                0)
                            val presenter = instantiateItem as TasksFragment
                            val bundle = Bundle()
                            bundle.putString("TasksListTypeKey", "PENDING")
                            bundle.putBoolean("ResetTasksData", true)
                            presenter.tasksPresenter.onCreate(bundle)

                        }
                    }
                }
            }

            7 -> {
                (target as NotificationsFragment).notificationsPresenter.refresh()
            }


        }


    }


}
