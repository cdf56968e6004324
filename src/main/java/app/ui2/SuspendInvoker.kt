/*
 * Calls the stored suspend function with each value and the fixed arg.
 */
package app.ui2

class SuspendInvoker(private val suspendFn: suspend (Hc.A_2, U.T_2) -> Any?, private val arg: U.T_2) {
    suspend fun call(value: Hc.A_2) {
        suspendFn.invoke(value, arg)
    }
}
