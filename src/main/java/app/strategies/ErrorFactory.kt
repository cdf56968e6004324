package app.strategies

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab configuration of a pager's tabs. Its one use (kind 3, my gift cards) leaves the tabs as
 * they are: MyCardsActivity sets their titles after attaching, and the card lists add their counts.
 */
class ErrorFactory(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
