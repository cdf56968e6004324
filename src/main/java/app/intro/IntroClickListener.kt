/*
 * Handles clicks on the intro screens for one fragment, reading and moving its pager through the
 * fragment's binding and then asking the fragment to refresh its next-button text.
 */
package app.intro

import android.content.Intent
import android.view.View
import io.jalroren.ui.intro.IntroFragment
import io.jalroren.ui.user.login.LoginActivity

// type 0 opens the login screen; any other type advances the intro pager
class IntroClickListener(val fragment: IntroFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val introFragment = this.fragment
        when (type) {
            0 -> {
                // The host activity is not finished on this path.
                introFragment.startActivity(Intent(introFragment.requireActivity(), LoginActivity::class.java))
                return
            }
            else -> {
                // The fragment's binding must be non-null, meaning its view exists, or !! throws.
                // On the last page, login starts and the activity finishes, but the code then
                // still advances the pager and refreshes the button.
                if (introFragment.binding!!.pager.currentItem == introFragment.introPages.lastIndex) {
                    introFragment.startActivity(Intent(introFragment.requireActivity(), LoginActivity::class.java))
                    introFragment.requireActivity().finish()
                }
                val viewPager2 = introFragment.binding!!.pager
                viewPager2.setCurrentItem(viewPager2.currentItem + 1)
                introFragment.updateNextButtonText()
                return
            }
        }
    }
}
