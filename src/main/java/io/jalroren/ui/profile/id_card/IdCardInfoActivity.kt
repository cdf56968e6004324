/*
 * Read-only screen that shows an ID card's number and expiry date and lets the user download the
 * card image. onCreate checks each required child view, builds the binding, sets the subtitle and
 * status icon from intent extras and wires three click listeners of one class, told apart by an
 * int argument. onResume asks the presenter to loadCards, and the results come back through the
 * IdCardView callbacks. showIdCardInfo reformats the expiry timestamp to a plain date, and
 * downloadFile hands the image URL to the system DownloadManager. Every callback uses the binding
 * with !!, so calls must fall between onCreate and onDestroy, which clears it.
 */
package io.jalroren.ui.profile.id_card

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.base.BasePresenter
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import bindings.AcceptTaskBinding
import components.ComponentManagerHolder
import app.idcard.IdCardInfoClickListener
import app.inject.ProfilePresenter
import app.model.IdCardInfoView
import app.tasks.DelayedTask
import app.ui3.BaseActivity
import app.ui3.PresenterActivity
import androidx.core.content.ContextCompat
import utils.ViewUtils
import app.viewmodel.ActivityComponentManager
import io.jalroren.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.idcard.IdCardView
import app.inject.ActivityInjector

class IdCardInfoActivity : PresenterActivity<ProfilePresenter>, IdCardView , ComponentManagerHolder {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a manager created on
     * another thread; with componentLock, at most one is created.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Filled by injection; createPresenter returns this same instance to the PresenterActivity
     * base class.
     */
    @Inject
    lateinit var presenter: ProfilePresenter
    var binding: AcceptTaskBinding? = null
    val componentLock = Any()
    var injected = false
    companion object {
        val DEFAULT_STATE = 0
    }

    constructor() : super()

    init {
        // Attached in init so injection runs when the context becomes available during onCreate,
        // before the presenter is used.
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it only after all eight required child
        // views are found.
        val view = layoutInflater.inflate(2131558443, null, false)
        // Bind the required views; a missing one is reported by its resource name
        var missingId = 2131361999
        val backButton = ViewUtils.findChildViewById(2131361999, view) as AppCompatImageButton?
        if (backButton != null) {
            missingId = 2131362062
            val expiryDateText = ViewUtils.findChildViewById(2131362062, view) as AppCompatTextView?
            if (expiryDateText != null) {
                missingId = 2131362068
                val idCardNumText = ViewUtils.findChildViewById(2131362068, view) as AppCompatTextView?
                if (idCardNumText != null) {
                    missingId = 2131362268
                    val downloadText = ViewUtils.findChildViewById(2131362268, view) as AppCompatTextView?
                    if (downloadText != null) {
                        missingId = 2131362292
                        val actionButton = ViewUtils.findChildViewById(2131362292, view) as AppCompatButton?
                        if (actionButton != null) {
                            missingId = 2131363046
                            val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                            if (progressBar != null) {
                                missingId = 2131363330
                                val subtitleText = ViewUtils.findChildViewById(2131363330, view) as AppCompatTextView?
                                if (subtitleText != null) {
                                    missingId = 2131363468
                                    val statusText = ViewUtils.findChildViewById(2131363468, view) as AppCompatTextView?
                                    if (statusText != null) {
                                        val root = view as ConstraintLayout
                                        binding = AcceptTaskBinding(
                                            root, backButton, expiryDateText, idCardNumText, downloadText,
                                            actionButton, progressBar, subtitleText, statusText, 1
                                        )
                                        setContentView(root)
                                        binding!!.subtitleText.text = intent.getStringExtra("sub_title")

                                        // Defaults to false, so without the extra the status shows
                                        // the error icon; true selects the check-circle icon.
                                        val icCompleted = intent.getBooleanExtra("is_completed", false)
                                        val iconId = if (icCompleted) R.drawable.ic_outline_check_circle else R.drawable.ic_error_icon
                                        binding!!.statusText.setCompoundDrawablesWithIntrinsicBounds(
                                            ContextCompat.getDrawable(this, iconId), null, null, null
                                        )

                                        // The back, action and download controls share
                                        // IdCardInfoClickListener with selectors 0, 1 and 2.
                                        binding!!.backButton.setOnClickListener(IdCardInfoClickListener(this, 0))

                                        binding!!.actionButton.setOnClickListener(IdCardInfoClickListener(this, 1))
                                        binding!!.downloadText.setOnClickListener(IdCardInfoClickListener(this, 2))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first
        // absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showIdCardInfo(idCardInfoView: IdCardInfoView) {
        binding!!.idCardNumText.text = idCardInfoView.idCardNum
        val expiryDate = idCardInfoView.idCardExpiryDate
        var parsedText: String? = null
        try {
            // The parser expects date, a literal T, time and an RFC 822 offset such as +0300; the
            // output keeps only year, month and day.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // The date is printed in the device's default time zone, so it can differ by a day
            // from the date part of the input.
            parsedText = formatter.format(parser.parse(expiryDate)!!)

        } catch (e: ParseException) {
            // On a parse failure parsedText stays null, and the TextView then shows empty text.
            e.printStackTrace()
        }
        binding!!.expiryDateText.text = parsedText
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }


    override fun showProgress(visible: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, visible)
    }

    override fun showError(errorMessage: String) {
        BaseActivity.showDefaultDialog(
            this,
            resources.getString(R.string.error),
            errorMessage, null
        )
    }

    override fun downloadFile(url: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        // Every download uses the same fixed file name and PNG MIME type, whatever the URL points
        // to.
        request.setTitle("IdImage.png")
        request.setMimeType("image/png")
        request.setAllowedOverMetered(true)
        // The system notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val destinationDirectory = Environment.DIRECTORY_DOWNLOADS
        // Saves into the shared public Downloads directory instead of app-private storage.
        request.setDestinationInExternalPublicDir(destinationDirectory, "IdImage.png")
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        // The progress bar is shown once the request is queued, not tied to the download's actual
        // progress.
        ViewUtils.setVisible(binding!!.progressBar, true)
        // DelayedTask with selector 5 runs on the main thread 2000 ms later, independent of
        // whether the download has finished.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 5), 2000)
    }

    override fun onActionCompleted() {}

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card details are reloaded each time the screen returns to
        // the foreground.
        presenter.loadCards()
    }
}
