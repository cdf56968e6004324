/*
 * Supplies an OkHttpClient to Dagger. On each get() it takes a Context and an
 * HttpLoggingInterceptor from two raw providers, casts them and passes both to
 * NetworkModule.INSTANCE. A null client from the module throws rather than being returned. Its
 * output type matches the OkHttpClient input that NetworkModule_ProvideMarnRxJavaRetrofitFactory
 * casts from its first provider.
 */
package io.jalroren.network;

import okhttp3.OkHttpClient;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider appContextProvider;

  private final Provider loggingInterceptorProvider;

  @Override
  public OkHttpClient get() {
    // Both providers are read on every call, context first and then interceptor, so a provider
    // that creates new objects yields new ones for each client.
    return provideOkHttpClient((Context) appContextProvider.get(), (HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }

  /**
   * Argument order matters because both are raw Providers. Passing them swapped compiles and fails only at
   * get(), when the casts to Context and HttpLoggingInterceptor throw.
   */
  public NetworkModule_ProvideOkHttpClientFactory(Provider appContextProvider,
      Provider loggingInterceptorProvider) {
    this.appContextProvider = appContextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider appContextProvider,
      Provider loggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(appContextProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context appContext,
      HttpLoggingInterceptor loggingInterceptor) {
    OkHttpClient okHttpClient = NetworkModule.INSTANCE.provideOkHttpClient(appContext, loggingInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
