package io.jalroren.network

import io.jalroren.domain.base.AppExceptions
import io.reactivex.disposables.Disposable

/**
 * No-op defaults so subscribers can leave out any handler. The subscribe stub returns false.
 */
val onFailureStub: (AppExceptions) -> Unit = {}
val onAuthenticationErrorStub: (RequestException) -> Unit = {}
val onSubscribeStub: (Disposable) -> Boolean = { false }
val onProgressStub: (Boolean) -> Unit = {}
