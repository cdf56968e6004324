package events

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Collects a presenter's subscriptions: map adds each one to the presenter's disposables. */
class EventMapper(val disposables: CompositeDisposable) {
    fun map(event: Disposable): Boolean = disposables.add(event)
}
