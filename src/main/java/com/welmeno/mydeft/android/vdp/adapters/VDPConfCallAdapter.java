/*
 * Shows one video tile per conference-call peer in a RecyclerView, each tile rendering the first
 * video track of that peer's media stream. Peers are appended with setModelData and removed by
 * position with removeModelData, and both post their list notifications to the UI thread through
 * the hosting Activity. Binding detaches whatever track a recycled holder last showed before
 * attaching the new one, so a renderer never receives frames from two peers at once. The context
 * must be a VDPStreamViewActivity, since binding and removal cast it to call initVideos and read
 * confCallRV.
 */
package com.welmeno.mydeft.android.vdp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.VDPConfCallPeerModel;
import com.welmeno.mydeft.android.vdp.activity.VDPStreamViewActivity;

import java.util.ArrayList;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class VDPConfCallAdapter extends RecyclerView.Adapter<VDPConfCallAdapter.VDPConfcallVH> {

    private Context context;

    private final ArrayList<VDPConfCallPeerModel> vdpConfCallPeerModelArrayList;

    public static class VDPConfcallVH extends RecyclerView.ViewHolder{

        private RelativeLayout layout;
        private SurfaceViewRenderer surfaceViewRenderer;
        /**
         * Track currently sinking into this holder's renderer, kept so a later bind can remove
         * that sink before the view is reused; null when nothing is attached.
         */
        private VideoTrack boundTrack;
        public VDPConfcallVH(View v) {
            super(v);
            layout = v.findViewById(R.id.p1_layout);
            surfaceViewRenderer = v.findViewById(R.id.p1_surface);
        }
    }

    public VDPConfCallAdapter(Context context, ArrayList<VDPConfCallPeerModel> vdpConfCallPeerModelArrayList){
        this.context = context;
        this.vdpConfCallPeerModelArrayList = vdpConfCallPeerModelArrayList;
    }

    @NonNull
    @Override
    public VDPConfcallVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vdp_confcall_list_item,parent,false);
        return new VDPConfcallVH(view);
    }

    public void setModelData(VDPConfCallPeerModel newModel){
        if (null==newModel) return;
        try {
            // The index taken before the add is the new item's position: with 2 peers listed it is
            // 2, the list grows to 3, and notifyItemInserted(2) is posted.
            int lastItemIndex = vdpConfCallPeerModelArrayList.size();
            vdpConfCallPeerModelArrayList.add(newModel);

            ((Activity)context).runOnUiThread(() -> {
                notifyItemInserted(lastItemIndex);
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void removeModelData(int viewPosition){
        try {
            ((Activity)context).runOnUiThread(()->{
                // Positions at or past the list size are ignored, as is any call made while the
                // activity's confCallRV is null.
                if(vdpConfCallPeerModelArrayList!= null && viewPosition < vdpConfCallPeerModelArrayList.size() && ((VDPStreamViewActivity)context).confCallRV!=null){

                    vdpConfCallPeerModelArrayList.remove(viewPosition);
                    // Full refresh rather than notifyItemRemoved, so every later tile is rebound
                    // to its shifted position.
                    notifyDataSetChanged();


                }
            });


        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VDPConfcallVH holder, int position) {
        try {
            VDPConfCallPeerModel model = vdpConfCallPeerModelArrayList.get(position);
            ((Activity)context).runOnUiThread(()->{

                // A renderer with no tag is released and handed to the activity's initVideos
                // before use; a tagged one is only re-tagged with 1.
                if(holder.surfaceViewRenderer.getTag() == null){
                    holder.surfaceViewRenderer.release();
                    ((VDPStreamViewActivity)context).initVideos(holder.surfaceViewRenderer);
                }else
                {
                    holder.surfaceViewRenderer.setTag(1);
                }

                // The track bound earlier to this renderer is detached first.
                if (holder.boundTrack != null) {
                    holder.boundTrack.removeSink(holder.surfaceViewRenderer);
                    holder.boundTrack = null;
                }

                // Only the first video track is shown; a peer with no stream or no video tracks
                // leaves the renderer with no sink.
                if (model.getMediaStream() != null && model.getMediaStream().videoTracks.size() > 0){
                    VideoTrack track = model.getMediaStream().videoTracks.get(0);
                    track.addSink(holder.surfaceViewRenderer);
                    holder.boundTrack = track;

                }
            });



        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public VDPConfCallPeerModel getItemData(int index){
        // Returns null for a null list or for an index at or beyond its size instead of throwing.
        if(vdpConfCallPeerModelArrayList==null) return null;
        else if(index<vdpConfCallPeerModelArrayList.size())
            return vdpConfCallPeerModelArrayList.get(index);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        if (vdpConfCallPeerModelArrayList != null) {
            return vdpConfCallPeerModelArrayList.size();
        }

        return 0;
    }


}
