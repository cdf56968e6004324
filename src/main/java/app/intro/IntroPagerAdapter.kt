/*
 * Feeds a ViewPager2 from a caller-supplied list of fragment instances, with one page per entry,
 * using the activity's fragment manager and lifecycle.
 */
package app.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class IntroPagerAdapter : FragmentStateAdapter {
    val fragments: ArrayList<Fragment>

    constructor(activity: FragmentActivity, fragments: ArrayList<Fragment>) : super(
        activity.getSupportFragmentManager(),
        activity.lifecycle
    ) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than a new one; position must be within the
        // list.
        return fragments[position]
    }
}
