package base

import android.os.Bundle
import app.base.BasePresenter
import app.intro.ContextAvailableCallback
import hilt.HiltActivity
import io.jalroren.ui.profile.address.AddressActivity

/**
 * The base of the presenter screens that name it base.BaseActivity<P, V> (the address picker and
 * the bank info screen; R8 merged their Hilt bases): it registers the injection listener,
 * ContextAvailableCallback 2 for AddressActivity and 3 for BankInfoActivity, which sets the injected
 * [presenter]; that presenter is the screen's presenter (attached to it, given the intent extras
 * after onCreate, destroyed with it), and V the view it talks to.
 *
 * It runs the presenter itself instead of extending PresenterActivity: PresenterActivity's
 * getPresenter(): P has the JVM signature of this generic `presenter` property's getter.
 */
abstract class BaseActivity<P : BasePresenter<*>, V> : HiltActivity() {
    abstract var presenter: P

    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, if (this is AddressActivity) 2 else 3))
    }

    /** The injected presenter; throws until injection has set it. */
    fun requirePresenter(): P = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (presenter as BasePresenter<Any>).view = this
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter.onCreate(intent?.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
