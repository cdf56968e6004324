package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// Never returns normally: collecting a shared flow does not complete.
internal suspend fun <T> SharedFlow<T>.flowCollectSuspend(collector: FlowCollector<T>): Nothing {
    // A fresh ref is made per call, so nothing held in it is shared between separate collections.
    val previous = Ref.ObjectRef<Any?>()
    collect(ValueCollector(previous, collector))
}
