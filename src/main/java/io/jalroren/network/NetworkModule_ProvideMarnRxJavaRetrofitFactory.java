package io.jalroren.network;

import Hd.U_2;

import ad.C_2;

import app.tasks.actions.f_2;

import ic.a_2;

public final class NetworkModule_ProvideMarnRxJavaRetrofitFactory implements a_2 {
  private final a_2 okHttpClientProvider;

  private final a_2 gsonConverterFactoryProvider;

  @Override
  public U_2 get() {
    // Both dependencies are fetched from their providers on every get(); nothing is cached in this
    // factory.
    return provideMarnRxJavaRetrofit((C_2) okHttpClientProvider.get(), (Jd.a_2) gsonConverterFactoryProvider.get());
  }

  /**
   * Both parameters have the same type a_2, so swapping them compiles. The mismatch only appears
   * as a ClassCastException when get() casts the results.
   */
  public NetworkModule_ProvideMarnRxJavaRetrofitFactory(
      a_2 okHttpClientProvider,
      a_2 gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  public static NetworkModule_ProvideMarnRxJavaRetrofitFactory create(
      a_2 okHttpClientProvider,
      a_2 gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideMarnRxJavaRetrofitFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static U_2 provideMarnRxJavaRetrofit(C_2 okHttpClient,
      Jd.a_2 gsonConverterFactory) {
    U_2 retrofit = NetworkModule.INSTANCE.provideMarnRxJavaRetrofit(okHttpClient, gsonConverterFactory);
    f_2.D(retrofit);
    return retrofit;
  }
}
