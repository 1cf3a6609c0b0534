/*
 * Shows a pie chart of this month's energy use per room, with two bill figures, on an energy tab.
 * onViewCreated shows the activity's progress dialog and calls generateBill. generateBill inflates
 * the bill layout and wires the calculate button, then on a background thread sums RoomWiseEnergy
 * rows per room for the current month into pie entries and totalEnergy. When the thread finishes,
 * it switches to the UI thread to dismiss the dialog and call showUIData, which draws the chart
 * and a bill at a fixed rate of 3.0. The worker thread, the UI thread and the button listener all
 * share entries and totalEnergy, and the button uses whatever totalEnergy holds when clicked.
 */
package com.welmeno.mydeft.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.UserListofEnergyActivity;
import com.welmeno.mydeft.android.dataHelper.RoomWiseEnergyDataHelper;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.model.RoomWiseEnergy;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EnergyTab7 extends Fragment {

    /**
     * The worker that computes the monthly totals; onDestroy interrupts it if it is still running.
     */
    private Thread energyCalculationThread;
    private LayoutInflater inflate;
    private LinearLayout linearLayout;
    private TextView calculatedUnitPriceValueTV;

    /**
     * Pie slices, one per room with nonzero energy; null until the first calculation runs, then
     * used as a cache.
     */
    private ArrayList<PieEntry> entries;

    /**
     * The sum of all rooms' energy for the month, written by the worker and read by the bill UI
     * and the calculate button.
     */
    double totalEnergy=0.0;
    private EditText unitRateEt;

    /**
     * Only tabNum is stored in the arguments, under the key "tab_no".
     */
    public static EnergyTab7 newInstance(int tabNum, String tabTitle) {
        EnergyTab7 f = new EnergyTab7();
        Bundle b = new Bundle();
        b.putInt("tab_no", tabNum);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.energy_tab7, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The inflater and container are kept in fields because generateBill needs them after this
        // method returns.
        inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout = (LinearLayout)view.findViewById(R.id.lineargraphlayout);

        ((UserListofEnergyActivity)getActivity()).showProgressDialog();

        // generateBill dismisses the dialog shown above when there are no rooms, or once the
        // worker posts its result.
        generateBill();
    }


    public void generateBill() {

        // With a root given, inflate attaches the layout to linearLayout and returns linearLayout,
        // so later findViewById calls search that container.
        final View view = inflate.inflate(R.layout.pie_chart_bill, linearLayout);

        TextView calculateBtn = (TextView) view.findViewById(R.id.calculate_btn);
        calculatedUnitPriceValueTV = view.findViewById(R.id.message_tv);

        unitRateEt = (EditText) view.findViewById(R.id.rate_et);

        calculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calculatedUnitPriceValueTV.setText("");
                DecimalFormat df = new DecimalFormat("0.00");
                // Rounds up to two decimals, so totalEnergy 12.345 at a rate of 6.5 gives 80.2425,
                // shown as "Expected bill  : Rs.80.25".
                df.setRoundingMode(RoundingMode.UP);

                // Empty input shows a toast instead of a result.
                if (unitRateEt !=null && unitRateEt.getText()!=null && !unitRateEt.getText().toString().equals("")) {
                    double expectedBill = totalEnergy * Double.parseDouble(unitRateEt.getText().toString());
                    calculatedUnitPriceValueTV.setText("Expected bill  : Rs." + df.format(expectedBill));
                }
                else
                {
                    Toast.makeText(getContext(), "enter unit rate !!", Toast.LENGTH_SHORT).show();

                }

            }
        });

        Calendar d = Calendar.getInstance();
        SimpleDateFormat monthF = new SimpleDateFormat("MM");
        SimpleDateFormat yearF = new SimpleDateFormat("yyyy");
        String thismonth = monthF.format(d.getTime());
        String thisyear = yearF.format(d.getTime());
        // Builds the month bounds as text of the form yyyy-MM-01-00:00:00 to yyyy-MM-31-11:59:59
        // from the current month and year, and compares them against the stored datetime values.
        final String fromDate = thisyear + "-" + thismonth + "-01" + "-" + "00:00:00";
        final String toDate = thisyear + "-" + thismonth + "-31" + "-" + "11:59:59";

        // Rooms come from a static list on GlobalApplication; with none, the dialog is closed and
        // no chart is drawn.
        final List<RoomDetails> roomList = GlobalApplication.roomList;

        if (roomList == null || roomList.size()==0) {
            ((UserListofEnergyActivity)getActivity()).dismissProgressDialog();
            return;
        }

        // Entries are computed only once per fragment instance; later calls redraw the cached
        // slices without querying again.
        if (entries == null) {

            energyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Reset before summing, so a rerun does not add to an old total.
                        totalEnergy=0.0;

                        entries = new ArrayList<>();

                        double totalMonthEnergy;

                        for (int j = 0; j < roomList.size(); j++) {

                            RoomDetails roomDetails = roomList.get(j);
                            final String roomId = roomDetails.getRoomId();
                            final String roomName = roomDetails.getRoomName();

                                    List<RoomWiseEnergy> roomWiseEnergyList=RoomWiseEnergyDataHelper.getAllRoomData(roomId, fromDate, toDate);
                                    totalMonthEnergy=0.0;
                                    if(roomWiseEnergyList!=null)
                                    {
                                        int size=roomWiseEnergyList.size();
                                        for(int i=0;i<size;i++) {
                                            RoomWiseEnergy roomWiseEnergy=roomWiseEnergyList.get(i);

                                            totalMonthEnergy += roomWiseEnergy.energy;
                                        }
                                    }


                                    float val = (float) totalMonthEnergy;

                                    totalEnergy = totalEnergy + totalMonthEnergy;
                                    // A room with zero energy gets no slice but still adds zero to
                                    // totalEnergy; rooms with 2.5 and 0.0 units give one slice of
                                    // 2.5 and a totalEnergy of 2.5.
                                    if (val != 0) {
                                        entries.add(new PieEntry(val, roomName));
                                    }

                            }


                            // Skips posting when the fragment is no longer attached to an
                            // activity.
                            if(getActivity()!=null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ((UserListofEnergyActivity) getActivity()).dismissProgressDialog();
                                        showUIData(view);
                                    }
                                });
                            }


                    } catch (Exception e) {
                        // Failures in the worker are only logged.
                        showLogs("generateBill() run() Exception : " + e.getMessage());
                    }
                }
            });
            energyCalculationThread.start();
        } else {

            showUIData(view);
        }

    }

    /**
     * Draws the pie chart from entries and fills the bill text views from totalEnergy; an error is
     * logged and leaves the view partly drawn.
     */
    private void showUIData(View view) {

        try {

            final PieChart chart = (PieChart) view.findViewById(R.id.chart1);

            PieDataSet dataset = new PieDataSet(entries, "");

            PieData data = new PieData(dataset);
            dataset.setColors(ColorTemplate.COLORFUL_COLORS);


            dataset.setSliceSpace(3f);
            chart.setDrawCenterText(true);

            //Label Values and title outside the chart. show value of each slice
            dataset.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataset.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataset.setValueTextColor(Color.RED);
            dataset.setValueTextSize(10f);
            chart.setData(data);
            // Animates the slices in along the Y axis over 3000 ms.
            chart.animateY(3000);
            chart.getDescription().setText("");
            chart.getDescription().setTextSize(20f);
            chart.getDescription().setXOffset(-15.0f);
            chart.getDescription().setYOffset(-40.0f);
            chart.setEntryLabelColor(Color.BLUE);
            chart.setExtraOffsets(10, 10, 10, 20);

            // bill UI

            TextView rightText1 = (TextView) view.findViewById(R.id.right_text1);
            TextView rightText1_result = (TextView) view.findViewById(R.id.right_text1_result);
            TextView rightText2 = (TextView) view.findViewById(R.id.right_text2);
            TextView rightText2_result = (TextView) view.findViewById(R.id.right_text2_result);

            // The units-consumed row is filled only when the layout contains right_text1.
            if (rightText1 != null) {
                rightText1.setText("Units consumed:");
                DecimalFormat df = new DecimalFormat("##.##");
                rightText1_result.setText(df.format(totalEnergy) + " units");
            }


            rightText2.setText("Expected Energy Charges:");

            DecimalFormat df = new DecimalFormat("##.##");
            // Uses a fixed rate of 3.0 per unit, shown with up to two decimals, so totalEnergy
            // 10.456 shows "10.46 units" and "Rs 31.37".
            double expectedBill = totalEnergy * 3.0;
            rightText2_result.setText("Rs " + df.format(expectedBill));


        } catch (Exception e) {
            showLogs("Exception showUIData : " + e.getMessage());
        }

    }

    private void showLogs(String log) {
        Log.i("energyBill", "" + log);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts the worker if it is still running, then clears the cached slices.
        if (energyCalculationThread != null && energyCalculationThread.isAlive()) {
            energyCalculationThread.interrupt();
        }
        energyCalculationThread = null;
        if (entries != null) {
            entries.clear();
        }
    }


}
