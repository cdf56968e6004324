/*
 * Reports outcomes of the address update request on the attached AddressActivity, with the
 * behaviour picked by the type given at construction. Type 0 shows an error dialog for an
 * AppExceptions value, type 1 does the same for a RequestException, and any other type treats the
 * value as a Boolean that shows or hides the progress bar. Each branch does nothing when the
 * presenter has no view.
 */
package app.address

import android.widget.ProgressBar
import app.ui3.BaseActivity as DialogUtils
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.address.AddressActivity
import kotlin.jvm.internal.Lambda

internal class AddressRequestCallback(
    private val presenter: AddressPresenter,
    private val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    // 0: application error, 1: request error, otherwise: progress state
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws if this branch receives anything but AppExceptions, just as the
                // other branches need a RequestException or a Boolean.
                val exceptions = value as AppExceptions
                // The exception's own message is preferred; ErrorHandler's text is used only when
                // that message is null.
                presenter.view?.let { view ->
                    val message = exceptions.message
                        ?: ErrorHandler.getErrorMessage(exceptions, presenter.strings)
                    val activity = view as AddressActivity
                    // R.string.error
                    val title = activity.resources.getString(2132017400)
                    DialogUtils.showDefaultDialog(activity, title, message)
                }
            }

            1 -> {
                val exception = value as RequestException
                presenter.view?.let { view ->
                    val errorMessage = ErrorHandler.getErrorMessage(exception, presenter.strings)
                    val activity = view as AddressActivity
                    // R.string.error
                    val title = activity.resources.getString(2132017400)
                    DialogUtils.showDefaultDialog(activity, title, errorMessage)
                }
            }

            else -> {
                val show = value as Boolean
                presenter.view?.let { view ->
                    val bar = (view as AddressActivity).binding!!.progressBar as ProgressBar
                    ViewUtils.setVisible(bar, show)
                }
            }
        }
    }
}
