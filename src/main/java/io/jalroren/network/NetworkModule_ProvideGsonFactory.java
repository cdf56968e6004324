/*
 * Supplies Gson to Dagger by calling NetworkModule.INSTANCE on every get(). This class caches
 * nothing and throws if the module returns null.
 */
package io.jalroren.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Gson provideGson() {
    Gson gson = NetworkModule.INSTANCE.provideGson();
    dagger.internal.Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  /**
   * Holds one shared, stateless factory, created when the holder class is first used, so create()
   * always returns the same object.
   */
  public static final class InstanceHolder {
    private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

    private InstanceHolder() {}

    public static NetworkModule_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
