/*
 * Runs the login screen. onCreate inflates the layout, verifies each required child view in a
 * nested chain, builds ActivityExperienceInfoBinding from the views it keeps, and attaches click
 * listeners to six views. The login button gets a DispatchClickListener holding a UserSession
 * built over a PreferenceStore for this activity. The other five get LoginClickListener instances
 * told apart by index 0 to 4. logLoginEvent builds an analytics map, drops null and empty values,
 * logs it and pushes it to CleverTap as a login event, while showErrorDialog shows a message under
 * the error title.
 */
package io.jalroren.ui.user.login

import app.base.BasePresenter
import app.login.DispatchClickListener
import login.HiltBaseActivity as LoginBaseActivity
import app.login.LoginClickListener
import app.login.LoginView
import app.login.ScreenPresenter
import app.binding.ActivityExperienceInfoBinding
import app.errors.DateFormatter
import app.errors.PreferenceStore
import app.errors.UserSession
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.clevertap.android.sdk.CleverTapAPI as AnalyticsWrapper
import app.ui3.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import utils.ViewUtils as ViewFinder

@AndroidEntryPoint
class LoginActivity : LoginBaseActivity<BasePresenter<*>>(0), LoginView {
    /**
     * Injected presenter returned by getPresenter; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ScreenPresenter
    var passwordVisible = false
    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Assigned near the end of onCreate, only when every lookup succeeds; any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityExperienceInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it once the binding exists.
        val view = getLayoutInflater().inflate(2131558446, null, false)
        // Each required child view is looked up in turn; id tracks the one that is missing
        var id = 2131361953
        // The first missing view ends the chain with id still holding that view's id. For example,
        // if everything up to the progress bar exists but the layout looked up next is absent, the
        // exception names that layout's resource.
        if ((ViewFinder.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131362188
            val thirdButton = ViewFinder.findChildViewById(2131362188, view) as AppCompatButton?
            if (thirdButton != null) {
                id = 2131362445
                val fourthButton = ViewFinder.findChildViewById(2131362445, view) as AppCompatButton?
                if (fourthButton != null) {
                    id = 2131362566
                    val secondaryButton = ViewFinder.findChildViewById(2131362566, view) as AppCompatButton?
                    if (secondaryButton != null) {
                        id = 2131362644
                        val fifthButton = ViewFinder.findChildViewById(2131362644, view) as AppCompatButton?
                        if (fifthButton != null) {
                            id = 2131362689
                            val primaryButton = ViewFinder.findChildViewById(2131362689, view) as AppCompatButton?
                            if (primaryButton != null) {
                                id = 2131362701
                                // Views whose lookup result is discarded only have to exist. The
                                // binding keeps the five buttons, the two inputs, the progress bar
                                // and the final image button.
                                if ((ViewFinder.findChildViewById(2131362701, view) as AppCompatImageView?) != null) {
                                    id = 2131362960
                                    val firstInput = ViewFinder.findChildViewById(2131362960, view) as AppCompatEditText?
                                    if (firstInput != null) {
                                        id = 2131362962
                                        if ((ViewFinder.findChildViewById(2131362962, view) as LinearLayout?) != null) {
                                            id = 2131362963
                                            if ((ViewFinder.findChildViewById(2131362963, view) as AppCompatTextView?) != null) {
                                                id = 2131362981
                                                val secondInput = ViewFinder.findChildViewById(2131362981, view) as AppCompatEditText?
                                                if (secondInput != null) {
                                                    id = 2131362982
                                                    if ((ViewFinder.findChildViewById(2131362982, view) as AppCompatTextView?) != null) {
                                                        id = 2131362983
                                                        if ((ViewFinder.findChildViewById(2131362983, view) as LinearLayout?) != null) {
                                                            id = 2131362984
                                                            if ((ViewFinder.findChildViewById(2131362984, view) as AppCompatTextView?) != null) {
                                                                id = 2131363046
                                                                val progressBar = ViewFinder.findChildViewById(2131363046, view) as ProgressBar?
                                                                if (progressBar != null) {
                                                                    id = 2131363101
                                                                    if ((ViewFinder.findChildViewById(2131363101, view) as LinearLayout?) != null) {
                                                                        id = 2131363258
                                                                        val closeButton = ViewFinder.findChildViewById(2131363258, view) as AppCompatImageButton?
                                                                        if (closeButton != null) {
                                                                            val layout = view as ConstraintLayout
                                                                            binding = ActivityExperienceInfoBinding(
                                                                                layout,
                                                                                thirdButton,
                                                                                fourthButton,
                                                                                secondaryButton,
                                                                                fifthButton,
                                                                                primaryButton,
                                                                                firstInput,
                                                                                secondInput,
                                                                                progressBar,
                                                                                closeButton,
                                                                                4,
                                                                            )
                                                                            setContentView(layout)
                                                                            // One UserSession is created per onCreate and is
                                                                            // handed only to the login button's listener.
                                                                            val userSession = UserSession(PreferenceStore(this))

                                                                            (binding.loginButton as AppCompatButton).setOnClickListener(DispatchClickListener(0, userSession, this))
                                                                            (binding.secondaryButton as AppCompatButton).setOnClickListener(LoginClickListener(this, 0))
                                                                            (binding.thirdButton as AppCompatButton).setOnClickListener(LoginClickListener(this, 1))
                                                                            (binding.fourthButton as AppCompatButton).setOnClickListener(LoginClickListener(this, 2))
                                                                            (binding.fifthButton as AppCompatButton).setOnClickListener(LoginClickListener(this, 3))
                                                                            (binding.showPasswordButton as AppCompatImageButton).setOnClickListener(LoginClickListener(this, 4))
                                                                            // Returns before the throw, so the code below runs
                                                                            // only when a lookup failed.
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds one map with all event fields, strips null and empty-string values, logs the result
     * and pushes it under the event name login.
     */
    fun logLoginEvent(
        status: Int?,
        message: String?,
        mobile: String?,
    ) {
        val map: MutableMap<String, Any?> = HashMap()
        map["method_used"] = "phone"
        map["mobile"] = mobile
        val status1: Int = status ?: DEFAULT_STATUS
        // Reads from the app's default-named preferences file in private mode; the empty default
        // turns a missing entry into an empty string.
        val prefs: SharedPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE)
        var device_id: String? = prefs.getString("device_id", "")
        // Null and empty both become the empty string, which the removal step below strips, so in
        // that case the event carries no device_id key.
        if (device_id == null || device_id.length == 0) {
            device_id = ""
        }
        map["device_id"] = device_id
        // Set to the time this method runs.
        map["clicked_at"] = Date()
        map["status"] = status1
        map["message"] = message
        map["is_logover"] = java.lang.Boolean.valueOf(false)
        // Removing through map.values deletes whole entries from the backing HashMap. For example,
        // with message null and mobile empty, both keys are dropped, leaving method_used,
        // clicked_at, status, is_logover and device_id only if it is non-empty.
        map.values.removeAll(Collections.singleton(null) as Set<Nothing>)
        map.values.removeAll(Collections.singleton("") as Set<Nothing>)
        // The filtered map is written to the log at error level, under DateFormatter's simple
        // class name, before the push.
        Log.e(
            DateFormatter::class.java.simpleName,
            "Register Event login $map",
        )
        val analyticsWrapper = AnalyticsWrapper.getDefaultInstance(this)
        // The safe call skips the push when no default instance is returned.
        analyticsWrapper?.pushEvent("login", map)
    }

    /**
     * Shows the message in the shared default dialog under the localised error title, passing null
     * as the last argument.
     */
    fun showErrorDialog(errorMessage: String) {
        val errorTitle: String = getResources().getString(io.jalroren.R.string.error)
        BaseActivity.showDefaultDialog(this, errorTitle, errorMessage, null)
    }

    companion object {
        const val DEFAULT_STATUS = 0 // used when the status code is null
    }
}
