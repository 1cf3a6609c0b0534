/*
 * Shows the entries of MoodRemoteKeySelectionActivity.remoteKeyList as rows and edits those same
 * shared entries in place, so the list must be filled before the adapter is bound. Each row shows
 * the key name as plain text, as a colour swatch when it starts with "#", or as a drawable when it
 * starts with "i_". Tapping a row opens a bottom sheet dialog with two check boxes for the key's
 * on-time and off-time play flags. After each change, setKeySelectionState recomputes the row's
 * check box from those two flags.
 */
package com.welmeno.mydeft.android.adapters;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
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
import com.welmeno.mydeft.android.activity.MoodRemoteKeySelectionActivity;
import com.welmeno.mydeft.android.model.mood.MoodRemoteKey;

public class MoodRemoteKeySelectionAdapter extends RecyclerView.Adapter<MoodRemoteKeySelectionAdapter.RemoteKeyHolder> {

    /**
     * Used for resources and for building the dialog; onCreateViewHolder inflates with the
     * parent's context instead.
     */
    private Context context;

    public MoodRemoteKeySelectionAdapter(Context context){
        this.context= context;
    }


    @NonNull
    @Override
    public RemoteKeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.scene_remote_selection, parent, false);

        return new RemoteKeyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteKeyHolder holder, int position) {
        // The data comes from the activity's static list rather than a field, so this lookup and
        // getItemCount stay in step only while that list is not replaced or resized between calls.
        MoodRemoteKey remote_Key = MoodRemoteKeySelectionActivity.remoteKeyList.get(position);
        holder.aCheck.setChecked(remote_Key.isChecked());

        // The key name's prefix picks one of three display modes: "Power" is shown as text on the
        // white17 background, "#FF0000" becomes the text view's background colour, and "i_fan"
        // loads the drawable named "fan". Each branch sets both views' visibility because holders
        // are reused across rows.
        if (!remote_Key.getKeyName().startsWith("#")&& !remote_Key.getKeyName().startsWith("i_")) {
            holder.remoteKeyNameTV.setText(remote_Key.getKeyName()+"");
            holder.remoteKeyNameTV.setBackgroundColor(context.getResources().getColor(R.color.white17));
            holder.remoteKeyIv.setVisibility(View.GONE);
            holder.remoteKeyNameTV.setVisibility(View.VISIBLE);
        }else if (remote_Key.getKeyName().startsWith("#")){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as "#XYZ".
            int color= Color.parseColor(remote_Key.getKeyName());
            holder.remoteKeyNameTV.setBackgroundColor(color);
            holder.remoteKeyIv.setVisibility(View.GONE);
            holder.remoteKeyNameTV.setVisibility(View.VISIBLE);
        }else if (remote_Key.getKeyName().startsWith("i_")){
            holder.remoteKeyNameTV.setVisibility(View.GONE);
            holder.remoteKeyIv.setVisibility(View.VISIBLE);

            String image_name=remote_Key.getKeyName().substring(2);
            // getIdentifier returns 0 when the app package has no drawable with that name, and
            // getDrawable(0) then throws Resources.NotFoundException.
            int id= context.getResources().getIdentifier(image_name,"drawable",context.getApplicationContext().getPackageName());

            Drawable res=context.getResources().getDrawable(id);
            holder.remoteKeyIv.setBackground(res);

        }

        // The listener captures the position from bind time and indexes the list with that value
        // even if the row moves later.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box state is written to the model first, but setKeySelectionState
                // below overwrites it from the two play flags, so the row check box cannot differ
                // from them.
                MoodRemoteKeySelectionActivity.remoteKeyList.get(position).setChecked(holder.aCheck.isChecked());
                keyPlaySelectionDialog(context,position,holder).show();

                setKeySelectionState(holder,position);
            }
        });
    }



    /**
     * A new dialog is built on every tap. Its check boxes start from the model's current flags,
     * and each click writes its flag back and refreshes the row through the holder passed in. An
     * exception during setup is only logged, and the dialog is returned even if it has no content.
     */
    private Dialog keyPlaySelectionDialog (Context context, int position, RemoteKeyHolder remoteKeyHolder){
        Dialog dialog;

        dialog = new Dialog(context, R.style.MaterialDialogSheet);

        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View promptView = inflater.inflate(R.layout.remote_key_play_selection_mood_layout, null);

            TextView msg_tv=promptView.findViewById(R.id.msg_tv);
            CheckBox keyplayMoodOnTimeCB= promptView.findViewById(R.id.key_play_mood_on_time_tv);
            CheckBox keyplayMoodOffTimeCB= promptView.findViewById(R.id.key_play_mood_off_time_tv);
            keyplayMoodOffTimeCB.setChecked(MoodRemoteKeySelectionActivity.remoteKeyList.get(position).isKeyPlayMoodOffTime());
            keyplayMoodOnTimeCB.setChecked(MoodRemoteKeySelectionActivity.remoteKeyList.get(position).isKeyPlayMoodOnTime());

            dialog.setContentView(promptView);
            dialog.setCancelable(true);
            // The window is full width and wraps its content in height, and bottom gravity places
            // it at the foot of the screen as a sheet.
            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            keyplayMoodOnTimeCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoodRemoteKeySelectionActivity.remoteKeyList.get(position).setKeyPlayMoodOnTime(keyplayMoodOnTimeCB.isChecked());
                    setKeySelectionState(remoteKeyHolder,position);
                }
            });

            keyplayMoodOffTimeCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoodRemoteKeySelectionActivity.remoteKeyList.get(position).setKeyPlayMoodOffTime(keyplayMoodOffTimeCB.isChecked());
                   setKeySelectionState(remoteKeyHolder,position);
                }
            });

        } catch (Exception e) {
            Log.d("tag", "exception: "+e.getMessage());
        }
        return dialog;
    }

    /**
     * The row counts as selected when either play flag is set: off-time true and on-time false
     * gives true, both false gives false. The result goes to both the check box and the model so
     * they agree.
     */
    private void setKeySelectionState(RemoteKeyHolder holder, int position){
        boolean on_or_off;

        if (MoodRemoteKeySelectionActivity.remoteKeyList.get(position).isKeyPlayMoodOffTime()||
                MoodRemoteKeySelectionActivity.remoteKeyList.get(position).isKeyPlayMoodOnTime()){
            on_or_off= true;
        }else {
            on_or_off=false;
        }

        holder.aCheck.setChecked(on_or_off);
        MoodRemoteKeySelectionActivity.remoteKeyList.get(position).setChecked(on_or_off);
    }


    @Override
    public int getItemCount() {
        // While the shared list is still null, the count is 0 and the RecyclerView shows no rows.
        if (MoodRemoteKeySelectionActivity.remoteKeyList!=null)
            return MoodRemoteKeySelectionActivity.remoteKeyList.size();
        else
            return 0;
    }

    public static class RemoteKeyHolder extends RecyclerView.ViewHolder {

        public CheckBox aCheck;
        public ImageView remoteKeyIv;
        public TextView remoteKeyNameTV;
        public RelativeLayout relativeLayout;

        public RemoteKeyHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.rl);
            aCheck = itemView.findViewById(R.id.checkbox);
            remoteKeyIv = itemView.findViewById(R.id.key_iv);
            remoteKeyNameTV = itemView.findViewById(R.id.key_name_tv);
        }
    }
}
