package io.jalroren.network;

import a8.n_2;

import app.tasks.actions.f_2;

import ic.a_2;

public final class NetworkModule_ProvideGsonFactory implements a_2 {
  @Override
  public n_2 get() {
    return provideGson();
  }

  /**
   * Always returns the one shared factory, since it holds no state.
   */
  public static NetworkModule_ProvideGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static n_2 provideGson() {
    n_2 gson = NetworkModule.INSTANCE.provideGson();
    f_2.D(gson);
    return gson;
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first used, which the JVM does once and
   * thread-safely.
   */
  public static final class InstanceHolder {
    private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

    private InstanceHolder() {}

    public static NetworkModule_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
