/*
 * Supplies a Retrofit GsonConverterFactory to Dagger. Each get() pulls a Gson from the injected
 * provider and passes it to NetworkModule.INSTANCE, and a null result throws instead of being
 * returned.
 */
package io.jalroren.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
  /**
   * This is a raw Provider, so a provider of anything but Gson compiles and fails only at the cast
   * in get().
   */
  private final Provider gsonProvider;

  @Override
  public GsonConverterFactory get() {
    return provideGsonConverter((Gson) gsonProvider.get());
  }

  public NetworkModule_ProvideGsonConverterFactory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static NetworkModule_ProvideGsonConverterFactory create(Provider gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactory(gsonProvider);
  }

  public static GsonConverterFactory provideGsonConverter(Gson gson) {
    GsonConverterFactory converterFactory = NetworkModule.INSTANCE.provideGsonConverter(gson);
    dagger.internal.Preconditions.checkNotNullFromProvides(converterFactory);
    return converterFactory;
  }
}
