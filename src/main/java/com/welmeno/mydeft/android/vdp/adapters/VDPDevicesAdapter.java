/*
 * Lists doorbell devices from a Firebase Realtime Database query, each row with a name, an online
 * status dot, a video surface and playback controls. onBindViewHolder fills the name and status
 * and stores the row's position in the name view's tag; the holder's single click handler reads
 * that tag back to look up the device id with getItem. Playback actions are forwarded to the
 * hosting VDPActivity, which must be the context, while the next button goes through the
 * OnClickListener given to the constructor. Exceptions in binding or clicking are printed and
 * reported to Crashlytics instead of propagating.
 */
package com.welmeno.mydeft.android.vdp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPActivity;
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel;

import org.webrtc.SurfaceViewRenderer;

import pl.droidsonroids.gif.GifImageView;

public class VDPDevicesAdapter extends FirebaseRecyclerAdapter<VDPDeviceModel, VDPDevicesAdapter.VDPDeviceViewHolder> {

    private Context context;
    /**
     * Receives onNextClick with the current device id when a row's next button is pressed.
     */
    private VDPDevicesAdapter.OnClickListener listener;

    public VDPDevicesAdapter(Context context, FirebaseRecyclerOptions<VDPDeviceModel> options, VDPDevicesAdapter.OnClickListener listener) {
        super(options);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Inner, non-static class so it can call the adapter's getItem and reach context and listener.
     */
    public class VDPDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SurfaceViewRenderer videoView;
        public ImageView playVdpIv, soundIv, fullScreenIv, pauseIv, nextScreenIv;
        public TextView nameTV, vdpStatus;
        public GifImageView loadingBar;

        public VDPDeviceViewHolder(View view){
            super(view);

            playVdpIv = view.findViewById(R.id.play_iv);
            soundIv = view.findViewById(R.id.sound_iv);
            fullScreenIv = view.findViewById(R.id.fullscreen_iv);
            pauseIv = view.findViewById(R.id.action_iv);
            nextScreenIv = view.findViewById(R.id.next_iv);
            loadingBar = view.findViewById(R.id.loader_iv);
            videoView = view.findViewById(R.id.videoView);
            nameTV = view.findViewById(R.id.name_tv);
            vdpStatus = view.findViewById(R.id.vdp_status_tv);

            playVdpIv.setOnClickListener(this);
            soundIv.setOnClickListener(this);
            fullScreenIv.setOnClickListener(this);
            pauseIv.setOnClickListener(this);
            nextScreenIv.setOnClickListener(this);
        }

        /**
         * One handler for all five buttons, chosen by view id; the pause and sound buttons keep
         * their toggle state in their own tags.
         */
        @Override
        public void onClick(View view) {

            try {

                // Click Listener of play video btn
                if(view.getId() == R.id.play_iv){

                    // Swaps the play button for the loading animation while the activity starts
                    // the stream into this row's renderer.
                    playVdpIv.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);

                    ((VDPActivity)context).startStream(videoView, getItem((int) nameTV.getTag()).getId());

                    Log.d(getClass().toString(),"VDP Device Adapter");

                }

                // Click Listener of start/pause streaming
                else if(view.getId() == R.id.action_iv){

                    // An untagged button counts as playing, so the first press pauses: tag null
                    // becomes pause and shows the play icon; the next press sets play and shows
                    // the pause icon.
                    if(view.getTag() == null || view.getTag().equals("play")){

                        view.setTag("pause");
                        ((VDPActivity)context).pauseVideo();
                        pauseIv.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_play_arrow_24));

                    } else {

                        view.setTag("play");
                        ((VDPActivity)context).playVideo();
                        pauseIv.setImageDrawable(context.getDrawable(R.drawable.ic_pause_black_24dp));
                    }
                    
                }

                // Click Listener of vol onOff
                else if(view.getId() == R.id.sound_iv){

                    // Opposite default to the pause toggle: an untagged button takes the else
                    // branch, so the first press mutes; after that the tag mute leads to unmute,
                    // and unmute back to mute.
                    if(view.getTag() != null && !view.getTag().equals("unmute")){

                        view.setTag("unmute");
                        ((VDPActivity)context).unMuteVideo();
                        soundIv.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_volume_up_24));

                    } else {

                        view.setTag("mute");
                        ((VDPActivity)context).muteVideo();
                        soundIv.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_volume_off_24));

                    }
                }

                // Click Listener of skip to next streaming
                else if(view.getId() == R.id.next_iv){
                    // Resets the row to its idle look, with only the play button visible, before
                    // the renderer is released and the listener is given this row's device id.
                    loadingBar.setVisibility(View.GONE);
                    soundIv.setVisibility(View.GONE);
                    pauseIv.setVisibility(View.GONE);
                    fullScreenIv.setVisibility(View.GONE);
                    playVdpIv.setVisibility(View.VISIBLE);

                    if(videoView != null){
                        videoView.release();
                    }

                    listener.onNextClick(getItem((int) nameTV.getTag()).getId());
                }

                // Click Listener of full Screen
                else if(view.getId() == R.id.fullscreen_iv){
                    ((VDPActivity)context).fullScreenStreaming();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    @Override
    protected void onBindViewHolder(@NonNull VDPDeviceViewHolder holder, int position, @NonNull VDPDeviceModel model) {
        try {

            // Set Text Values from received data model
            if (model.getName() != null && !model.getName().equals("")) {
                holder.nameTV.setText(model.getName());
            }


            // Set VDP device status colour from received data model
            GradientDrawable drawable = (GradientDrawable) holder.vdpStatus.getBackground();
            // One fill colour for online devices and another for offline ones.
            if (model.isOnline()) {
                drawable.setColor(Color.parseColor("#5EDA8D"));
            } else {
                drawable.setColor(Color.parseColor("#FF6A53"));
            }
            // The position stored here is what onClick casts back to int to find this row's model.
            holder.nameTV.setTag(position);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public void notifyItem(int position){


    }

    @Override
    public VDPDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vdp_device_list_item, parent, false);

        return new VDPDeviceViewHolder(view);
    }

    @Override
    public void onDataChanged() {
        // Called after each snapshot is applied, letting the activity react through
        // notifyDataloading.
        super.onDataChanged();

        ((VDPActivity)context).notifyDataloading();

    }

    /**
     * Callback for the next button, receiving the id of the device in the row that was pressed.
     */
    public interface OnClickListener {
        void onNextClick(String hardwareId);
    }
}
