/*
 * A zero-argument function object whose invocation does nothing and simply returns Unit.
 */
package app.worktime.ui

import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal object UnitFunction : Lambda<Any?>(0), ZeroArgFunction {
    override fun invoke() = Unit
}
