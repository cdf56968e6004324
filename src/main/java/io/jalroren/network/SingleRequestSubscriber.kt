/*
 * Adapts an RxJava SingleObserver to plain callbacks: subscribing hands over the Disposable and
 * shows progress, and success or error hides progress before delivering the value or the routed
 * error. Errors are sorted into authentication failures, other request failures, app exceptions
 * and wrapped foreign throwables. Every callback except onNext defaults to a no-op stub.
 */
package io.jalroren.network

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.jalroren.domain.base.AppExceptions

private val onFailureStub: (AppExceptions) -> Unit = {}
private val onAuthenticationErrorStub: (RequestException) -> Unit = {}
/**
 * The Boolean this returns is ignored by onSubscribe.
 */
private val onSubscribeStub: (Disposable) -> Boolean = { false }
private val onProgressStub: (Boolean) -> Unit = {}

class SingleRequestSubscriber<T : Any>(
    private val onNext: (T) -> Any?,
    private val onFailure: (AppExceptions) -> Any? = onFailureStub,
    private val onAuthenticationError: (RequestException) -> Any? = onAuthenticationErrorStub,
    private val onShowProgress: (Boolean) -> Any? = onProgressStub,
    private val onSubscribed: (Disposable) -> Any? = onSubscribeStub
) : SingleObserver<T> {

    /**
     * Only AUTHENTICATION_ERROR reaches onAuthenticationError; every other kind goes to onFailure.
     */
    private fun handleRequestException(e: RequestException) {
        when (e.kind) {
            RequestException.Kind.AUTHENTICATION_ERROR -> onAuthenticationError(e)
            else -> onFailure(e)
        }
    }

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        // Progress is hidden before the error is routed, the same order as onSuccess.
        onShowProgress(false)
        when (val error = throwable) {
            is RequestException -> {
                handleRequestException(error)
            }
            is AppExceptions -> {
                onFailure(error)
            }
            else -> {
                // Foreign throwables are wrapped, with a null message replaced by an empty string.
                onFailure(AppExceptions(error.message ?: "", error))
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        // The Disposable is handed over before progress is shown.
        onSubscribed(d)
        onShowProgress(true)
    }

    override fun onSuccess(t: T) {
        onShowProgress(false)
        onNext(t)
    }
}
