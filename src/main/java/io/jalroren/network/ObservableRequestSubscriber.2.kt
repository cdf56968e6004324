package io.jalroren.network

import events.EventWrapper
import io.jalroren.domain.base.AppExceptions

/**
 * No-op defaults let callers omit handlers; the subscribe stub returns false.
 */
private val onFailureStub: (AppExceptions) -> Unit = {}
private val onNetworkErrorStub: (RequestException) -> Unit = {}
private val onSubscribeStub: (EventWrapper) -> Boolean = { false }
private val onProgressStub: (Boolean) -> Unit = {}
