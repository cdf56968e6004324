/*
 * Unwraps the response envelope: a delegate converter parses the body into an ApiResponse, and
 * only its result field reaches the caller, cast to T.
 */
package io.jalroren.network

import io.jalroren.data.comman.ApiResponse
import io.jalroren.domain.base.ApiException
import okhttp3.ResponseBody
import retrofit2.Converter

class ApiResponseBodyConverter<T>(private val converter: Converter<ResponseBody, *>) :
    Converter<ResponseBody, T> {

    override fun convert(responseBody: ResponseBody): T {
        val response = converter.convert(responseBody) as ApiResponse<*>?
            ?: throw ApiException("", null)
        // A false ok flag becomes a service-error RequestException with the server message, or an
        // empty one when it is null.
        if (!response.ok)
            throw RequestException(
                response.message.orEmpty(), "",
                RequestException.Kind.SERVICE_ERROR,
                ApiException(response.message.orEmpty(), null)
            )
        return response.result as T
    }
}
