/*
 * Shows the AQI bands in a dialog. onCreateView inflates the layout and loads the fixed HTML table
 * into its WebView, and nothing else runs.
 */
package com.welmeno.mydeft.android.sensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welmeno.mydeft.android.databinding.FragmentAirQualityBinding;

/**
 * Dialog opened from an air-quality sensor (S20) in UserSensorActivity: explains the AQI value
 * the sensor card shows, band by band, in its WebView.
 */
public class AirQualityFragment extends DialogFragment {

    /**
     * A static, package-visible constant. The six rows run without gaps from 0 to 500; for
     * example, a reading of 120 falls in "Unhealthy for sensitive groups".
     */
    static final String AQI_BANDS = "<html><body><h3>Air quality index (AQI)</h3><table>"
            + "<tr><td>0-50</td><td>Good</td></tr>"
            + "<tr><td>51-100</td><td>Moderate</td></tr>"
            + "<tr><td>101-150</td><td>Unhealthy for sensitive groups</td></tr>"
            + "<tr><td>151-200</td><td>Unhealthy</td></tr>"
            + "<tr><td>201-300</td><td>Very unhealthy</td></tr>"
            + "<tr><td>301-500</td><td>Hazardous</td></tr>"
            + "</table></body></html>";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the inflated view unattached. The fragment attaches the view it
        // gets back from this method.
        FragmentAirQualityBinding binding = FragmentAirQualityBinding.inflate(inflater, container, false);
        // The markup is built in code and needs no network. Its text uses no '%' or '#', which
        // loadData would treat specially in data that is not base64.
        binding.webview.loadData(AQI_BANDS, "text/html", "UTF-8");
        return binding.getRoot();
    }
}
