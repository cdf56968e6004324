// Library-internal branches moved out of app/listeners/item/JobsBackPressedCallback.kt (the R8-merged
// OnBackPressedCallback `JobsBackPressedCallback(viewType, viewHolder, enabled)`), kept verbatim and not
// compiled. Kind 2 is androidx.fragment's own FragmentManager back callback (d0_2 = FragmentManager:
// execPendingActions, its callback's isEnabled, popBackStackImmediate, the dispatcher's onBackPressed);
// kind 4 is androidx.navigation's NavController back callback (D_2 = NavController: back queue g,
// popBackStackInternal r, dispatch b). Why left out: they call obfuscated, non-public members of those
// libraries. Only the libraries built them (through the (viewHolder: Any, viewType: Int) constructor);
// the app uses kinds 0, 1, 3 and the else branch. The else branch's obfuscated
// `parentFragmentManager.v(b0_2(parentFragmentManager, null, -1, 0), false)` (enqueue a pop of the top
// entry) is written in place as the public `parentFragmentManager.popBackStack()`.

import androidx.fragment.app.b0_2
import androidx.fragment.app.d0_2
import m3.D_2

// JobsBackPressedCallback.handleOnBackPressed, when (viewType):
            2 -> {
                viewHolder as d0_2
                using(viewHolder)
            }
            4 -> {
                viewHolder as D_2
                // When g is empty, back does nothing here.
                if (!viewHolder.g.isEmpty()) {
                    val top = viewHolder.g()!!
                    if (viewHolder.r(top.G, true, false)) {
                        viewHolder.b()
                    }
                }
            }

// JobsBackPressedCallback: the helper of kind 2
    private inline fun using(frag: d0_2) {
        frag.x(true)
        if (frag.h.isEnabled()) {
            frag.O()
        } else {
            frag.g.c()
        }
    }

