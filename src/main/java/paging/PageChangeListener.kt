package paging

import androidx.viewpager2.widget.ViewPager2
import io.jalroren.ui.intro.IntroFragment

/**
 * Page callback of the intro pager (IntroFragment registers it with kind 2, the only kind the app
 * builds): each page change refreshes the next button's label, which differs on the last page.
 */
class PageChangeListener(val fragment: IntroFragment, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.updateNextButtonText()
    }
}
