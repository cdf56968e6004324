/*
 * Tab listener whose behavior depends on type. Type 0 moves a ViewPager to the selected tab, type
 * 1 does nothing, and any other value treats input as a TasksContainerFragment. For that fragment,
 * reselecting a tab passes its position to the tasks container presenter, and selecting a tab
 * decides whether the filter button shows. Unselecting a tab does nothing for any type, and input
 * is cast on each call, so it must match what the type expects.
 */
package app.ui.tabs

import androidx.viewpager.widget.ViewPager
import utils.setVisible as visible
import com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import io.jalroren.ui.tasks.container.TasksContainerFragment

class TabSelectionListener(private val input: Any?, private val type: Int) : BaseOnTabSelectedListener<Tab> {

    override fun onTabReselected(tab: Tab?) {
        when (type) {
            0 -> {

            }

            1 -> {

            }

            else -> {
                val fragment = input as TasksContainerFragment

                with(fragment) {
                    val presenter = getPresenter()
                    // Forwards only when the pager adapter exists and tab is non-null; the
                    // presenter's view receives the call, and a null view skips it.
                    if (tasksViewPagerAdapter != null && tab != null) {
                        val tabId = tab.position
                        val tasksView = presenter.view as TasksContainerFragment?
                        tasksView?.tasksContainerPresenter?.onTabSelected(tabId)
                    }
                }


            }
        }


    }

    override fun onTabUnselected(tab: Tab?) {
        when (type) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun onTabSelected(tab: Tab?) {
        when (type) {
            0 -> {
                // A null tab throws here; selecting the tab at position 1 sets currentItem to 1.
                val tabId = tab!!.position
                (input as ViewPager).currentItem = tabId
            }

            1 -> {

            }

            else -> {

                val fragment = input as TasksContainerFragment

                with(fragment) {
                    // getTabAt returns null when the layout has fewer than three tabs, so a null
                    // tab then matches and the button is shown.
                    val presenter = getPresenter()

                    // the filter button is shown only while the third tab is selected
                    if (binding!!.tabLayout.getTabAt(2) == tab) {
                        (presenter.view as TasksContainerFragment?)?.let {
                            // The button changed belongs to presenter.view's binding, not to
                            // input's own binding.
                            it.binding!!.filterButton.visible(true)
                        }
                    } else {
                        (presenter.view as TasksContainerFragment?)?.let {
                            it.binding!!.filterButton.visible(false)
                        }
                    }
                }


            }


        }

    }

    private fun onTabNoopFirst(tab: Tab?) {

    }

    private fun onTabNoopSecond(tab: Tab?) {

    }

    private fun onTabNoopThird(tab: Tab?) {

    }


    private fun onTabNoopFourth(tab: Tab?) {

    }

}
