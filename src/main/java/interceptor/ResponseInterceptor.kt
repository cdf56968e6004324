package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** The last interceptor of the API client (NetworkModule): it passes each response on as it came. */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
