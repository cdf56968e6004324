/*
 * Builds the networking stack by hand, with providers called in order: Gson, its converter
 * factory, the logging interceptor, the OkHttp client, then Retrofit. The client runs the logging,
 * token and response interceptors in that order. Retrofit joins the client with the error-handling
 * call adapter and ApiResponseFactory wrapping the Gson converter.
 */
package io.jalroren.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.ResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun provideGson() = GsonBuilder().create()

    fun provideGsonConverter(gson: Gson) = GsonConverterFactory.create(gson)

    fun provideHttpLoggingInterceptor() =
        HttpLoggingInterceptor()
            .apply {
                // Level NONE logs nothing even though the interceptor stays in the chain.
                level = HttpLoggingInterceptor.Level.NONE
            }

    fun provideOkHttpClient(
        appContext: Context,
        loggingInterceptor: HttpLoggingInterceptor
    ) = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(NetworkInterceptor(appContext))
        .addInterceptor(ResponseInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun provideMarnRxJavaRetrofit(
        okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory
    ) = Retrofit.Builder()
        .apply {
            // A system property can replace the base URL, which Retrofit requires to end with a
            // slash. The default contains /v1/api/, the path NetworkInterceptor looks for before
            // adding headers.
            baseUrl(System.getProperty("jalroren.api.url", "https://api-v2.service.example/v1/api/"))
            client(okHttpClient)
            addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
            addConverterFactory(ApiResponseFactory(gsonConverterFactory))
        }.build()
}
