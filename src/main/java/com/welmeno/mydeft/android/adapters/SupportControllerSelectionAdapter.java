/*
 * Lists the SelectedDevices given at construction as one line of text each, naming the device and,
 * when it is known, its room. The list is held by reference, so changes to it appear once the
 * adapter is notified.
 */
package com.welmeno.mydeft.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SelectedDevices;

import java.util.ArrayList;

public class SupportControllerSelectionAdapter extends RecyclerView.Adapter<SupportControllerSelectionAdapter.SupportControllerRecyclerHolder> {

    private final Context context;
    private final ArrayList<SelectedDevices> controllerList;

    public SupportControllerSelectionAdapter(Context context, ArrayList<SelectedDevices> controllerList){
        this.controllerList = controllerList;
        this.context = context;
    }

    @NonNull
    @Override
    public SupportControllerRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_selected_controller_list_item,parent,false);
        return new SupportControllerRecyclerHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SupportControllerRecyclerHolder holder, int position) {

        // A null list only raises a toast, and getItemCount reports 0 in that case.
        if (controllerList == null)
            Toast.makeText(context, "null controller list", Toast.LENGTH_SHORT).show();

        if (holder.controllerIdTV == null)
            Toast.makeText(context, "null == textView ", Toast.LENGTH_SHORT).show();

        else {

            // Appending "" turns a null result into the string "null", so this treats a null name
            // or room, and also the literal text "null", as absent; when the name is absent
            // neither branch runs and the view keeps whatever text it already had.
            if (!(controllerList.get(position).getName() + "").equals("null") && !(controllerList.get(position).getroomName() + "").equals("null")) {

                // For example, name "Hub" with room "Hall" shows "Hub Of Hall Room", while a
                // missing room shows just "Hub".
                holder.controllerIdTV.setText(controllerList.get(position).getName() + " Of " + controllerList.get(position).getroomName() + " Room");
            }
            else if (!(controllerList.get(position).getName() + "").equals("null") && (controllerList.get(position).getroomName() + "").equals("null")) {

                holder.controllerIdTV.setText(controllerList.get(position).getName());
            }
        }
    }

    @Override
    public int getItemCount() {

        if (controllerList == null) {
            return 0;
        } else {
            return controllerList.size();
        }
    }

    static class SupportControllerRecyclerHolder extends RecyclerView.ViewHolder{

        public TextView controllerIdTV;

        public SupportControllerRecyclerHolder(@NonNull View itemView) {
            super(itemView);

            controllerIdTV = itemView.findViewById(R.id.controller_id_tv);
        }
    }
}
