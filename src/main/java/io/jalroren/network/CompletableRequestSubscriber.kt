/*
 * Adapts a Completable's terminal events to callbacks. Subscribing turns progress on, and
 * completion or error turns it off before the outcome callback runs. Errors are sorted so that
 * authentication failures reach their own handler.
 */
package io.jalroren.network

import io.jalroren.domain.base.AppExceptions
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * These no-op defaults let callers pass only the handlers they need; the observer ignores whatever
 * value a callback returns.
 */
private val onFailureStub: (AppExceptions) -> Unit = {}
private val onAuthenticationErrorStub: (RequestException) -> Unit = {}
private val onSubscribeStub: (Disposable) -> Boolean = { false }
private val onProgressStub: (Boolean) -> Unit = {}

class CompletableRequestSubscriber(
    private val onComplete: () -> Any?,
    private val onFailure: (AppExceptions) -> Any? = onFailureStub,
    private val onAuthenticationError: (RequestException) -> Any? = onAuthenticationErrorStub,
    private val onShowProgress: (Boolean) -> Any? = onProgressStub,
    private val onSubscribed: (Disposable) -> Any? = onSubscribeStub
) : CompletableObserver {

    /**
     * onSubscribed runs before progress is shown, so the caller holds the Disposable before any UI
     * callback fires.
     */
    override fun onSubscribe(d: Disposable) {
        onSubscribed(d)
        onShowProgress(true)
    }

    override fun onComplete() {
        onShowProgress(false)
        onComplete.invoke()
    }

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        onShowProgress(false)
        // Throwables that are not AppExceptions are wrapped, with an empty message when they have
        // none, to fit onFailure's parameter type.
        when (throwable) {
            is RequestException ->
                if (throwable.kind == RequestException.Kind.AUTHENTICATION_ERROR) onAuthenticationError(throwable)
                else onFailure(throwable)
            is AppExceptions -> onFailure(throwable)
            else -> onFailure(AppExceptions(throwable.message ?: "", throwable))
        }
    }
}
