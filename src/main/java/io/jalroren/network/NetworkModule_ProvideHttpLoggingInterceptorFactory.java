package io.jalroren.network;

import app.tasks.actions.f_2;

import ic.a_2;

import pd.b_2;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements a_2 {
  @Override
  public b_2 get() {
    return provideHttpLoggingInterceptor();
  }

  /**
   * Every call returns the same stateless factory. get() still calls NetworkModule each time, with
   * no caching here.
   */
  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static b_2 provideHttpLoggingInterceptor() {
    b_2 loggingInterceptor = NetworkModule.INSTANCE.provideHttpLoggingInterceptor();
    f_2.D(loggingInterceptor);
    return loggingInterceptor;
  }

  /**
   * Class initialisation creates INSTANCE once and thread-safely on first use, without explicit
   * locking.
   */
  public static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {}

    public static NetworkModule_ProvideHttpLoggingInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
