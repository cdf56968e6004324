package app.ui3

import U8.i_2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import compat.CompatActivity
import contexts.DependencyLocator
import dialogs.TextHost
import io.jalroren.app.App

abstract class BaseActivity() : CompatActivity() {
    var app: App? = null

    /**
     * Pops while more than one fragment is attached; with one or none it closes the activity.
     */
    open fun popBackStackOrFinish() {
        if (supportFragmentManager.fragments.size > 1) {
            val fragmentManager = supportFragmentManager
            fragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * The dismiss action is passed before the caller's action. With autoDismiss off and no
     * cancelling, the button is the only way out.
     */
    fun showDialog(title: String?, message: String, @StringRes actionStringId: Int, action: ((TextHost) -> Unit)?) {
        val dialog: TextHost = TextHost(this)
        TextHost.title(dialog, title)
        TextHost.message(dialog, message)
        TextHost.positiveButton(dialog, actionStringId, DismissDialogAction.DISMISS_A)
        action?.let { TextHost.positiveButton(dialog, actionStringId, it) }
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.autoDismiss = false
        dialog.show()
    }

    final override fun attachBaseContext(newBase: Context) {
        // Wrapped by DependencyLocator first, then passed through i_2.
        val wrappedContext = DependencyLocator.wrap(newBase)
        super.attachBaseContext(i_2(wrappedContext))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-wraps this activity so the new configuration is applied.
        DependencyLocator.wrap(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application class is not App.
        app = getApplicationContext() as App
    }

    override fun onPause() {
        // Clears the shared reference only when it still points here, so an activity that has
        // already resumed keeps its entry.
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
        /**
         * Arguments are set only when non-null, so a fragment's existing arguments stay otherwise.
         */
        fun addFragment(fm: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean, args: Bundle?) {
            val transaction = fm.beginTransaction()
            if (args != null) {
                fragment.setArguments(args)
            }
            // On the back stack the fragment is added on top under its class name; otherwise it
            // replaces the container's content.
            if (addToBackStack) {
                transaction.add(containerId, fragment, null)
                transaction.addToBackStack(fragment.javaClass.name)
            } else {
                transaction.replace(containerId, fragment, null)
            }
            transaction.commit()
        }

        fun showDefaultDialog(activity: BaseActivity, title: String?, message: String, action: ((TextHost) -> Unit)? = null) {
            // 2132018281 is the string resource of the confirm button
            activity.showDialog(title, message, 2132018281, action)
        }
    }
}
