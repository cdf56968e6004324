/*
 * Handles clicks on the address screen, with the action fixed by the clickedViewType given at
 * construction. Type 0 either hands the coordinates and address line back to the caller as an
 * activity result, when the presenter's resultInfoRequired flag is set, or sends them to the
 * server and navigates home on success. Type 1 starts location updates and calls checkGPS2, and
 * any other type finishes the activity. The network path uses the presenter's schedulers and
 * reports errors and progress through AddressRequestCallback instances.
 */
package app.address

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.address.AddressActivity

internal class AddressClickListener(
    private val activity: AddressActivity,
    private val clickedViewType: Int
) : View.OnClickListener {

    // 0: confirm the address, 1: use the current location, otherwise: close the screen
    override fun onClick(v: View) {
        when (clickedViewType) {
            0 -> {
                val presenter = activity.presenter
                // The flag is only set from the saved state in AddressPresenter.onCreate, so it
                // defaults to saving the address.
                if (presenter.resultInfoRequired) {
                    // Nothing happens when no view is attached, and a view that is not an
                    // AddressActivity makes the cast throw.
                    presenter.view?.let { view ->
                        val addressActivity = view as AddressActivity
                        addressActivity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra(
                                    "LatitudeResult",
                                    addressActivity.latitudeText
                                )
                                putExtra(
                                    "LongitudeResult",
                                    addressActivity.longitudeText
                                )
                                // The address line is read from the displayed text view, so
                                // binding must be set when the click arrives.
                                putExtra(
                                    "AddressLineResult",
                                    (addressActivity.binding!!.addressLineText as AppCompatTextView)
                                        .text.toString()
                                )
                            }
                        )
                        // Finishing right after setResult delivers the three extras to the screen
                        // that launched this one.
                        addressActivity.finish()
                    }
                } else {
                    presenter.view?.let { view ->
                        val addressActivity = view as AddressActivity
                        val activityPresenter = addressActivity.presenter
                        val latitudeText = addressActivity.latitudeText
                        val longitudeText = addressActivity.longitudeText
                        val addressLineText =
                            (addressActivity.binding!!.addressLineText as AppCompatTextView)
                                .text.toString()
                        // The call runs on ioThread and is observed on uiThread, because its
                        // success and error handlers touch views.
                        activityPresenter.interactor.repository.api
                            .updateLocation(
                                latitudeText,
                                longitudeText,
                                addressLineText
                            )
                            .subscribeOn(activityPresenter.ioThread)
                            .observeOn(activityPresenter.uiThread)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    { activityPresenter.view?.navigateToHome() },
                                    AddressRequestCallback(activityPresenter, 0),
                                    AddressRequestCallback(activityPresenter, 1),
                                    AddressRequestCallback(activityPresenter, 2)
                                )
                            )
                    }
                }
            }

            1 -> {
                activity.startLocationUpdates()
                activity.checkGPS2()
            }

            else -> {
                // Any value other than 0 or 1 closes the screen without setting a result.
                activity.finish()
            }
        }
    }
}
