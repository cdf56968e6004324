package io.jalroren.network;

import a8.n_2;

import app.tasks.actions.f_2;

import ic.a_2;

public final class NetworkModule_ProvideGsonConverterFactory implements a_2 {
  private final a_2 gsonProvider;

  @Override
  public Jd.a_2 get() {
    // The provider result is cast without a check. If the provider yields another type,
    // ClassCastException is thrown here at get(), not at construction.
    return provideGsonConverter((n_2) gsonProvider.get());
  }

  public NetworkModule_ProvideGsonConverterFactory(a_2 gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static NetworkModule_ProvideGsonConverterFactory create(a_2 gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactory(gsonProvider);
  }

  /**
   * Static, so it can be called without a factory instance. Nothing is cached; each call asks
   * NetworkModule again.
   */
  public static Jd.a_2 provideGsonConverter(n_2 gson) {
    Jd.a_2 converterFactory = NetworkModule.INSTANCE.provideGsonConverter(gson);
    f_2.D(converterFactory);
    return converterFactory;
  }
}
