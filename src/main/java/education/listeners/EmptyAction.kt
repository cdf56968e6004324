/*
 * A ZeroArgFunction whose invoke has no effect.
 */
package education.listeners

import functions.ZeroArgFunction

object EmptyAction : ZeroArgFunction {
    override fun invoke() {
    }
}
