/*
 * Runs one of several kind-specific actions on the captured target: comparing an answer's id with
 * a question's id, opening location source settings directly or through a stored launcher,
 * toggling a progress bar, or showing an image preview dialog. Both casts are unchecked, so a
 * mismatched target or value throws ClassCastException.
 */
package app.ui2

import app.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import app.deleteaccount.otp.DeleteAccountOtpView
import utils.ViewUtils as ViewExtensions
import app.gallery.ImagePreviewFragment
import app.gallery.WorkplaceImagesFragment
import app.task.start.LocationCheckFragment as LocationAwarePage
import app.questionnaire.Answer as Answer2
import app.location.LocationCheckFragment as LocationAwareScreen
import app.survey.QuestionView
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.splash.SplashActivity

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class DispatchFunction1(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except kind 1, which returns a Boolean, and any kind not listed
     * throws IllegalArgumentException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> return (value as Answer2).id == (target as QuestionView).id
            6 -> {
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                (target as SplashActivity).startActivity(intent)
                return Unit
            }
            12 -> {
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                (target as LocationAwareScreen).gpsSettingsLauncher.launch(intent)
                return Unit
            }
            13 -> {
                val loading = value as Boolean
                // When the presenter's view is null, the progress bar is left untouched and Unit
                // is still returned.
                val view = (target as BasePresenter<*>).view as DeleteAccountOtpView?
                if (view != null) {
                    // Casting the view to the activity gives access to the progress bar on its
                    // binding.
                    val progressBar = (view as DeleteAccountOtpActivity).binding.progressBar
                    ViewExtensions.setVisible(progressBar, loading)
                }
                return Unit
            }
            19 -> {
                val imageUrl = value as String
                val fragment = target as WorkplaceImagesFragment
                val preview = ImagePreviewFragment()
                val bundle = Bundle()
                // The URL is passed as a fragment argument under the key "ImageUrl", so it is kept
                // if the framework recreates the dialog.
                bundle.putString("ImageUrl", imageUrl)
                preview.arguments = bundle
                // The child fragment manager ties the dialog to the images fragment rather than to
                // its activity.
                preview.show(fragment.childFragmentManager, "FullScreenImageFragment")
                return Unit
            }
            23 -> {
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                (target as LocationAwarePage).gpsLauncher.launch(intent)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
