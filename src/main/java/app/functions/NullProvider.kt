/*
 * A single shared zero-argument function whose every call returns null.
 */
package app.functions

object NullProvider : ZeroArgFunction {
    override fun invoke(): Any? = null
}
