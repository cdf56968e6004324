/*
 * A context wrapper that answers layout-inflater lookups with its own ViewPumpLayoutInflater and
 * passes every other service name to the base context.
 */
package app.inflation

import android.content.Context
import android.content.ContextWrapper
import app.gateway.LambdaDispatcher
import app.inflation.internal.ViewPumpLayoutInflater

class ViewPumpContextWrapper constructor(base: Context?) : ContextWrapper(base) {

    /**
     * Built on the first lookup, without locking.
     */
    private val inflater: ViewPumpLayoutInflater by lazy(LazyThreadSafetyMode.NONE, LambdaDispatcher(this, 20))

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            return inflater
        }
        return super.getSystemService(name)
    }
}
