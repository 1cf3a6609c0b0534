/*
 * Shows one type of notification in a list. newInstance stores the type in the fragment arguments.
 * onCreateView binds an adapter to a shared list and hands requestToServer to
 * GlobalApplication.withLogServer. requestToServer fetches a JSON array with a Volley GET and
 * refills that list. The view binding is set in onCreateView, cleared in onDestroyView and checked
 * at the start of each callback, so a reply that arrives after the view is gone changes nothing.
 */
package com.welmeno.mydeft.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.URL.NotificationAPI;
import com.welmeno.mydeft.android.databinding.FragmentTabBinding;
import com.welmeno.mydeft.android.model.NotificationDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of NotificationActivity: the user's notifications of one type ("energy",
 * "deviceOffLine", "schedular", "temperatureAlert") from the log server (NotificationAPI), whose
 * address is read from restfulApi/motionNotification as SensorNotificationActivity reads it.
 */
public class TabFragment extends Fragment {
    private static final String NOTIFICATION_TYPE = "notificationType";

    private FragmentTabBinding binding;
    /**
     * Final and handed to the adapter once. Each load clears and refills it in place and then
     * calls notifyDataSetChanged, so the adapter always reads this same instance.
     */
    private final List<NotificationDetails> notifications = new ArrayList<>();
    private UserNotificationAdapter adapter;

    /**
     * Fragment arguments are kept when the framework recreates the fragment, so the type is read
     * back from them rather than held in a field.
     */
    public static TabFragment newInstance(String notificationType) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString(NOTIFICATION_TYPE, notificationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabBinding.inflate(inflater, container, false);
        binding.searchRl.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.tv.setVisibility(View.GONE);
        adapter = new UserNotificationAdapter(requireContext(), notifications);
        binding.userAllNotificationLv.setAdapter(adapter);
        GlobalApplication.getInstance().withLogServer(this::requestToServer);
        return binding.getRoot();
    }

    private void requestToServer() {
        // The second getCurrentUser call below relies on this guard having found a signed-in user.
        if (binding == null || FirebaseAuth.getInstance().getCurrentUser() == null) return;
        GlobalApplication app = GlobalApplication.getInstance();
        String url = NotificationAPI.getNotificationURL(app.serverAddr, app.serverPort,
                FirebaseAuth.getInstance().getCurrentUser().getUid(), getArguments().getString(NOTIFICATION_TYPE), 0);
        // With no URL nothing is sent and the spinner stays hidden.
        if (url == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        GlobalApplication.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url, response -> {
            if (binding == null) return;
            binding.progressBar.setVisibility(View.GONE);
            // Cleared before parsing, so each load replaces the list instead of appending to it.
            notifications.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // A missing datetime or message key throws, which ends the loop. Items parsed
                    // before it stay in the list.
                    notifications.add(new NotificationDetails(item.getString("datetime"), item.getString("message"), 0));
                }
            } catch (Exception e) {
                binding.tv.setText(e.getMessage());
            }
            // The message view is shown only for an empty list, and its text is then set to "No
            // notifications". Once any item has been parsed, the view is hidden.
            binding.tv.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
            if (notifications.isEmpty()) binding.tv.setText("No notifications");
            adapter.notifyDataSetChanged();
        }, error -> {
            if (binding == null) return;
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(getContext(), "can not connect to server : " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }), "notification");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here makes the reply and error callbacks return early once the view
        // is destroyed.
        binding = null;
    }
}
