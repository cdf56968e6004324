package app.base

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screen presenters: the attached view, the presenter's subscriptions, and the
 * lifecycle calls its screen makes.
 */
abstract class BasePresenter<V>(val kind: Int = 2) {
    var view: V? = null

    val disposables = CompositeDisposable()

    open fun onCreate(bundle: Bundle?) {}

    open fun destroy() {
        disposables.clear()
        view = null
    }
}
