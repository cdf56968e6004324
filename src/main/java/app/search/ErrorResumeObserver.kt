/*
 * Observer that gives an upstream one chance to recover from an error. On the first onError the
 * mapper turns the error into a fallback ObservableSource, and this same observer subscribes to
 * it. Items and completion from either source go to one downstream. The two flags record whether
 * fallback has already been tried and whether the stream has finished. Each new upstream
 * subscription goes into the shared SequentialDisposable held in arbiter.
 */
package app.search

import android.content.Context
import callbacks.ErrorCallback
import disposables.DisposableHelper
import disposables.SequentialDisposable
import errors.ComponentHolder
import io.reactivex.disposables.Disposable as EventWrapper
import functions.Mapper
import io.reactivex.rxjava3.exceptions.CompositeException
import plugins.ResourceHelper
import reactive.Observable
import reactive.ObservableSource
import reactive.Observer

class ErrorResumeObserver : Observer {
    val downstream: Any?
    val mapper: Any?
    val arbiter: Any?
    var terminated = false
    var done = false

    constructor(downstream: Observer?, mapper: Mapper?) {
        this.downstream = downstream
        this.mapper = mapper
        arbiter = SequentialDisposable()
    }

    /**
     * This constructor stores a context, a name and a callback in the same three untyped fields
     * and sets both flags directly.
     */
    constructor(
        context: Context,
        name: String?,
        callback: ErrorCallback,
        terminated: Boolean,
        done: Boolean
    ) {
        downstream = context
        mapper = name
        arbiter = callback
        this.terminated = terminated
        this.done = done
    }

    override fun onComplete() {
        // Completion after done is ignored, so downstream sees onComplete at most once from this
        // observer.
        if (done) {
            return
        }
        terminated = true
        done = true
        (downstream as Observer).onComplete()
    }

    override fun onError(error: Throwable?) {
        val observer = downstream as Observer
        // A second error goes to the downstream while the stream is still open. After completion
        // it goes to ResourceHelper.onError instead, never to the downstream.
        if (terminated) {
            if (done) {
                ResourceHelper.onError(error)
            } else {
                observer.onError(error)
            }
            return
        }
        terminated = true
        // If the mapper throws, ComponentHolder.throwIfFatal sees that throwable first; otherwise
        // the downstream receives both errors in one CompositeException.
        val source = try {
            (mapper as Mapper).apply(error) as ObservableSource?
        } catch (mapperError: Throwable) {
            ComponentHolder.throwIfFatal(mapperError)
            observer.onError(CompositeException(error, mapperError))
            return
        }
        // A null fallback is reported as a NullPointerException whose cause is the original error.
        if (source == null) {
            val nullPointerException = NullPointerException("Observable is null")
            nullPointerException.initCause(error)
            observer.onError(nullPointerException)
        } else {
            (source as Observable).subscribe(this)
        }
    }

    override fun onNext(value: Any?) {
        // Items arriving after done are dropped.
        if (done) {
            return
        }
        (downstream as Observer).onNext(value)
    }

    /**
     * The original upstream and the fallback both replace their disposable in the same
     * SequentialDisposable held in arbiter.
     */
    override fun onSubscribe(disposable: EventWrapper?) {
        DisposableHelper.replace(
            arbiter as SequentialDisposable,
            disposable
        )
    }
}
