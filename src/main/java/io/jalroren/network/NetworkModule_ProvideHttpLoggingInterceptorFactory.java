/*
 * Supplies an OkHttp HttpLoggingInterceptor to Dagger. Both get() and the static
 * provideHttpLoggingInterceptor ask NetworkModule.INSTANCE for one, caching nothing in this class,
 * and they throw if the module returns null.
 */
package io.jalroren.network;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static path usable without a factory instance. It shares the null check that get() relies on,
   * so both routes behave the same.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = NetworkModule.INSTANCE.provideHttpLoggingInterceptor();
    dagger.internal.Preconditions.checkNotNullFromProvides(loggingInterceptor);
    return loggingInterceptor;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {}

    public static NetworkModule_ProvideHttpLoggingInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
