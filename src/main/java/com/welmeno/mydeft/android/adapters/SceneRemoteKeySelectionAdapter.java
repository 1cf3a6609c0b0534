/*
 * Lists the remote keys held in the static RemoteKeySelectionActivity.remoteKeyList and writes
 * each row's tick back into that list. The adapter keeps no copy of its own, because counting and
 * binding both read the activity's list, so that list must be filled before layout. A row draws
 * its key as text, a colour swatch or an image, and both the row and its checkbox update the
 * stored checked flag.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.RemoteKeySelectionActivity;
import com.welmeno.mydeft.android.model.SceneRemoteKey;

public class SceneRemoteKeySelectionAdapter extends RecyclerView.Adapter<SceneRemoteKeySelectionAdapter.RemoteKeyHolder> {

    private Context context;

    public SceneRemoteKeySelectionAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RemoteKeyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_remote_selection, viewGroup, false);
        return new RemoteKeyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteKeyHolder holder, int position) {
        SceneRemoteKey key = RemoteKeySelectionActivity.remoteKeyList.get(position);
        holder.aCheck.setChecked(key.isChecked());

        // Key names are plain text, a "#" colour or an "i_" drawable name
        if (!key.getKeyName().startsWith("#") && !key.getKeyName().startsWith("i_")) {
            holder.remoteKeyNameTV.setText("" + key.getKeyName());
            // Text keys reset the background to white17 because a recycled holder may still carry
            // a colour from a "#" key; each branch also sets the visibility of both views for the
            // same reason.
            holder.remoteKeyNameTV.setBackgroundColor(context.getResources().getColor(R.color.white17));
            holder.remoteKeyIv.setVisibility(View.GONE);
            holder.remoteKeyNameTV.setVisibility(View.VISIBLE);
        } else {
            if (key.getKeyName().startsWith("#")) {
                // Color.parseColor throws IllegalArgumentException if the name is not a valid
                // colour such as "#FF0000".
                int color = Color.parseColor(key.getKeyName());
                holder.remoteKeyNameTV.setBackgroundColor(color);
                holder.remoteKeyIv.setVisibility(View.GONE);
                holder.remoteKeyNameTV.setVisibility(View.VISIBLE);
            } else {
                if (key.getKeyName().startsWith("i_")) {
                    holder.remoteKeyNameTV.setVisibility(View.GONE);
                    holder.remoteKeyIv.setVisibility(View.VISIBLE);

                    // The two-character prefix is dropped, so a key named "i_power" looks up the
                    // drawable "power"; getIdentifier returns 0 when the app package has no
                    // drawable of that name.
                    String drawableNames = "" + key.getKeyName().substring(2);
                    int resourceId = context.getResources().getIdentifier(drawableNames, "drawable", context.getApplicationContext().getPackageName());

                    Drawable d = context.getResources().getDrawable(resourceId);
                    holder.remoteKeyIv.setBackground(d);
                }
            }
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row flips the checkbox first and then stores its new state, using
                // the position captured when the row was bound.
                holder.aCheck.setChecked(!holder.aCheck.isChecked());
                RemoteKeySelectionActivity.remoteKeyList.get(position).setChecked(holder.aCheck.isChecked());
            }
        });

        holder.aCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when this runs, so its current state is
                // stored as it is.
                RemoteKeySelectionActivity.remoteKeyList.get(position).setChecked(holder.aCheck.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the static list is null, so nothing is bound before it is filled.
        if (RemoteKeySelectionActivity.remoteKeyList != null)
            return RemoteKeySelectionActivity.remoteKeyList.size();
        else
            return 0;
    }

    public static class RemoteKeyHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;
        public CheckBox aCheck;
        public TextView remoteKeyNameTV;
        public ImageView remoteKeyIv;

        public RemoteKeyHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.rl);
            aCheck = itemView.findViewById(R.id.checkbox);
            remoteKeyIv = itemView.findViewById(R.id.key_iv);
            remoteKeyNameTV = itemView.findViewById(R.id.key_name_tv);
        }
    }
}
