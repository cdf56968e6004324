package app.base

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screen presenters: the attached view, the presenter's subscriptions, and the
 * lifecycle calls its screen makes.
 */
abstract class BasePresenter<V>(@Suppress("UNUSED_PARAMETER") kind: Int = 2) {
    var view: V? = null

    val disposables = CompositeDisposable()

    open fun onCreate(bundle: Bundle?) {}

    /** Reloads what the screen shows; AppBroadcastReceiver kind 3 calls it on any presenter. */
    open fun refresh() {}

    open fun destroy() {
        disposables.clear()
        view = null
    }
}
