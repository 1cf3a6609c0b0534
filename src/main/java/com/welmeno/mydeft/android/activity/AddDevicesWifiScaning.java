/*
 * Checks the first two inputs for adding a device and sends the user to the right set-up screen.
 * As the user types, getDeviceType classifies the hardware id and the read-only type field is
 * updated. A scanner app's result lands in the same field and triggers the same watcher.
 * moveToNextScreen requires a name and a recognised id, then sends a VDP to AddDeviceVDP with its
 * own extra names and every other type to WifiConnectionActivity with the c-prefixed extras that
 * the later screens read.
 */
package com.welmeno.mydeft.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.databinding.ActivityAddDevicesWifiScaningBinding;

/**
 * Start of "add a device": the user gives the new controller a name and its hardware id (typed, or
 * read from the QR code on the device by a scanner app); the id's first letter tells the kind of
 * controller. A video door phone goes on to AddDeviceVDP, every other controller to
 * WifiConnectionActivity (join the controller's hotspot, then send it the home Wi-Fi).
 */
public class AddDevicesWifiScaning extends AppCompatActivity {

    /**
     * The request code that matches the scanner's result in onActivityResult to this screen's scan
     * request.
     */
    private static final int QR_SCAN_REQUEST = 1201;

    private ActivityAddDevicesWifiScaningBinding binding;

    /** The kind of controller a hardware id names, by its first letter; null when unknown. */
    public static String getDeviceType(String hardwareId) {
        // Null or empty text has no first letter to classify.
        if (hardwareId == null || hardwareId.isEmpty()) {
            return null;
        }
        // Only the first character counts and case matters: C0001 is a Switch, c0001 is unknown,
        // and both S and P mean Sensor.
        switch (hardwareId.charAt(0)) {
            case 'C':
                return "Switch";
            case 'M':
                return "Curtain";
            case 'S':
            case 'P':
                return "Sensor";
            case 'I':
                return "IR";
            case 'L':
                return "Lock";
            case 'G':
                return "Gate Controller";
            case 'F':
                return "WaterLevelController";
            case 'V':
                return "VDP";
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDevicesWifiScaningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Add Device");

        // These views of the layout are hidden on this screen.
        binding.gotoOldScreenTv.setVisibility(View.GONE);
        binding.photoPicker.setVisibility(View.GONE);
        // The type is derived from the id, so the user cannot edit it.
        binding.controllerTypeEt.setEnabled(false);
        binding.msgTv.setText("Scan the QR code on the device, or enter its hardware id");

        binding.controllerHardwareidEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so clearing or changing the first letter updates or
                // blanks the type field at once.
                String type = getDeviceType(s.toString().trim());
                binding.controllerTypeEt.setText(type == null ? "" : type);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        View.OnClickListener scan = v -> {
            try {
                // The ZXing scanner's intent action; if no installed app handles it,
                // startActivityForResult throws ActivityNotFoundException, which is caught below.
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN")
                        .putExtra("SCAN_MODE", "QR_CODE_MODE"), QR_SCAN_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No QR code scanner found, enter the hardware id", Toast.LENGTH_SHORT).show();
            }
        };
        // All three scan controls share one listener.
        binding.reader.setOnClickListener(scan);
        binding.qrScanLayout.setOnClickListener(scan);
        binding.galleryImg.setOnClickListener(scan);
        binding.nextLayout.setOnClickListener(v -> moveToNextScreen());
        binding.nextTv.setOnClickListener(v -> moveToNextScreen());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results of other requests are ignored; setText fires the watcher,
        // which fills the type field.
        if (requestCode == QR_SCAN_REQUEST && resultCode == RESULT_OK && data != null
                && data.getStringExtra("SCAN_RESULT") != null) {
            binding.controllerHardwareidEt.setText(data.getStringExtra("SCAN_RESULT").trim());
        }
    }

    private void moveToNextScreen() {
        String name = binding.cnameEt.getText().toString().trim();
        String hardwareId = binding.controllerHardwareidEt.getText().toString().trim();
        // The type is derived again from the trimmed id, so the check matches the id that is sent.
        String deviceType = getDeviceType(hardwareId);
        if (name.isEmpty()) {
            binding.cnameEt.setError("Enter controller name");
            return;
        }
        if (deviceType == null) {
            binding.controllerHardwareidEt.setError("Enter a valid hardware id");
            return;
        }
        Intent intent;
        // A VDP uses different extra names (hardwareId, controllerName) from the
        // WifiConnectionActivity path.
        if (deviceType.equals("VDP")) {
            intent = new Intent(this, AddDeviceVDP.class);
            intent.putExtra("hardwareId", hardwareId);
            intent.putExtra("controllerName", name);
        } else {
            intent = new Intent(this, WifiConnectionActivity.class);
            intent.putExtra("cName", name);
            // cType is the text of the type field, which equals deviceType here because both are
            // derived from the same trimmed id.
            intent.putExtra("cType", binding.controllerTypeEt.getText().toString());
            intent.putExtra("cDeviceType", deviceType);
            intent.putExtra("cHardwareId", hardwareId);
        }
        // This screen is not finished, so it stays in the back stack for the CLEAR_TOP return at
        // the end of the flow.
        startActivity(intent);
    }
}
