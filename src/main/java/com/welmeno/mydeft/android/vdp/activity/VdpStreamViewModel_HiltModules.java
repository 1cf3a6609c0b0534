/*
 * Registers VdpStreamViewModel with Hilt's view-model lookup. BindsModule adds the instance to a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings. Both must use the identical string so the key set matches the map.
 */
package com.welmeno.mydeft.android.vdp.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VdpStreamViewModel_HiltModules {
  private VdpStreamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmeno.mydeft.android.vdp.activity.VdpStreamViewModel")
    public abstract ViewModel binds(VdpStreamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmeno.mydeft.android.vdp.activity.VdpStreamViewModel";
    }
  }
}
