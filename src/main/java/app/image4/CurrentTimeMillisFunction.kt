/*
 * Wraps System.currentTimeMillis as a zero-argument function reference returning Long, so the
 * shared CURRENT_TIME_MILLIS instance can be passed wherever a () -> Long clock is expected.
 */
package app.image4

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Long {
    companion object {
        @JvmField val CURRENT_TIME_MILLIS: CurrentTimeMillisFunction =
            CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }

    override fun invoke(): Long = System.currentTimeMillis()
}
