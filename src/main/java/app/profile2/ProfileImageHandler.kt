/*
 * Implements the presenter's callbacks for the profile image screen as one function object whose
 * id picks the behaviour. Callbacks draw the loaded image, show an error text, toggle the progress
 * bar, or keep a subscription in the presenter's CompositeDisposable so it can be disposed with
 * the rest. Each branch that touches the view does nothing when the presenter has no attached
 * view, and casts the view to ProfileImageActivity.
 */
package app.profile2

import android.widget.ImageView
import android.widget.ProgressBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.squareup.picasso.Picasso
import app.image2.CropCircleTransformation
import app.hiring.model.ProfileImage
import app.registration2.RegistrationInfoPresenter
import app.errors.StringProvider
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.profile_image.ProfileImageActivity

class ProfileImageHandler(@JvmField val `$this`: RegistrationInfoPresenter, @JvmField val `$id`: Int) : Function1<Any?, Any?> {

    /**
     * The argument type depends on the id: ProfileImage for 0, AppExceptions for 1 and 4,
     * RequestException for 2 and 5, Boolean for 3 and 6, Disposable otherwise; a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(o: Any?): Any {
        val presenter = `$this`
        when (`$id`) {
            0 -> {
                val profileImage = o as ProfileImage
                val view = presenter.mView
                if (view != null) {
                    var imageUrl = profileImage.profileImage
                    // A null URL becomes empty, so the emptiness check below skips loading instead
                    // of passing null to Picasso.
                    if (imageUrl == null) {
                        imageUrl = ""
                    }
                    val profileImageActivity: ProfileImageActivity = view as ProfileImageActivity
                    if (imageUrl.isNotEmpty()) {
                        val binding = Picasso.get().load(imageUrl)
                        binding.transform(CropCircleTransformation())
                        // The binding is force-unwrapped, so a view whose binding is null throws
                        // NullPointerException here.
                        binding.into(profileImageActivity.binding!!.imageView as ImageView)
                    }
                }
                return Unit
            }
            1 -> {
                val appException: AppExceptions = o as AppExceptions
                presenter.mView?.let {
                    // The exception's own message wins; only when it is null is a text built
                    // through ErrorHandler with the presenter's StringProvider.
                    val generalString = appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider as StringProvider)
                    (it as ProfileImageActivity).showError(generalString)
                }
            }
            2 -> {
                val requestException: RequestException = o as RequestException
                presenter.mView?.let {
                    val genericMessage = requestException.message
                        ?: ErrorHandler.getErrorMessage(requestException, presenter.stringProvider as StringProvider)
                    (it as ProfileImageActivity).showError(genericMessage)
                }
            }
            3 -> {
                val loading = o as Boolean
                val view = presenter.mView
                if (view != null) {
                    val progressBar = (view as ProfileImageActivity).binding!!.progressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, loading)
                }
                return Unit
            }
            // Ids 4, 5 and 6 repeat ids 1, 2 and 3 exactly, so an edit to one of each pair leaves
            // the other unchanged.
            4 -> {
                val appException: AppExceptions = o as AppExceptions
                presenter.mView?.let {
                    val generalString = appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider as StringProvider)
                    (it as ProfileImageActivity).showError(generalString)
                }
            }
            5 -> {
                val requestException: RequestException = o as RequestException
                presenter.mView?.let {
                    val genericMessage = requestException.message
                        ?: ErrorHandler.getErrorMessage(requestException, presenter.stringProvider as StringProvider)
                    (it as ProfileImageActivity).showError(genericMessage)
                }
            }
            6 -> {
                val loading = o as Boolean
                val view = presenter.mView
                if (view != null) {
                    val progressBar = (view as ProfileImageActivity).binding!!.progressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, loading)
                }
                return Unit
            }
            else -> {
                // Every id not matched above, such as 7, lands here and returns the Boolean from
                // CompositeDisposable.add rather than Unit.
                return (presenter.eventMapper as CompositeDisposable).add(o as Disposable)
            }
        }
        // The error branches (1, 2, 4 and 5) fall through to here and return Unit.
        return Unit
    }
}
