/*
 * Supplies a Retrofit instance to Dagger by resolving two inputs on each get(): an OkHttpClient
 * and a GsonConverterFactory, both cast from raw Providers and passed to NetworkModule.INSTANCE.
 * The module's result is null-checked before it is returned, so a null from the module surfaces as
 * an exception here rather than as a null Retrofit. Nothing is cached in this class.
 */
package io.jalroren.network;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideMarnRxJavaRetrofitFactory implements Factory<Retrofit> {
  private final Provider okHttpClientProvider;

  private final Provider gsonConverterFactoryProvider;

  @Override
  public Retrofit get() {
    return provideMarnRxJavaRetrofit((OkHttpClient) okHttpClientProvider.get(), (GsonConverterFactory) gsonConverterFactoryProvider.get());
  }

  /**
   * Both parameters are raw Providers, so swapping them compiles. The mismatch only appears
   * as a ClassCastException when get() casts the results.
   */
  public NetworkModule_ProvideMarnRxJavaRetrofitFactory(
      Provider okHttpClientProvider,
      Provider gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  public static NetworkModule_ProvideMarnRxJavaRetrofitFactory create(
      Provider okHttpClientProvider,
      Provider gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideMarnRxJavaRetrofitFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Both arguments go straight to the module, with no null check of their own.
   */
  public static Retrofit provideMarnRxJavaRetrofit(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideMarnRxJavaRetrofit(okHttpClient, gsonConverterFactory);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
