package com.welmeno.mydeft.android.vdp.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the class-name key from KeyModule.provide. create returns one shared instance
 * built lazily by the holder class, and provide fails on a null result instead of passing it on.
 */
public final class VdpStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VdpStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VdpStreamViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VdpStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VdpStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
