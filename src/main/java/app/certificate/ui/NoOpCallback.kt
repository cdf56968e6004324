/*
 * Zero-argument callback that does nothing and returns Unit; NO_OP is a shared instance.
 */
package app.certificate.ui

import app.functions.ZeroArgFunction

class NoOpCallback(arity: Int) : ZeroArgFunction {
    override fun invoke(): Any = Unit

    companion object {
        val NO_OP = NoOpCallback(0)
    }
}
