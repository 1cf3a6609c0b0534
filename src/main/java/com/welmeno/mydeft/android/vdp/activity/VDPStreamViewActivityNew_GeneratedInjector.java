package com.welmeno.mydeft.android.vdp.activity;

/**
 * Declares how a VDPStreamViewActivityNew instance receives its injected dependencies.
 */
public interface VDPStreamViewActivityNew_GeneratedInjector {
  void injectVDPStreamViewActivityNew(VDPStreamViewActivityNew vDPStreamViewActivityNew);
}
