// Library-internal branches moved out of app.ui.tabs.TabSelectionListener
// (src/main/java/app/ui/tabs/TabSelectionListener.kt). Not compiled.
// Library: CleverTap SDK, the tab listener of com.clevertap.android.sdk.inbox.CTInboxActivity
// (type 1: pauses the inbox media player of the unselected tab, restarts it on the selected one).
// Why left out: it reads CTInboxActivity's private tab adapter (`e`) and obfuscated CleverTap
// internals (m5.k_2 = CTInboxListViewFragment, e5.c_2 = MediaPlayerRecyclerView and its fields),
// which have no public API. Methods a/b/c of the class are onTabReselected/onTabUnselected/onTabSelected.
package app.ui.tabs

import com.clevertap.android.sdk.inbox.CTInboxActivity

// from onTabUnselected (was b), when (type):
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

// from onTabSelected (was c), when (type):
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

