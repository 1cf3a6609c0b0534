/*
 * Shows the user's controllers as checkable rows and stores each row's checked flag on the shared
 * ControllerDetails objects. Every checkbox click recounts the checked rows. It then passes that
 * count, with the view given at construction, to the fragment's setButton, so the submit button
 * follows whether anything is selected. The fragment later reads the same list through the public
 * details field to collect the checked items.
 */
package com.welmeno.mydeft.android.ResetController;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.ControllerDetails;

import java.util.ArrayList;

public class ControllerListAdapter extends RecyclerView.Adapter<ControllerListAdapter.ResetControllerViewHolder>
{
    /**
     * Read directly by the fragment when submitting, so flags set here are what it sees.
     */
    public ArrayList<ControllerDetails> details;
    private Context con;
    /**
     * Root view of the fragment layout, handed back to setButton so it can find the submit button.
     */
    private  View v;
    private ControllerListFragment fragment;
    public ControllerListAdapter(ArrayList<ControllerDetails> details, Context con,ControllerListFragment fragment,View v) {
        this.details = details;
        this.con = con;
        this.v=v;
        this.fragment=fragment;
    }

    @NonNull
    @Override
    public ControllerListAdapter.ResetControllerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.selectcontrollerstoresetlist,null);

        return new ResetControllerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ControllerListAdapter.ResetControllerViewHolder holder, int position) {
        // Prefixing an empty string forces a String for setText, and a null value shows as "null".
        holder.name.setText(""+details.get(position).getName());
        holder.id_2.setText(""+details.get(position).getId());
        holder.checkBox.setChecked(details.get(position).isChecked());
        holder.checkBox.setOnClickListener(view -> {
           // Store the new state on the model first so the count below includes this click.
           details.get(position).setChecked(holder.checkBox.isChecked());
            // Full recount on every click: for example, three rows with two checked gives 2, and a
            // count of 0 makes setButton hide the submit button.
            int number=0;
            for(int i=0;i<details.size();i++)
            {
                if(details.get(i).isChecked())
                    number++;
            }

           fragment.setButton(v,number);
        });
   }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class ResetControllerViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView name,id_2;
        public ResetControllerViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox=(CheckBox) itemView.findViewById(R.id.checkBox_controllerReset);
            name=(TextView) itemView.findViewById(R.id.controllerName);
            id_2=(TextView) itemView.findViewById(R.id.controllerId);

        }
    }
}
