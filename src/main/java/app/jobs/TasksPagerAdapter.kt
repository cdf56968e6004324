/*
 * Supplies the pages of a ViewPager2. pageType 0 gives two CardsFragment pages for active and
 * expired cards, and any other value gives three TasksFragment pages for pending, in-progress and
 * completed tasks. Each createFragment call builds a new fragment with its argument Bundle, keeps
 * it in fragment and data, and appends it to fragments, which resetScroll later indexes by page
 * position. fragments is lateinit and must be assigned before the first page is created.
 */
package app.jobs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.CardType
import app.giftcards2.CardsFragment
import app.tasks4.TasksFragment
import app.ui3.PresenterFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TasksPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageType: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    lateinit var data: Bundle
    lateinit var fragments: ArrayList<PresenterFragment<*, *>>
    lateinit var fragment: PresenterFragment<*, *>

    override fun getItemCount(): Int = when (pageType) {
        0 -> 2
        else -> 3
    }

    override fun createFragment(position: Int): Fragment = when (pageType) {
        0 -> {
            when (position) {
                0 -> addCardFragment(CardType.ACTIVE)
                1 -> addCardFragment(CardType.EXPIRED)
            }
            (fragment as CardsFragment)
        }
        else -> {
            when (position) {
                0 -> addTasksListFragment("PENDING")
                1 -> addTasksListFragment("IN_PROGRESS")
                2 -> addTasksListFragment("COMPLETED")
            }
            (fragment as TasksFragment)
        }
    }

    /**
     * The entry at position must be a TasksFragment whose view exists and whose list uses a
     * LinearLayoutManager, or the casts or binding!! throw. Item 0 at offset 0 puts the first row
     * flush with the top.
     */
    fun resetScroll(position: Int) {
        // Scroll the list back to the top
        val tasksFragment = fragments[position] as TasksFragment
        val recyclerView = tasksFragment.binding!!.recyclerView
        with(recyclerView.layoutManager as LinearLayoutManager) {
            scrollToPositionWithOffset(0, 0)
        }
    }

    private fun addCardFragment(cardType: CardType) {
        data = Bundle().apply {
            putSerializable("card_type", cardType)
        }
        fragment = CardsFragment()
        fragment.arguments = data
        fragments.add(fragment as CardsFragment)
    }

    private fun addTasksListFragment(taskStatus: String?) {
        data = Bundle().apply {
            putString("TasksListTypeKey", taskStatus)
        }
        fragment = TasksFragment()
        fragment.arguments = data
        fragments.add(fragment as TasksFragment)
    }
}
