package io.jalroren.network;

import ad.C_2;

import android.content.Context;

import app.tasks.actions.f_2;

import ic.a_2;

import pd.b_2;

public final class NetworkModule_ProvideOkHttpClientFactory implements a_2 {
  private final a_2 appContextProvider;

  private final a_2 loggingInterceptorProvider;

  @Override
  public C_2 get() {
    // The context and interceptor are read from their providers on every get(), and NetworkModule
    // is asked again each time.
    return provideOkHttpClient((Context) appContextProvider.get(), (b_2) loggingInterceptorProvider.get());
  }

  /**
   * Argument order matters because both are a_2. Passing them swapped compiles and fails only at
   * get(), when the casts to Context and b_2 throw.
   */
  public NetworkModule_ProvideOkHttpClientFactory(a_2 appContextProvider,
      a_2 loggingInterceptorProvider) {
    this.appContextProvider = appContextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      a_2 appContextProvider,
      a_2 loggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(appContextProvider, loggingInterceptorProvider);
  }

  public static C_2 provideOkHttpClient(Context appContext,
      b_2 loggingInterceptor) {
    C_2 okHttpClient = NetworkModule.INSTANCE.provideOkHttpClient(appContext, loggingInterceptor);
    f_2.D(okHttpClient);
    return okHttpClient;
  }
}
