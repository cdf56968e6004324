/*
 * Holds the resume state of FieldMapper.awaitLifecycle between suspensions. invokeSuspend stores
 * the delivered value, marks the label, and calls awaitLifecycle again with this same object, so
 * the call continues from the stored label and fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.image4

import androidx.lifecycle.r_2
import app.lifecycle.FieldMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.x_2

class CoroutineState(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var liveData: r_2? = null
    var resultRef: x_2? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed before re-entering the suspend function.
        label = label or Int.MIN_VALUE
        return FieldMapper.awaitLifecycle(null, this as Continuation<Any?>)
    }
}
