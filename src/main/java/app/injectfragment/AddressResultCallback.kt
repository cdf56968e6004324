package app.injectfragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The address screen's answer to the required-info form (AddressActivity opened for a result): the
 * picked coordinates and address line are kept on the form's presenter, and the address is shown.
 * A cancelled pick changes nothing.
 */
class AddressResultCallback(val fragment: PersonalInfoFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val extras = result.data?.extras ?: return
            val presenter = fragment.presenter
            presenter.latitude = extras.getString("LatitudeResult")
            presenter.longitude = extras.getString("LongitudeResult")
            val address = extras.getString("AddressLineResult")
            presenter.addressLine = address
            if (address != null) {
                presenter.view?.showAddress(address)
            }
        }
    }
}
