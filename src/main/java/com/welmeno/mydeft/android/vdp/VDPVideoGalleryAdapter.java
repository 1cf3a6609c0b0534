/*
 * Binds each video file name from a shared list to a grid cell: Glide loads a preview from the
 * file, and tapping the cell asks another app to play it. The list is the caller's own object, so
 * items change only when the caller edits it and notifies the adapter.
 */
package com.welmeno.mydeft.android.vdp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welmeno.mydeft.android.R;

import java.io.File;
import java.util.ArrayList;

public class VDPVideoGalleryAdapter extends RecyclerView.Adapter<VDPVideoGalleryAdapter.GalleryViewHolder>{
    /**
     * Held by reference, not copied; the activity fills it after constructing this adapter.
     */
    final private ArrayList<String> videoList;
    final private Context context;

    public VDPVideoGalleryAdapter(Context context, ArrayList<String> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_video_item_layout, parent,false);
        return new GalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        // Joins the video directory with the stored name, so clip.mp4 becomes the directory path
        // followed by /clip.mp4. The name must be a plain file name in that directory.
        String path=GalleryDataOperations.getDirectoryPathVideo()+ "/"+videoList.get(position);
        Uri uri = Uri.fromFile(new File(path));
        Glide.with(context)
                .load(uri)
                .into(holder.imageView);
        // The path is computed at bind time and captured here, so a tap opens the file this cell
        // was bound to.
        holder.imageView.setOnClickListener(v -> {

            // setDataAndType replaces the data given to the constructor and labels every file
            // video/mp4, whatever its extension.
            // A player reads the app's own files only through a content Uri it is granted.
            Uri video=FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", new File(path));
            Intent intent=new Intent(Intent.ACTION_VIEW, video);
            intent.setDataAndType(video, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no installed app can play this file
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return videoList!=null?videoList.size():0;
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.video_preview);
        }
    }
}
