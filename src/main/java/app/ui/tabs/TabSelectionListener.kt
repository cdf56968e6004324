package app.ui.tabs

import androidx.viewpager.widget.ViewPager
import app.views.visible
import app.ui.tabs.d_2
import app.ui.tabs.g_2
import com.clevertap.android.sdk.inbox.CTInboxActivity
import io.jalroren.ui.tasks.container.TasksContainerFragment

/**
 * type fixes what input must be: 0 a ViewPager, 1 a CTInboxActivity, anything else a
 * TasksContainerFragment. A mismatched pair throws ClassCastException on the first cast.
 */
class TabSelectionListener(private val input: Any?, private val type: Int) : d_2<g_2> {

    override fun a(tab: g_2?) {
        when (type) {
            0 -> {

            }

            1 -> {

            }

            else -> {
                val fragment = input as TasksContainerFragment

                with(fragment) {
                    val presenter = getPresenter()
                    // Does nothing while tabsContainerAdapter is unset or tab is null, so
                    // callbacks arriving before the adapter exists are ignored.
                    if (tabsContainerAdapter != null && tab != null) {
                        val tabId = tab.d
                        val tasksView = presenter.view as TasksContainerFragment?
                        tasksView?.tasksContainerPresenter?.onTabSelected(tabId)
                    }
                }


            }
        }


    }

    override fun b(tab: g_2?) {
        when (type) {
            0 -> {

            }

            1 -> {
                val inboxActivity = input as CTInboxActivity
                val messages = inboxActivity.e
                // tab!! throws on a null tab, and the value of tab.d indexes messages.a directly,
                // so it must lie within that list's bounds.
                val index = tab!!.d
                val message = messages.a[index]
                val data = message as m5.k_2
                val activity: e5.c_2? = data.D
                activity?.h1?.run {
                    playWhenReady = false
                }
            }

            else -> {

            }
        }
    }

    override fun c(tab: g_2?) {
        when (type) {
            0 -> {
                // Unlike the other branches, a null tab here throws before the pager is touched.
                val tabId = tab!!.d
                (input as ViewPager).currentItem = tabId
            }

            1 -> {
                val inboxActivity = input as CTInboxActivity
                val messages = inboxActivity.e
                val index = tab!!.d
                val message = messages.a[index]
                val data = message as m5.k_2
                data.D?.run {
                    if (k1 == null) {
                        m0(i1)
                        n0()
                    }
                }

            }

            else -> {

                val fragment = input as TasksContainerFragment

                with(fragment) {
                    val presenter = getPresenter()

                    // the filter button is shown only while the third tab is selected
                    if (binding!!.tabLayout.h(2) == tab) {
                        (presenter.view as TasksContainerFragment?)?.let {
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

    private fun onTabNoopFirst(tab: g_2?) {

    }

    private fun onTabNoopSecond(tab: g_2?) {

    }

    private fun onTabNoopThird(tab: g_2?) {

    }


    private fun onTabNoopFourth(tab: g_2?) {

    }

}
