package io.jalroren.network

import io.jalroren.data.comman.ApiResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads each response as the {ok, code, message, errors, result} envelope of the declared type and
 * hands it to ApiResponseBodyConverter; request bodies go through the wrapped factory as they are.
 */
class ApiResponseFactory(private val factory: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val envelopeType = object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
            override fun getRawType(): Type = ApiResponse::class.java
            override fun getOwnerType(): Type? = null
        }
        val converter = factory.responseBodyConverter(envelopeType, annotations, retrofit) ?: return null
        return ApiResponseBodyConverter<Any?>(converter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
