/*
 * Plugs into Retrofit as a Converter.Factory: for each requested type, both methods derive a value
 * from typeFactory's e field and that type, then wrap it with typeFactory into the converter
 * Retrofit uses for request or response bodies. Only the request converter also receives
 * contentType.
 */
package app.network.converter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class JsonConverterFactory(
    val contentType: ad.y_2,
    val typeFactory: i.s_2
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val serializer = r6.b_2.J((typeFactory.e as Xc.c_2).b, type)
        return V5.d_2(contentType, serializer, typeFactory, 25)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val serializer = r6.b_2.J((typeFactory.e as Xc.c_2).b, type)
        return io.sentry.internal.debugmeta.c_2(12, serializer, typeFactory)
    }

}
