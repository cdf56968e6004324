/*
 * Holds the address screen's interactor, schedulers and string provider, and restores whether the
 * screen must return its address as a result instead of saving it.
 */
package app.address

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Bundle
import app.errors.StringProvider
import app.profile.mapper.ProfileMapper

class AddressPresenter(
    val interactor: ProfileMapper,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val strings: StringProvider
) : BasePresenter<AddressView>(2) {

    var resultInfoRequired: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            resultInfoRequired = it.getBoolean("IsResultInfoRequired", false)
        }
    }
}
