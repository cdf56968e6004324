/*
 * Adapts an Observable's events to callbacks. Progress shows on subscribe and on each item, and it
 * hides on completion or error. Items reach onNextItem, completion calls onSuccess, and errors are
 * normalised to AppExceptions for onFailure.
 */
package io.jalroren.network

import io.jalroren.domain.base.AppExceptions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * These no-op defaults let callers pass only the callbacks they need.
 */
private val onFailureStub: (AppExceptions) -> Unit = {}
private val onNetworkErrorStub: (RequestException) -> Unit = {}
private val onSubscribeStub: (Disposable) -> Boolean = { false }
private val onProgressStub: (Boolean) -> Unit = {}

class ObservableRequestSubscriber<T : Any>(
    private val onSuccess: () -> Any?,
    private val onNextItem: (item: T) -> Any?,
    private val onFailure: (throwable: AppExceptions) -> Any? = onFailureStub,
    private val onShowProgress: (show: Boolean) -> Any? = onProgressStub,
    private val onSubscribed: (d: Disposable) -> Any? = onSubscribeStub
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        onSubscribed(d)
        onShowProgress(true)
    }

    override fun onComplete() {
        onShowProgress(false)
        onSuccess()
    }

    /**
     * Progress is turned on again for every item, so it stays visible until onComplete or onError
     * hides it.
     */
    override fun onNext(t: T) {
        onShowProgress(true)
        onNextItem(t)
    }

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        onShowProgress(false)
        if (throwable is RequestException) {
            handleRequestException(throwable)
        } else if (throwable is AppExceptions) {
            onFailure(throwable)
        } else {
            // Throwables that are not AppExceptions are wrapped with their message, or with an
            // empty one when it is null.
            onFailure(AppExceptions(throwable.message ?: "", throwable))
        }
    }

    /**
     * Unlike in CompletableRequestSubscriber, authentication errors get no separate callback and
     * reach onFailure like every other kind.
     */
    private fun handleRequestException(e: RequestException) {
        when (e.kind) {
            // Network errors go to onNetworkErrorStub and then to onFailure.
            RequestException.Kind.NO_NETWORK_ERROR -> {
                onNetworkErrorStub.invoke(e)
                onFailure(e)
            }
            else -> {
                onFailure(e)
            }
        }
    }
}
