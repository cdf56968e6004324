package p2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab mediator's per-tab setup for the tasks tabs. It sets nothing: the container sets the
 * tab titles itself right after attaching the mediator.
 */
class TabConfigurator(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
