/*
 * A top-level wrapper that reorders its arguments into BaseActivity.addFragment's order; whatever
 * that method does with the back stack and extra applies unchanged.
 */
package app.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui3.BaseActivity

/** BaseActivity.addFragment under the argument names its callers use. */
fun addFragment(fragment: Fragment, fragmentManager: FragmentManager, frameId: Int, addToBackStack: Boolean, extra: Bundle?) {
    BaseActivity.addFragment(fragmentManager, fragment, frameId, addToBackStack, extra)
}
