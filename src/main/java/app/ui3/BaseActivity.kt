/*
 * Base for the app's activities. It wraps the base context through DependencyLocator and ViewPump,
 * records the resumed activity on App, and offers fragment navigation plus a blocking
 * single-button MaterialDialog. App is read in onCreate, so onPause and onResume depend on
 * onCreate having run first.
 */
package app.ui3

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import contexts.DependencyLocator
import com.afollestad.materialdialogs.MaterialDialog
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.jalroren.app.App

abstract class BaseActivity() : AppCompatActivity() {
    var app: App? = null

    open fun popBackStackOrFinish() {
        // The check counts attached fragments, not back-stack entries. With one fragment the
        // activity finishes; with two or more the back stack is popped.
        if (supportFragmentManager.fragments.size > 1) {
            val fragmentManager = supportFragmentManager
            fragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun showDialog(title: String?, message: String, @StringRes actionStringId: Int, action: ((MaterialDialog) -> Unit)?) {
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(actionStringId, click = DismissDialogAction.DISMISS_A)
        action?.let { dialog.positiveButton(actionStringId, click = it) }
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        // With auto-dismiss off, only DISMISS_A or the caller's action can close the dialog; back
        // press and outside taps are blocked.
        dialog.noAutoDismiss()
        dialog.show()
    }

    final override fun attachBaseContext(newBase: Context) {
        // Wrapped by DependencyLocator first, then passed through ViewPump.
        val wrappedContext = DependencyLocator.wrap(newBase)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(wrappedContext))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrap(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = getApplicationContext() as App
    }

    override fun onPause() {
        // The reference is cleared only while App still points at this activity, so a reference
        // that another activity set in its own onResume is not wiped.
        if (this.equals(app!!.activity)) {
            app!!.activity = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        app!!.activity = this
    }

    companion object {
        fun addFragment(fm: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean, args: Bundle?) {
            val transaction = fm.beginTransaction()
            if (args != null) {
                fragment.setArguments(args)
            }
            // Adding keeps the current fragment underneath and records the transaction under the
            // fragment's class name, so back pops it. Replacing removes the current fragment and
            // records no entry.
            if (addToBackStack) {
                transaction.add(containerId, fragment, null)
                transaction.addToBackStack(fragment.javaClass.name)
            } else {
                transaction.replace(containerId, fragment, null)
            }
            transaction.commit()
        }

        fun showDefaultDialog(activity: BaseActivity, title: String?, message: String, action: ((MaterialDialog) -> Unit)? = null) {
            // 2132018281 is the string resource of the confirm button
            activity.showDialog(title, message, 2132018281, action)
        }
    }
}
