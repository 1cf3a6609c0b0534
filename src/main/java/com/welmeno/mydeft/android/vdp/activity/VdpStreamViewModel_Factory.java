/*
 * Dagger factory that builds a VdpStreamViewModel from a VDPRepository provider. Each get() pulls
 * a repository from the provider and passes it to newInstance, which constructs a new view model,
 * so no instance is shared between calls.
 */
package com.welmeno.mydeft.android.vdp.activity;

import com.welmeno.mydeft.android.vdp.repository.VDPRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VdpStreamViewModel_Factory implements Factory<VdpStreamViewModel> {
  private final Provider<VDPRepository> repositoryProvider;

  public VdpStreamViewModel_Factory(Provider<VDPRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VdpStreamViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VdpStreamViewModel_Factory create(Provider<VDPRepository> repositoryProvider) {
    return new VdpStreamViewModel_Factory(repositoryProvider);
  }

  public static VdpStreamViewModel newInstance(VDPRepository repository) {
    return new VdpStreamViewModel(repository);
  }
}
