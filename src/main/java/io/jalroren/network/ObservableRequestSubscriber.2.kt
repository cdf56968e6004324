package io.jalroren.network

import io.reactivex.disposables.Disposable
import io.jalroren.domain.base.AppExceptions

/**
 * No-op defaults let callers omit handlers; the subscribe stub returns false.
 */
private val onFailureStub: (AppExceptions) -> Unit = {}
private val onNetworkErrorStub: (RequestException) -> Unit = {}
private val onSubscribeStub: (Disposable) -> Boolean = { false }
private val onProgressStub: (Boolean) -> Unit = {}
