/*
 * Wraps Retrofit's RxJava2 call adapter so that failures of Single, Observable and Completable
 * calls reach subscribers as RequestException. The factory gets the stock adapter for the return
 * type and wraps it, and adapt adds onErrorResumeNext, which routes each throwable through
 * convertToRequestException. HTTP errors are decoded with Retrofit's registered body converter to
 * read the message from the ApiResponse error envelope. They are then classified by status code.
 */
package io.jalroren.network

import io.jalroren.data.comman.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException

class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *> {
        val rxCallAdapter =
            RxJava2CallAdapterFactory.create().get(returnType, annotations, retrofit)
        // The wrapper keeps the Retrofit instance so it can later find a converter for error
        // bodies.
        return RxJava2CallAdapterWrapper(retrofit, rxCallAdapter as CallAdapter<out Any, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        fun create() = ErrorHandlingCallAdapterFactory()
    }

    class RxJava2CallAdapterWrapper<R>(
        private val retrofit: Retrofit,
        private val callAdapter: CallAdapter<R, Any>
    ) : CallAdapter<R, Any> {

        /**
         * Looks up Retrofit's registered converter for type and applies it to the error body. A
         * null body yields null, and an IOException is logged and also yields null. Any other
         * exception propagates to the caller.
         */
        private fun <T> getErrorBodyAs(
            body: ResponseBody?,
            type: Type
        ): T {
            return try {
                val converter: Converter<ResponseBody, *> = retrofit.responseBodyConverter<Any>(type, arrayOf())
                body?.let { converter.convert(it) } as T
            } catch (e: IOException) {
                Log.e("ErrorHandlingCall", "e", e)
                null as T
            }
        }

        /**
         * Any status the inner block reaches returns straight from this function. The trailing let
         * runs only when reading the response or its code throws, or when the error body is an
         * envelope that the body converter refuses with the server's message.
         */
        private fun handleHttpException(e: HttpException): Throwable = let {
            val response: retrofit2.Response<*> = try {
                e.response()!!
            } catch (e: Exception) {
                // Labelled returns hand a (status code, throwable) pair to the trailing let. A
                // missing response gives a null code, which the fallback turns into an unexpected
                // error.
                return@let null to e
            }

            response.raw().let { rawResponse ->
                val statusCode = try {
                    rawResponse.code
                } catch (e: Exception) {
                    return@let null to e
                }
                val errorBody = try {
                    getErrorBodyAs<ApiResponse<*>?>(response.errorBody(), ApiResponse::class.java)
                } catch (e: RequestException) {
                    // A RequestException from the converter keeps the status code. For example, a
                    // 404 becomes a service error carrying that exception's message and the text
                    // "404".
                    return@let statusCode to e
                } catch (e: Exception) {
                    // Any other conversion failure leaves errorBody null, so the message below is
                    // empty rather than the call aborting.
                    null
                }

                val errorMessage = (errorBody as? ApiResponse<*>)?.message.orEmpty()
                // Listed statuses become service errors with the code as text, and 401 becomes an
                // authentication error. Anything else, e.g. 422, is an unexpected error, and every
                // branch passes the HttpException along.
                when (rawResponse.code) {
                    400, 403, 404, 409, 500, 501, 502, 503, 504 -> {
                        return RequestException.serviceError(errorMessage, statusCode.toString(), e)
                    }
                    401 -> {
                        return RequestException.authenticationError(errorMessage, e)
                    }
                    else -> return RequestException.unexpectedError(e)
                }
            }
        }.let { (statusCode, throwable) ->
            if (statusCode == 401) {
                // The message comes from the throwable that interrupted parsing, while the cause
                // stays the original HttpException.
                RequestException.authenticationError(throwable.message ?: "", cause = e)
            } else if (statusCode in listOf(400, 402, 403, 404, 409, 500, 501, 502, 503, 504)) {
                RequestException.serviceError(throwable.message ?: "", "$statusCode", cause = e)
            } else {
                RequestException.unexpectedError(cause = e)
            }
        }

        private fun handleNetworkException(e: IOException) = RequestException.networkError(e)

        /**
         * Only Single, Observable and Completable are wrapped. Any other adapted object, such as a
         * Flowable or Maybe, passes through with its errors unconverted.
         */
        override fun adapt(call: Call<R>): Any {
            val rxObject = callAdapter.adapt(call)

            when (rxObject) {
                is Single<*> -> return rxObject.onErrorResumeNext {
                    Single.error(convertToRequestException(it))
                }
                is Observable<*> -> return rxObject.onErrorResumeNext { throwable: Throwable ->
                    Observable.error(
                        convertToRequestException(throwable)
                    )
                }
                is Completable -> return rxObject.onErrorResumeNext { throwable: Throwable ->
                    Completable.error(
                        convertToRequestException(throwable)
                    )
                }
                else -> return rxObject
            }
        }

        /**
         * SocketTimeoutException is an IOException, so it must be tested before the IOException
         * branch, or timeouts would be reported as network errors. Existing RequestExceptions pass
         * through unchanged and are never rewrapped.
         */
        fun convertToRequestException(throwable: Throwable) = when (throwable) {
            is RequestException -> {
                throwable
            }
            is HttpException -> {
                handleHttpException(throwable)
            }
            is SocketTimeoutException -> {
                RequestException.timeoutError(throwable)
            }
            is IOException -> {
                handleNetworkException(throwable)
            }
            else -> {
                RequestException.unexpectedError(throwable)
            }
        }

        /**
         * Delegating keeps the body converter chosen for the same type the RxJava adapter expects.
         */
        override fun responseType(): Type =
            callAdapter.responseType()
    }
}
