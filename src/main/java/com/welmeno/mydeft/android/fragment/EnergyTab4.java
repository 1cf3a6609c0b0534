/*
 * Shows a user's energy use as pie charts for the weeks of the current month, the months of the
 * current year so far, each year from 2018 to now, or a date range picked in a dialog. A radio
 * group picks the view. Each view method inflates a pie_chart layout into linearLayout, clears the
 * detail text fields, and then either redraws from a cached entry list or starts a background
 * thread. That thread sums the energy of every record RoomWiseEnergyDataHelper.getAllRoomData
 * returns for each period, fills a PieEntry list held in a field, and posts to the UI thread,
 * where a showUIOf method binds the list to chart1 and makes slice taps fill the detail fields.
 * The threads and the dialog share the fromDate, toDate, monthName, i and a fields, and the cached
 * lists stay until onDestroy clears them.
 */
package com.welmeno.mydeft.android.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.dataHelper.RoomWiseEnergyDataHelper;
import com.welmeno.mydeft.android.model.RoomWiseEnergy;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EnergyTab4 extends Fragment {

    private static final String TAG = "";

    /**
     * Chart objects of the most recently drawn view; every showUIOf method replaces all three, so
     * they only describe the chart on screen now.
     */
    PieChart pieChart;
    PieDataSet pieDataSet;
    PieData pieData;
    /**
     * System layout inflater fetched in onViewCreated; every chart method uses it together with
     * linearLayout, so none of them may run before onViewCreated has set both.
     */
    private LayoutInflater inflate;

    /**
     * i and a double as loop counters inside the background threads. currentMonth and currentYear
     * hold the current month number and year for the monthly and yearly loops.
     */
    int i = 1, a = 1, currentMonth = 1, currentYear = 0;
    /**
     * Four caption and result pairs beside the chart. onchangeOfSelectionInitNewTextField rebinds
     * and blanks them on every view switch, and the slice listeners write into whichever views
     * they point at when a slice is tapped.
     */
    TextView rightText1, rightText2, rightText3, rightText4, rightText1_result, rightText2_result, rightText3_result, rightText4_result;
    private LinearLayout linearLayout;
    /**
     * One worker per view. onDestroy interrupts each one that is still alive, and the custom one
     * is also interrupted when the dialog starts a new calculation.
     */
    private Thread weeklyEnergyCalculationThread, monthlyEnergyCalculationThread, yearlyEnergyCalculationThread, customEnergyCalculationThread;
    /**
     * Cached slices per view. null means not yet computed, so the view method starts its thread;
     * non-null means the view method redraws straight from the list.
     */
    private ArrayList<PieEntry> weeklyEntries,monthlyEntries,yearlyEntries;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private TextView fromDateTV, toDateTV;
    /**
     * Range bounds in the "yyyy-MM-dd-hh:mm:ss" text form handed to getAllRoomData. The date
     * pickers write them for the custom view, and the weekly, monthly and yearly threads overwrite
     * them with their own bounds.
     */
    private String fromDate, toDate;
    /**
     * Slice label shared by the monthly thread, which sets a short month name, and the custom
     * dialog, which sets "custom".
     */
    String monthName;
    /**
     * Set to true only when week 1 or week 2 has non-zero energy; onDestroy leaves it unchanged.
     */
    private boolean isWeeklyEnergyloaded;


    /**
     * Builds the tab with its page number stored under "tab_no" in the arguments. The user id goes
     * into the static mParam1, so each call replaces the id seen by every instance of this
     * fragment.
     */
    public static EnergyTab4 newInstance(int page_no, String userID) {
        EnergyTab4 fragment = new EnergyTab4();
        Bundle args = new Bundle();
        args.putInt("tab_no", page_no);
        fragment.setArguments(args);
        EnergyTab4.mParam1 = userID;
        return fragment;
    }

    /**
     * User id passed to every getAllRoomData query; shared by all instances because it is static.
     */
    private static String mParam1;
    /**
     * Which view is selected: 1 custom range, 2 weekly, 3 monthly, 4 yearly.
     * roomWiseEnergyConsumed opens its dialog only when this is 1.
     */
    private int tab_no = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SimpleArcDialog mDialog = new SimpleArcDialog(getActivity());
        ArcConfiguration configuration = new ArcConfiguration(getActivity());
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Loading...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        mDialog.setConfiguration(configuration);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.energy_tab4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity there is no inflater or UI thread to post to, so setup stops after a
        // short toast.
        if (getActivity() == null) {
            Toast.makeText(getContext(), "something wrong retry !!", Toast.LENGTH_SHORT).show();
            return;
        }
        inflate = (LayoutInflater)
                getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Container that every chart view method inflates its pie_chart layout into.
        linearLayout = view.findViewById(R.id.lineargraphlayout);

        RadioGroup choose_energy_type = view.findViewById(R.id.current_energy);
        // The listener's parameter i hides the field i, which is why the weekly and monthly cases
        // write the field through EnergyTab4.this.
        choose_energy_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Custom range: tab_no must be 1 before the call, because
                    // roomWiseEnergyConsumed builds its dialog only in that case.
                    case R.id.roomwise_energy:
                        tab_no = 1;
                        roomWiseEnergyConsumed();
                        break;

                    // Weekly view; the weekly thread resets the loop fields itself when it runs.
                    case R.id.appliancewise_energy:
                        tab_no = 2;
                        EnergyTab4.this.i = 1;
                        a = 0;
                        roomWiseEnergyConsumedweekly();
                        break;

                    // Monthly view; the monthly thread starts its own loop at a = 1.
                    case R.id.roomwise_energy_consumed:
                        tab_no = 3;
                        EnergyTab4.this.i = 0;
                        a = 1;
                        roomWiseEnergyConsumedmonthly();
                        break;

                    // Yearly view; it needs no loop fields because its loop counter is local.
                    case R.id.appliancewise_energy_consumed:
                        tab_no = 4;
                        setRoomWiseEnergyConsumedyearly();
                        break;

                    // Any other id falls back to the weekly view.
                    default:
                        tab_no = 2;
                        a = 0;
                        roomWiseEnergyConsumedweekly();
                }
            }
        });
        // Shows the weekly chart straight away, without waiting for a radio button to be checked.
        tab_no = 2;
        a = 0;
        roomWiseEnergyConsumedweekly();
    }

    /**
     * Public hook that fetches weekly data again only while no week 1 or week 2 energy has been
     * found. Once weeklyEntries is non-null, the call just redraws from the cache.
     */
    public void energyDataSaved() {
        if (!isWeeklyEnergyloaded)
            roomWiseEnergyConsumedweekly();
    }

    /**
     * Every log line goes under the tag "energyTab4"; the "" + msg concatenation turns a null
     * message into the text "null" rather than failing.
     */
    private void showLogs(String msg) {
        Log.i("energyTab4", "" + msg);
    }

    /**
     * Builds the two date pickers for the custom range. Each one opens on today and, on confirm,
     * writes its field and TextView.
     */
    private void setDateTimeField() {

        // Date pattern shared by both pickers; the same text shape is built by hand in the weekly,
        // monthly and yearly threads.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day, and set(year, month, day)
                // replaces only the date part. DatePicker months are 0-based like Calendar's, so
                // monthOfYear can be passed straight through.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDate = dateFormatter.format(newDate.getTime());
                // Black text replaces the red "Please set Date" hint that the dialog shows when
                // this date is missing.
                fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.black17));
                fromDateTV.setText(fromDate);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDate = dateFormatter.format(newDate.getTime());
                toDateTV.setTextColor(getActivity().getResources().getColor(R.color.black17));
                toDateTV.setText(toDate);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Weekly view: one slice per week of the current month that has non-zero energy, so the chart
     * shows zero to four slices labelled week1 to week4.
     */
    public void roomWiseEnergyConsumedweekly() {
        showLogs("roomWiseEnergyConsumedweekly");
        // Because a root is given, inflate attaches the layout to linearLayout and returns
        // linearLayout itself, so later id lookups search everything inside that container.
        final View view = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(view);
        Calendar calendar = Calendar.getInstance();
        // Month and year of now as text, for example "03" for March; the worker thread builds all
        // four week ranges from these two strings.
        final String month_name = new SimpleDateFormat("MM").format(calendar.getTime());
        final String year = new SimpleDateFormat("yyyy").format(calendar.getTime());
        // A non-null cache skips the thread and redraws at once. onDestroy is the only shown code
        // that resets the cache to null.
        if (weeklyEntries == null) {
            weeklyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    showLogs("roomWiseEnergyConsumedweekly run call");
                    // The list is assigned before any query runs, so the cache is non-null from
                    // the moment the thread starts.
                    weeklyEntries = new ArrayList<>();
                    List<RoomWiseEnergy> roomWiseEnergyList;
                    double total_energy_consumed;
                    // The first loop walks days 1 to 7 and then 8 to 14; the second loop walks 15
                    // to 21 and then 22 to 28, each step being 7 days.
                    final int week1_start_date = 1, week1_end_date = 7, week2_start_date = 15, week2_end_date = 21;
                    int from = week1_start_date;
                    int to = week1_end_date;
                    // The loop counter is the field i; the inner summing loop declares its own
                    // local i, which hides the field inside that block.
                    for (i = 1; i <= 2; i++) {
                        final String week = "week" + String.valueOf(i);
                        final String from_i = Integer.toString(from);
                        final String to_i = Integer.toString(to);
                        // Days below 10 need a leading zero. For week 1, from 1 gives "-01-"; for
                        // week 2, from 8 gives "-08-".
                        fromDate = year + "-" + month_name + "-0" + from_i + "-00:00:00";
                        // Week 2 ends on day 14, which already has two digits, so it gets no "0";
                        // week 1 ends on 7, which becomes "-07".
                        if(to_i.equals("14"))
                            toDate = year + "-" + month_name + "-" + to_i + "-11:59:59";
                        else
                            toDate = year + "-" + month_name + "-0" + to_i + "-11:59:59";
                        from += 7;
                        to += 7;
                        // Runs the query on this background thread; a null list counts as zero
                        // energy.
                        roomWiseEnergyList = RoomWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate);
                        total_energy_consumed = 0;
                        if (roomWiseEnergyList != null) {
                            int listSize = roomWiseEnergyList.size();
                            for (int i = 0; i < listSize; i++) {
                                total_energy_consumed += roomWiseEnergyList.get(i).energy;
                            }
                        }
                        float energy = (float) total_energy_consumed;
                        // A period with exactly zero energy gets no slice at all, so the chart
                        // shows only periods that have data.
                        if (energy != 0) {
                            isWeeklyEnergyloaded = true;
                            weeklyEntries.add(new PieEntry(energy, week));
                        }
                    }
                    // Days from 15 up have two digits, so this loop needs no zero padding: week 3
                    // is 15 to 21 and week 4 is 22 to 28.
                    from = week2_start_date;
                    to = week2_end_date;
                    for (i = 3; i <= 4; i++) {
                        final String week = "week" + String.valueOf(i);
                        final String from_i = Integer.toString(from);
                        final String to_i = Integer.toString(to);
                        fromDate = year + "-" + month_name + "-" + from_i + "-00:00:00";
                        toDate = year + "-" + month_name + "-" + to_i + "-11:59:59";
                        from += 7;
                        to += 7;
                        roomWiseEnergyList = RoomWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate);
                        total_energy_consumed = 0;
                        if (roomWiseEnergyList != null) {
                            int listSize = roomWiseEnergyList.size();
                            for (int i = 0; i < listSize; i++) {
                                total_energy_consumed += roomWiseEnergyList.get(i).energy;
                            }
                        }
                        float energy = (float) total_energy_consumed;
                        // Unlike the first loop, a non-zero week here does not set
                        // isWeeklyEnergyloaded.
                        if (energy != 0) {
                            weeklyEntries.add(new PieEntry(energy, week));
                        }
                    }
                    // If the fragment has left its activity there is no UI thread to post to, and
                    // the computed entries stay cached for the next redraw.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUIOfWeeklyData(view);
                            }
                        });
                }

            });
            weeklyEnergyCalculationThread.start();
            showLogs("roomWiseEnergyConsumedweekly thread start");
        } else {
            showLogs("roomWiseEnergyConsumedweekly entries already calculated");
            showUIOfWeeklyData(view);
        }
    }

    /**
     * Monthly view: one slice per month from January of this year to the current month, labelled
     * with the short month name, for months with non-zero energy.
     */
    public void roomWiseEnergyConsumedmonthly() {
        showLogs("roomWiseEnergyConsumedmonthly() ");
        final View view = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(view);
        Calendar calendar = Calendar.getInstance();
        // The "MM" pattern yields "01" to "12", so currentMonth is 1..12; "05" parses to 5.
        currentMonth = Integer.parseInt(new SimpleDateFormat("MM").format(calendar.getTime()));
        if (monthlyEntries == null) {
            monthlyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    showLogs("roomWiseEnergyConsumedmonthly() thread start ");
                    // The list is assigned before the loop, so the cache is non-null as soon as
                    // the thread starts.
                    monthlyEntries = new ArrayList<>();
                    // a counts months back from now, and the counter is the field a. With
                    // currentMonth = 5, a = 1..5 gives the current month and then 1, 2, 3 and 4
                    // months earlier, ending in January of the current year.
                    for (a = 1; a <= currentMonth; a++) {
                        // A fresh Calendar on each pass means each month offset is measured from
                        // now, not added on top of the previous pass.
                        Calendar today = Calendar.getInstance();
                        if (a == 1) {
                            SimpleDateFormat month_date = new SimpleDateFormat("MM");
                            SimpleDateFormat month_name_format = new SimpleDateFormat("MMM");
                            final String month = month_date.format(today.getTime());
                            monthName = month_name_format.format(today.getTime());
                            final String year = new SimpleDateFormat("yyyy").format(today.getTime());
                            // Every month uses day 01 to day 31 as its range text, whatever the
                            // month's real length.
                            fromDate = year + "-" + month + "-01-00:00:00";
                            toDate = year + "-" + month + "-31-11:59:59";
                        } else {
                            // For a = 3 this is -2, so the range covers the month two before the
                            // current one; the year text follows the Calendar, so it stays correct
                            // across a year boundary.
                            int previous_month = -(a - 1);
                            today.add(Calendar.MONTH, previous_month);
                            SimpleDateFormat month_date = new SimpleDateFormat("MM");
                            SimpleDateFormat month_name_format = new SimpleDateFormat("MMM");
                            final String month = month_date.format(today.getTime());
                            monthName = month_name_format.format(today.getTime());
                            final String year = new SimpleDateFormat("yyyy").format(today.getTime());
                            fromDate = year + "-" + month + "-01-00:00:00";
                            toDate = year + "-" + month + "-31-11:59:59";
                        }
                        double total_energy_consumed = 0;
                        // Same summing as the weekly view: a null list counts as zero energy, and
                        // a zero total adds no slice.
                        final List<RoomWiseEnergy> roomWiseEnergyList = RoomWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate);
                        if (roomWiseEnergyList != null) {

                            int listSize = roomWiseEnergyList.size();
                            for (int i = 0; i < listSize; i++) {
                                total_energy_consumed += roomWiseEnergyList.get(i).energy;
                            }
                        }
                        float energy = (float) total_energy_consumed;
                        // The label is the shared field monthName, read here on the worker thread
                        // right after this pass has set it.
                        if(energy!=0)
                        monthlyEntries.add(new PieEntry(energy, monthName));
                    }
                    if(getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLogs("roomWiseEnergyConsumedmonthly() runOnUiThread ");
                            showUIOfMonthlyData(view);
                        }
                    });
                }
            });
            showLogs("roomWiseEnergyConsumedmonthly() " + " monthlyEnergyCalculationThread.start()  ");
            monthlyEnergyCalculationThread.start();
        } else {
            // A cached list is drawn at once without starting a new query.
            showUIOfMonthlyData(view);
        }

    }

    /**
     * Yearly view: one slice per calendar year from 2018 to the current year that has non-zero
     * energy, each labelled with its year number.
     */
    public void setRoomWiseEnergyConsumedyearly() {
        showLogs("setRoomWiseEnergyConsumedyearly() ");
        final View view = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(view);
        Calendar today = Calendar.getInstance();
        // These bounds for the current year are overwritten by the first loop pass whenever the
        // thread runs.
        currentYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(today.getTime()));
        fromDate = currentYear + "-01-01-00:00:00";
        toDate = currentYear + "-12-31-11:59:59";
        if (yearlyEntries == null) {
            yearlyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    showLogs("setRoomWiseEnergyConsumedyearly() run called ");
                    try {
                        yearlyEntries = new ArrayList<>();
                        // The range grows with the clock; for example, a current year four years
                        // after 2018 gives five queries.
                        for (int year = 2018; year <= currentYear; year++) {
                            fromDate = year + "-01-01-00:00:00";
                            toDate = year + "-12-31-11:59:59";
                            double total_energy_consumed = 0;
                            final List<RoomWiseEnergy> roomWiseEnergyList = RoomWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate);
                            // A null or empty list both leave the total at zero, which adds no
                            // slice for that year.
                            if (roomWiseEnergyList != null && roomWiseEnergyList.size() != 0) {
                                int listSize = roomWiseEnergyList.size();
                                for (int i = 0; i < listSize; i++) {
                                    total_energy_consumed += roomWiseEnergyList.get(i).energy;
                                }
                            }
                            float energy = (float) total_energy_consumed;
                            if (energy != 0)
                                yearlyEntries.add(new PieEntry(energy, String.valueOf(year)));
                        }
                    } catch (Exception e) {
                        // The try covers the whole loop, so an exception ends the loop early, but
                        // the years gathered before it are still drawn below.
                        showLogs("Exception setRoomWiseEnergyConsumedyearly() run " + e.getMessage());
                    }
                    showLogs("setRoomWiseEnergyConsumedyearly() getActivity " + (getActivity() != null));
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUIOfYearlyData(view);
                            }
                        });
                }
            });
            // The thread posts to the UI thread only when it finishes, so nothing is drawn for
            // this view until then.
            yearlyEnergyCalculationThread.start();
        } else {
            showLogs("yearlyEntries != null && yearlyPieEntryLabels != null ");
            showUIOfYearlyData(view);
        }
    }

    /**
     * Custom view: a dialog collects a from date and a to date through checkboxes and pickers,
     * then a thread draws one slice labelled "custom" with the total energy in that range.
     */
    public void roomWiseEnergyConsumed() {

        showLogs("roomWiseEnergyConsumed");
        final View view = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(view);
        // The dialog layout is inflated with no root, so it is not attached anywhere until the
        // AlertDialog takes it as its content.
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View mview = inflater.inflate(R.layout.energy_consumed_layout, null);
        CheckBox to_cb, from_cb;
        to_cb = (CheckBox) mview.findViewById(R.id.to_cb);
        from_cb = (CheckBox) mview.findViewById(R.id.from_cb);
        // These become the live date TextViews that the picker callbacks and the checkbox handlers
        // update.
        toDateTV = (TextView) mview.findViewById(R.id.to_tv);
        fromDateTV = (TextView) mview.findViewById(R.id.from_tv);

        // A new list for each call, captured by the worker thread and handed to
        // showUIOFCustomData, so no earlier custom result is mixed in.
        final ArrayList<PieEntry> entries = new ArrayList<>();
        if (tab_no == 1) {
            // The pickers are rebuilt for each dialog, and the checkbox handlers below open them.
            setDateTimeField();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            alertDialog.setView(mview);
            alertDialog.setTitle("Select Date");
            alertDialog.setCancelable(true);
            // The positive button runs the calculation only when both dates are set; AlertDialog
            // buttons close the dialog either way.
            alertDialog.setPositiveButton("Show Details", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An unchecked box sets its date to "" and a never-picked date is null, so
                    // both cases take the else branch.
                    if (fromDate != null && toDate != null && !fromDate.equals("") && !toDate.equals("")) {
                        // Sets the slice label; the field is read later on the worker thread.
                        monthName = "custom";

                        // A worker still running from an earlier press is interrupted and dropped
                        // before the new one is started.
                        if (customEnergyCalculationThread != null) {
                            if (customEnergyCalculationThread.isAlive()) {
                                customEnergyCalculationThread.interrupt();
                                customEnergyCalculationThread = null;
                                showLogs("roomWiseEnergyConsumed customEnergyCalculationThread = null");
                            }
                        }
                        customEnergyCalculationThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showLogs("roomWiseEnergyConsumed run called");
                                    double total_energy_consumed = 0;
                                    // fromDate and toDate are read when the thread runs, so they
                                    // hold the dates in effect at that moment.
                                    final List<RoomWiseEnergy> roomWiseEnergyList = RoomWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate);
                                    if (roomWiseEnergyList != null) {
                                        int listSize = roomWiseEnergyList.size();
                                        for (int i = 0; i < listSize; i++) {
                                            total_energy_consumed += roomWiseEnergyList.get(i).energy;
                                        }
                                        float energy = (float) total_energy_consumed;
                                        // A zero total leaves entries empty, so the custom chart
                                        // then has no slice.
                                        if (energy != 0)
                                            entries.add(new PieEntry(energy, monthName));
                                    }
                                    showLogs("roomWiseEnergyConsumed (getActivity() != null) " + (getActivity() != null));
                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showUIOFCustomData(view, entries);
                                            }
                                        });

                                } catch (Exception e) {
                                    showLogs("Exception roomWiseEnergyConsumed  " + e.getMessage());
                                }
                            }
                        });
                        showLogs("customEnergyCalculationThread  ");
                        customEnergyCalculationThread.start();

                    } else {
                        // Each missing date gets a red "Please set Date" hint in its own TextView;
                        // a date that is set keeps its text.
                        if (toDate == null || toDate.equals("")) {
                            toDateTV.setText("Please set Date");
                            toDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                        if (fromDate == null || fromDate.equals("")) {
                            fromDateTV.setText("Please set Date");
                            fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                    }
                }
            });

            // The checkbox listeners are attached after show, but they are in place before any box
            // can be tapped.
            alertDialog.show();
            to_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking a box opens the picker for that end of the range; the date is
                    // stored only when the picker is confirmed.
                    if (b) {
                        toDatePickerDialog.show();
                    } else {
                        // Unchecking clears the date to "", which makes the positive button show
                        // the red hint instead of starting a calculation.
                        toDate = "";
                        toDateTV.setText(toDate);
                    }
                }
            });
            from_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        fromDatePickerDialog.show();
                    } else {
                        fromDate = "";
                        fromDateTV.setText(fromDate);
                    }
                }
            });

        }
    }

    /**
     * Must run before a showUIOf method for the same view, because the slice listeners write into
     * whatever views these fields point at.
     */
    private void onchangeOfSelectionInitNewTextField(View view) {

        rightText1 = view.findViewById(R.id.right_text1);
        rightText1_result = view.findViewById(R.id.right_text1_result);
        rightText2 = view.findViewById(R.id.right_text2);
        rightText2_result = view.findViewById(R.id.right_text2_result);
        rightText3 = view.findViewById(R.id.right_text3);
        rightText3_result = view.findViewById(R.id.right_text3_result);
        rightText4 = view.findViewById(R.id.right_text4);
        rightText4_result = view.findViewById(R.id.right_text4_result);
        // Blanks captions and values so details from a previous chart do not stay beside the new
        // one.
        rightText1.setText("");
        rightText1_result.setText("");
        rightText2.setText("");
        rightText2_result.setText("");
        rightText3.setText("");
        rightText3_result.setText("");
        rightText4.setText("");
        rightText4_result.setText("");

    }

    /**
     * Binds weeklyEntries to chart1, hides the other chart views, and fills the detail fields when
     * a slice is tapped. Any exception, such as a missing view, is only logged.
     */
    private void showUIOfWeeklyData(View view) {

        try {
            showLogs("showUIOfWeeklyData");

            // Only chart1 is drawn; chart2 to chart12 are set to GONE so their space collapses.
            pieChart = view.findViewById(R.id.chart1);
            View chartView = view.findViewById(R.id.chart2);
            chartView.setVisibility(View.GONE);
            View chartView1 = view.findViewById(R.id.chart3);
            chartView1.setVisibility(View.GONE);
            View chartView2 = view.findViewById(R.id.chart4);
            chartView2.setVisibility(View.GONE);
            View chartView3 = view.findViewById(R.id.chart5);
            chartView3.setVisibility(View.GONE);
            View chartView4 = view.findViewById(R.id.chart5);
            chartView4.setVisibility(View.GONE);
            View chartView5 = view.findViewById(R.id.chart6);
            chartView5.setVisibility(View.GONE);
            View chartView6 = view.findViewById(R.id.chart7);
            chartView6.setVisibility(View.GONE);
            View chartView7 = view.findViewById(R.id.chart8);
            chartView7.setVisibility(View.GONE);
            View chartView8 = view.findViewById(R.id.chart9);
            chartView8.setVisibility(View.GONE);
            View chartView9 = view.findViewById(R.id.chart10);
            chartView9.setVisibility(View.GONE);
            View chartView10 = view.findViewById(R.id.chart11);
            chartView10.setVisibility(View.GONE);
            View chartView11 = view.findViewById(R.id.chart12);
            chartView11.setVisibility(View.GONE);

            // An empty entry list still builds a data set; it just produces a chart with no
            // slices.
            pieDataSet = new PieDataSet(weeklyEntries, "");
            pieData = new PieData(pieDataSet);
            // The data set cycles through the library's COLORFUL_COLORS palette when there are
            // more slices than colours.
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3);
            pieChart.setDrawCenterText(true);
            // Value and label text are both placed outside the slices, and setExtraOffsets below
            // leaves margin around the pie for that text.
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);
            pieChart.setData(pieData);
            // Animates the Y axis over 3000 ms each time the chart is bound, including on redraws
            // from the cache.
            pieChart.animateY(3000);
            pieChart.getDescription().setText("");
            pieChart.getDescription().setTextSize(20f);
            pieChart.getDescription().setXOffset(-15);
            pieChart.getDescription().setYOffset(-40);
            pieChart.setEntryLabelColor(Color.BLUE);
            pieChart.setExtraOffsets(10, 10, 10, 20f);
            // Tapping a slice writes four caption/value pairs; clearing the selection blanks only
            // the value fields and leaves the captions.
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The cast holds because every entry in these charts is a PieEntry.
                    PieEntry pe = (PieEntry) e;
                    rightText1.setText("Week:  ");
                    rightText1_result.setText(pe.getLabel());
                    rightText2.setText("Energy consumed: ");
                    // "##.##" shows up to two decimals and drops trailing zeros: 3.14159 shows as
                    // "3.14" and 12.5 as "12.5".
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText("7 days");
                    rightText4.setText("Energy Cost: ");
                    // Cost is the slice energy times 6, shown after "Rs": 12.5 units gives "Rs
                    // 75".
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format((e.getY() * 6)));
                    rightText1_result.setTextColor(Color.parseColor("#C22207"));
                    rightText2_result.setTextColor(Color.parseColor("#C22207"));
                    rightText3_result.setTextColor(Color.parseColor("#C22207"));
                    rightText4_result.setTextColor(Color.parseColor("#C22207"));
                }

                @Override
                public void onNothingSelected() {
                    // The null checks cover fields that were never bound, for example when
                    // onchangeOfSelectionInitNewTextField failed partway through.
                    if (rightText1_result != null)
                        rightText1_result.setText("");
                    if (rightText2_result != null)
                        rightText2_result.setText("");
                    if (rightText3_result != null)
                        rightText3_result.setText("");
                    if (rightText4_result != null)
                        rightText4_result.setText("");
                }

            });
        } catch (Exception e) {
            showLogs("Exception : showUIOfWeeklyData : " + e.getMessage());
        }
    }

    /**
     * Same binding as the weekly view, using monthlyEntries, with "Month" and "One month" as the
     * detail text.
     */
    private void showUIOfMonthlyData(View view) {
        try {
            showLogs("showUIOfMonthlyData called ");
            pieChart = view.findViewById(R.id.chart1);
            View chartView = view.findViewById(R.id.chart2);
            chartView.setVisibility(View.GONE);
            View chartView1 = view.findViewById(R.id.chart3);
            chartView1.setVisibility(View.GONE);
            View chartView2 = view.findViewById(R.id.chart4);
            chartView2.setVisibility(View.GONE);
            View chartView3 = view.findViewById(R.id.chart5);
            chartView3.setVisibility(View.GONE);
            View chartView4 = view.findViewById(R.id.chart5);
            chartView4.setVisibility(View.GONE);
            View chartView5 = view.findViewById(R.id.chart6);
            chartView5.setVisibility(View.GONE);
            View chartView6 = view.findViewById(R.id.chart7);
            chartView6.setVisibility(View.GONE);
            View chartView7 = view.findViewById(R.id.chart8);
            chartView7.setVisibility(View.GONE);
            View chartView8 = view.findViewById(R.id.chart9);
            chartView8.setVisibility(View.GONE);
            View chartView9 = view.findViewById(R.id.chart10);
            chartView9.setVisibility(View.GONE);
            View chartView10 = view.findViewById(R.id.chart11);
            chartView10.setVisibility(View.GONE);
            View chartView11 = view.findViewById(R.id.chart12);
            chartView11.setVisibility(View.GONE);

            // The monthly list is only read here, on the UI thread, after its worker has posted.
            pieDataSet = new PieDataSet(monthlyEntries, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3);
            pieChart.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);

            pieChart.setData(pieData);
            pieChart.animateY(3000);
            pieChart.getDescription().setText("");
            pieChart.getDescription().setTextSize(20f);
            pieChart.getDescription().setXOffset(-15);
            pieChart.getDescription().setYOffset(-40);
            pieChart.setEntryLabelColor(Color.BLUE);
            pieChart.setExtraOffsets(10, 10, 10, 20f);

            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The label shown is the short month name stored when the slice was made.
                    PieEntry pe = (PieEntry) e;
                    rightText1.setText("Month:  ");
                    rightText1_result.setText(pe.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");

                    rightText3.setText("Time Duration: ");
                    // The duration text is fixed, whatever the real length of the month.
                    rightText3_result.setText("One month");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format((e.getY() * 6)));
                    rightText1_result.setTextColor(Color.parseColor("#C22207"));
                    rightText2_result.setTextColor(Color.parseColor("#C22207"));
                    rightText3_result.setTextColor(Color.parseColor("#C22207"));
                    rightText4_result.setTextColor(Color.parseColor("#C22207"));

                }

                @Override
                public void onNothingSelected() {
                    if (rightText1_result != null)
                        rightText1_result.setText("");
                    if (rightText2_result != null)
                        rightText2_result.setText("");
                    if (rightText3_result != null)
                        rightText3_result.setText("");
                    if (rightText4_result != null)
                        rightText4_result.setText("");
                }
            });
        } catch (Exception e) {
            showLogs("Exception showUIOfMonthlyData : " + e.getMessage());
        }
    }

    /**
     * Same binding as the weekly view, using yearlyEntries, with "Year" and "One year" as the
     * detail text and larger value text.
     */
    private void showUIOfYearlyData(View view) {
        try {
            showLogs("showUIOfYearlyData start");

            pieChart = view.findViewById(R.id.chart1);
            View chartView = view.findViewById(R.id.chart2);
            chartView.setVisibility(View.GONE);
            View chartView1 = view.findViewById(R.id.chart3);
            chartView1.setVisibility(View.GONE);
            View chartView2 = view.findViewById(R.id.chart4);
            chartView2.setVisibility(View.GONE);
            View chartView3 = view.findViewById(R.id.chart5);
            chartView3.setVisibility(View.GONE);
            View chartView4 = view.findViewById(R.id.chart5);
            chartView4.setVisibility(View.GONE);
            View chartView5 = view.findViewById(R.id.chart6);
            chartView5.setVisibility(View.GONE);
            View chartView6 = view.findViewById(R.id.chart7);
            chartView6.setVisibility(View.GONE);
            View chartView7 = view.findViewById(R.id.chart8);
            chartView7.setVisibility(View.GONE);
            View chartView8 = view.findViewById(R.id.chart9);
            chartView8.setVisibility(View.GONE);
            View chartView9 = view.findViewById(R.id.chart10);
            chartView9.setVisibility(View.GONE);
            View chartView10 = view.findViewById(R.id.chart11);
            chartView10.setVisibility(View.GONE);
            View chartView11 = view.findViewById(R.id.chart12);
            chartView11.setVisibility(View.GONE);

            // A slice exists only for a year with non-zero energy, so years with no data leave no
            // gap in the pie.
            pieDataSet = new PieDataSet(yearlyEntries, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3);
            pieChart.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            // Value text is 15 here, compared with 10 in the other views.
            pieDataSet.setValueTextSize(15f);

            pieChart.setData(pieData);
            pieChart.animateY(3000);

            pieChart.getDescription().setText("");
            pieChart.getDescription().setTextSize(20f);
            pieChart.getDescription().setXOffset(-15);
            pieChart.getDescription().setYOffset(-40);
            pieChart.setEntryLabelColor(Color.BLUE);
            pieChart.setExtraOffsets(10, 10, 10, 20f);

            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pe = (PieEntry) e;
                    rightText1.setText("Year:  ");
                    rightText1_result.setText(pe.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText("One year");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format((e.getY() * 6)));
                    rightText1_result.setTextColor(Color.parseColor("#C22207"));
                    rightText2_result.setTextColor(Color.parseColor("#C22207"));
                    rightText3_result.setTextColor(Color.parseColor("#C22207"));
                    rightText4_result.setTextColor(Color.parseColor("#C22207"));

                }

                @Override
                public void onNothingSelected() {
                    if (rightText1_result != null)
                        rightText1_result.setText("");
                    if (rightText2_result != null)
                        rightText2_result.setText("");
                    if (rightText3_result != null)
                        rightText3_result.setText("");
                    if (rightText4_result != null)
                        rightText4_result.setText("");
                }
            });

        } catch (Exception e) {
            showLogs("Exception showUIOfYearlyData : " + e.getMessage());
        }
    }

    /**
     * Same binding as the other views, but it takes the entry list as a parameter instead of a
     * cached field, so each custom result is drawn from its own list.
     */
    private void showUIOFCustomData(View view, ArrayList<PieEntry> entries) {

        showLogs("showUIOFCustomData()");
        try {
            pieChart = view.findViewById(R.id.chart1);
            View chartView = view.findViewById(R.id.chart2);
            chartView.setVisibility(View.GONE);
            View chartView1 = view.findViewById(R.id.chart3);
            chartView1.setVisibility(View.GONE);
            View chartView2 = view.findViewById(R.id.chart4);
            chartView2.setVisibility(View.GONE);
            View chartView3 = view.findViewById(R.id.chart5);
            chartView3.setVisibility(View.GONE);
            View chartView4 = view.findViewById(R.id.chart5);
            chartView4.setVisibility(View.GONE);
            View chartView5 = view.findViewById(R.id.chart6);
            chartView5.setVisibility(View.GONE);
            View chartView6 = view.findViewById(R.id.chart7);
            chartView6.setVisibility(View.GONE);
            View chartView7 = view.findViewById(R.id.chart8);
            chartView7.setVisibility(View.GONE);
            View chartView8 = view.findViewById(R.id.chart9);
            chartView8.setVisibility(View.GONE);
            View chartView9 = view.findViewById(R.id.chart10);
            chartView9.setVisibility(View.GONE);
            View chartView10 = view.findViewById(R.id.chart11);
            chartView10.setVisibility(View.GONE);
            View chartView11 = view.findViewById(R.id.chart12);
            chartView11.setVisibility(View.GONE);

            // The list holds at most one entry, labelled "custom", so the pie is either a full
            // circle or empty.
            pieDataSet = new PieDataSet(entries, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3);
            pieChart.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);
            pieChart.setData(pieData);
            pieChart.animateY(3000);
            pieChart.getDescription().setText("");
            pieChart.getDescription().setTextSize(20f);
            pieChart.getDescription().setXOffset(-15);
            pieChart.getDescription().setYOffset(-40);
            pieChart.setEntryLabelColor(Color.BLUE);
            pieChart.setExtraOffsets(10, 10, 10, 20f);

            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pe = (PieEntry) e;
                    rightText1.setText("Time:  ");
                    rightText1_result.setText(pe.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    // A custom range has no fixed length, so the duration is shown as "NA"; cost
                    // uses the same times-6 rule as the other views.
                    rightText3_result.setText("NA");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format((e.getY() * 6)));
                    rightText1_result.setTextColor(Color.parseColor("#C22207"));
                    rightText2_result.setTextColor(Color.parseColor("#C22207"));
                    rightText3_result.setTextColor(Color.parseColor("#C22207"));
                    rightText4_result.setTextColor(Color.parseColor("#C22207"));

                }

                @Override
                public void onNothingSelected() {
                    if (rightText1_result != null)
                        rightText1_result.setText("");
                    if (rightText2_result != null)
                        rightText2_result.setText("");
                    if (rightText3_result != null)
                        rightText3_result.setText("");
                    if (rightText4_result != null)
                        rightText4_result.setText("");
                }
            });
        } catch (Exception e) {
            showLogs("Exceptio showUIOFCustomData() : " + e.getMessage());
        }
    }


    /**
     * Stops background work and drops the caches so a recreated tab recomputes every view. The
     * static mParam1 and isWeeklyEnergyloaded are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupt only signals each thread; a worker that finishes later still checks
        // getActivity before it posts to the UI thread.
        if (weeklyEnergyCalculationThread != null && weeklyEnergyCalculationThread.isAlive()) {
            weeklyEnergyCalculationThread.interrupt();
        }
        if (monthlyEnergyCalculationThread != null && monthlyEnergyCalculationThread.isAlive()) {
            monthlyEnergyCalculationThread.interrupt();
        }
        if (yearlyEnergyCalculationThread != null && yearlyEnergyCalculationThread.isAlive()) {
            yearlyEnergyCalculationThread.interrupt();
        }
        if (customEnergyCalculationThread != null && customEnergyCalculationThread.isAlive()) {
            customEnergyCalculationThread.interrupt();
        }
        // Dropping the references lets the next view call create fresh threads.
        weeklyEnergyCalculationThread = null;
        monthlyEnergyCalculationThread = null;
        yearlyEnergyCalculationThread = null;
        customEnergyCalculationThread = null;
        // Clearing empties the lists that any live chart data set still refers to, before the
        // references are nulled.
        if (weeklyEntries != null)
            weeklyEntries.clear();
        if (monthlyEntries!= null)
            monthlyEntries.clear();
        if (yearlyEntries != null)
            yearlyEntries.clear();
        // A null cache makes the next weekly, monthly or yearly call start a new query thread
        // instead of redrawing.
        yearlyEntries = null;
        monthlyEntries = null;
        weeklyEntries = null;
    }

}
