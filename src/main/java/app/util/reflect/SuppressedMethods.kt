/*
 * Looks up Throwable.addSuppressed by reflection once, when the companion is first initialized,
 * and keeps it in addSuppressed, or null if no method matches.
 */
package app.util.reflect

import java.lang.reflect.Method

abstract class SuppressedMethods {

    companion object {
        /** `Throwable.addSuppressed(Throwable)`, or null when it is not available. */
        @JvmField
        val addSuppressed: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressed = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
