package com.welmeno.mydeft.android.vdp.activity;

import com.welmeno.mydeft.android.R;

/**
 * The stream screen on its newer layout (activity_vdpstream_view_new, the same views). Its
 * VdpStreamViewModel and RtcService are built as VDPStreamViewActivity builds them, through the
 * committed Hilt factory, since no Hilt component is generated for the app.
 */
public class VDPStreamViewActivityNew extends VDPStreamViewActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vdpstream_view_new;
    }
}
