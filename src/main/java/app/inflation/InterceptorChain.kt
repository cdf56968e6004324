/*
 * Passes an InflateRequest through a fixed list of interceptors that ends with a
 * FallbackInterceptor, and returns the InflateResult the first interceptor produces.
 */
package app.inflation

import app.chain.RealInterceptorChain
import app.inflation.internal.DefaultFallbackViewCreator
import app.inflation.internal.FallbackInterceptor

class InterceptorChain
constructor(
    private val sourceInterceptors: List<Interceptor>,
) {
    // Copies the given list and appends the fallback, so the list always ends with it and is never
    // empty.
    private val interceptors = ArrayList(sourceInterceptors + FallbackInterceptor())
    private val enabled = true
    private val strict = true

    companion object {
        private var instance: InterceptorChain? = null

        private val reflectiveFallbackViewCreator: FallbackViewCreator by lazy { DefaultFallbackViewCreator() }

        @JvmStatic
        public fun getInstance(): InterceptorChain {
            // The first call builds a chain whose only interceptor is the fallback and stores it;
            // later calls reuse it.
            return instance ?: InterceptorChain(ArrayList<Interceptor>().toList()).also {
                instance = it
            }
        }

    }


    fun proceed(request: InflateRequest): InflateResult {
        if (interceptors.size <= 0) {
            throw AssertionError("no interceptors added to the chain")
        }
        // The first interceptor runs now; the chain it receives resumes at the second one.
        val realInterceptorChain = RealInterceptorChain(interceptors, 1, request)
        return interceptors[0].intercept(realInterceptorChain)
    }
}
