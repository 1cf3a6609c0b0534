package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.databinding.ActivitySelectControllerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the old rule editor and of geofence actions, started by CoreRoomActivity with
 * "selectionType", "GeofencingId", "startedBy" and "roomId". It lists the kinds of controller in
 * the room and passes the same extras on to the screen that ticks devices of the chosen kind:
 * appliances, curtains, or (for a rule's "when" side only) sensors.
 */
public class SelectController extends AppCompatActivity {

    private final List<String> kinds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectControllerBinding binding = ActivitySelectControllerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        kinds.add("Appliances");
        kinds.add("Curtains");
        // CoreSensorActivity hands its picks back to AddRoutine only, as conditions.
        if ("when".equals(getIntent().getStringExtra("selectionType"))) {
            kinds.add("Sensors");
        }
        binding.recyclerViewSelectModel.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewSelectModel.setAdapter(new KindAdapter());
    }

    private void open(String kind) {
        Class<?> target;
        if (kind.equals("Curtains")) {
            target = CoreCurtainActivity.class;
        } else if (kind.equals("Sensors")) {
            target = CoreSensorActivity.class;
        } else {
            target = ApplianceSelectionActivity.class;
        }
        Intent intent = new Intent(this, target);
        intent.putExtra("selectionType", getIntent().getStringExtra("selectionType"));
        intent.putExtra("GeofencingId", getIntent().getStringExtra("GeofencingId"));
        intent.putExtra("startedBy", getIntent().getStringExtra("startedBy"));
        intent.putExtra("roomId", getIntent().getStringExtra("roomId"));
        startActivity(intent);
    }

    private class KindAdapter extends RecyclerView.Adapter<KindAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String kind = kinds.get(position);
            holder.name.setText(kind);
            holder.itemView.setOnClickListener(v -> open(kind));
        }

        @Override
        public int getItemCount() {
            return kinds.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
