/*
 * Draws pie charts of apartment energy totals for the current month's weeks, the current year's
 * months, each year since 2018, or a picked date range, chosen with a radio group. Each mode
 * inflates a pie_chart layout into linearLayout, rebinds the right-hand detail text views, then
 * sums energy per period on a background thread with RoomWiseEnergyDataHelper.getApartmentData and
 * posts a matching showUIOf... method to the UI thread. Periods that total zero get no slice.
 * Weekly, monthly and yearly entry lists are kept in fields and reused while non-null. The
 * fromDate and toDate fields are shared by all workers and by the date pickers. onDestroy
 * interrupts running workers and drops the cached lists.
 */
package com.welmeno.mydeft.android.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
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
import java.util.Date;
import java.util.List;

public class EnergyTab6 extends Fragment {
    private static final String TAG = "";
    /**
     * Detail labels and values beside the chart; each mode rebinds them to the layout it just
     * inflated, and slice-selection listeners write into whichever views are bound at that moment.
     */
    TextView rightText1, rightText1_result, rightText2, rightText2_result, rightText3, rightText3_result, rightText4, rightText4_result;
    /**
     * Query bounds in the form "yyyy-MM-dd-hh:mm:ss" passed to getApartmentData; written by every
     * worker thread and by the date pickers, so the last writer wins.
     */
    private String fromDate, toDate;
    /**
     * Labels in the custom-range dialog that show the picked dates or a red "Please set Date"
     * prompt.
     */
    private TextView fromDateTV, toDateTV;
    /**
     * Inflater from the activity's system service, used to add a pie_chart layout to linearLayout
     * on every mode change.
     */
    private LayoutInflater inflate;
    private LinearLayout linearLayout;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Checking one of these opens the matching date picker; unchecking clears the matching date
     * field.
     */
    private CheckBox fromDateCb, toDateCb;
    /**
     * Loader dialog built in onCreateView; it can't be dismissed by a touch outside or by back.
     */
    private SimpleArcDialog dialog;
    /**
     * Worker threads, one per mode, kept so onDestroy and a repeated custom query can interrupt
     * them.
     */
    private Thread weeklyEnergyCalculationThread,monthlyEnergyCalculationThread,customEnergyCalculationThread;
    private Thread yearlyEnergyCalculationThread;
    /**
     * Cached slices per mode; null means not yet computed, and a non-null list makes the mode
     * redraw from it without querying again.
     */
    private ArrayList<PieEntry> weeklyEntriesList,yearlyEntriesList,mothlyEntriesList;
    PieChart chartName;
    PieData pieData;
    PieDataSet pieDataSet;
    /**
     * Loop counters for the weekly and monthly workers; the radio listener also presets them, but
     * each worker resets its own counter to 1 before looping.
     */
    int weekIndex=1;
    /**
     * currentYear is the inclusive upper bound of the yearly worker's loop and is set on the UI
     * thread before that worker starts.
     */
    int monthIndex=1; int currentYear=0;
    /**
     * Selected mode: 1 custom range, 2 weekly, 3 monthly, 4 yearly. roomWiseEnergyConsumed opens
     * its dialog only when this is 1.
     */
    private int tab_no=0;
    /**
     * Slice label shared by the monthly and custom workers; the monthly loop reassigns it for each
     * month before adding an entry.
     */
    String monthName;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public EnergyTab6() {
    }

    /**
     * Only tabNo goes into the arguments bundle, under the key "tab_no".
     */
    public static EnergyTab6 newInstance(int tabNo,String pageTitle) {
        EnergyTab6 fragment = new EnergyTab6();
        Bundle args = new Bundle();
        args.putInt("tab_no", tabNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the arc loader dialog, then inflates energy_tab6 with attachToRoot false because the
     * fragment manager attaches the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dialog = new SimpleArcDialog(getActivity());
        ArcConfiguration configuration = new ArcConfiguration(getActivity());
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Loading...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return inflater.inflate(R.layout.energy_tab6, container, false);
    }

    /**
     * Wires the mode radio group and then draws the weekly chart once, since the change listener
     * only fires on later selections.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout=view.findViewById(R.id.lineargraphlayout);
        RadioGroup appliance_energy=view.findViewById(R.id.current_energy);
        appliance_energy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a mode: appliancewise_energy to weekly,
                // appliancewise_energy_consumed to yearly, roomwise_energy_consumed to monthly,
                // roomwise_energy to the custom range. Any other id falls back to weekly.
                switch (checkedId) {
                    case R.id.appliancewise_energy:
                        //weekly
                        tab_no = 2;
                        weekIndex=1;
                        monthIndex=0;
                        roomWiseEnergyConsumedweekly();
                        break;
                     case R.id.appliancewise_energy_consumed:
                         tab_no = 4;
                         setRoomWiseEnergyConsumedyearly();
                         break;
                     case R.id.roomwise_energy_consumed:
                         tab_no = 3;
                         weekIndex = 0;
                         monthIndex=1;
                         roomWiseEnergyConsumedmonthly();
                         break;
                    case R.id.roomwise_energy:
                        // tab_no has to be 1 before the call, because roomWiseEnergyConsumed
                        // builds the date dialog only in that case.
                        tab_no=1;
                        roomWiseEnergyConsumed();
                        break;
                    default:
                        tab_no = 2;
                        monthIndex=0;
                        roomWiseEnergyConsumedweekly();
                        break;
                }
            }
        });
        // Initial state matches the weekly branch of the listener.
        tab_no=2;
        monthIndex=0;
        roomWiseEnergyConsumedweekly();
    }

    /**
     * Builds the two date pickers used by the custom-range dialog, both opened on today's date.
     * Each callback formats the picked day into the shared date field and shows it in black.
     */
    private void setDateTimeField() {
        // Same text shape as the strings the workers build, so getApartmentData receives one
        // format whatever the source.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance starts from the current moment, and set changes only year,
                // month and day, so the formatted time part is the current clock time in 12-hour
                // "hh" form.
                Calendar newDate = Calendar.getInstance();
                // DatePicker reports a zero-based month, the same base Calendar.set expects, so no
                // adjustment is needed.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDate = dateFormatter.format(newDate.getTime());
                fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.black17));
                fromDateTV.setText(fromDate);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDate=dateFormatter.format(newDate.getTime());
                toDateTV.setTextColor(getActivity().getResources().getColor(R.color.black17));
                toDateTV.setText(toDate);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * Splits the current month into four seven-day windows, days 1–7, 8–14, 15–21 and 22–28, and
     * makes one slice per window with a non-zero total, labelled week1 to week4. The query runs
     * only on the first call; later calls redraw from weeklyEntriesList.
     */
    public void roomWiseEnergyConsumedweekly() {
        // One-element arrays because the anonymous Runnable can only capture effectively final
        // locals but must advance these day counters.
        final int[] fromDay = {1};
        final int[] toDay = {1+6};
        // With a non-null root, inflate attaches the new layout to linearLayout and returns
        // linearLayout itself, so rootview is the container and later lookups search everything
        // added to it.
        View rootview = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(rootview);
        Calendar calendar = Calendar.getInstance();
        Date date=calendar.getTime();
        // Two-digit month and four-digit year of today, fixed when the method runs and then used
        // for all four windows.
        final String month_name = new SimpleDateFormat("MM").format(date);
        final String year=new SimpleDateFormat("yyyy").format(date);
        if(weeklyEntriesList==null) {
            weeklyEnergyCalculationThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    // A fresh list is assigned at the start of each computation, so the check
                    // above sees it as non-null from here on.
                    weeklyEntriesList = new ArrayList<>();
                    try {
                        weekIndex = 1;
                        while (weekIndex<=2){
                            String weekname="week"+String.valueOf(weekIndex);
                            // Weeks 1 and 2 need hand-made zero padding for single-digit days:
                            // week 1 gives "-01-00:00:00" to "-07-11:59:59", week 2 gives
                            // "-08-00:00:00" and, since "14" already has two digits,
                            // "-14-11:59:59" without the extra 0.
                            String date1_string = Integer.toString(fromDay[0]);
                            String date2_string = Integer.toString(toDay[0]);
                            fromDate = year + "-" + month_name + "-0" + date1_string + "-00:00:00";
                            if(date2_string.equals("14")){
                                toDate= year + "-" + month_name + "-" + date2_string + "-11:59:59";
                            }
                            else{
                                toDate= year + "-" + month_name + "-0" + date2_string + "-11:59:59";
                            }
                            // Advances from 1/7 to 8/14 after week 1, and to 15/21 after week 2,
                            // though those values are replaced below.
                            fromDay[0]= fromDay[0] +7;
                            toDay[0]= toDay[0] +7;
                            double [] data =new double[1];
                            // Apartment-wide records for the window; a null result counts as zero
                            // and so adds no slice.
                            List<RoomWiseEnergy> getRoomEnergy = RoomWiseEnergyDataHelper.getApartmentData(fromDate, toDate);
                            if (getRoomEnergy != null) {
                                int roomListSize = getRoomEnergy.size();
                                for (int i = 0; i < roomListSize; i++) {
                                    data[0] +=  getRoomEnergy.get(i).energy;
                                }
                            }
                            // Zero totals are left out so the pie has no empty slices; a week with
                            // no energy loses both its slice and its label.
                            if ((float) data[0] != 0) {
                                weeklyEntriesList.add(new PieEntry((float) data[0], weekname));
                            }
                            weekIndex++;
                        }
                        // Second half of the month: days 15–21 and 22–28 already have two digits,
                        // so no padding is added.
                        fromDay[0]=15;
                        toDay[0]=21;
                        weekIndex=3;
                        while (weekIndex <= 4) {
                            String weekname = "week" + String.valueOf(weekIndex);
                            String date1_string = Integer.toString(fromDay[0]);
                            String date2_string = Integer.toString(toDay[0]);
                            fromDate = year + "-" + month_name + "-" + date1_string + "-00:00:00";
                            toDate = year + "-" + month_name + "-" + date2_string + "-11:59:59";
                            fromDay[0] = fromDay[0] + 7;
                            toDay[0] = toDay[0] + 7;
                            double [] data =new double[1];
                            List<RoomWiseEnergy> getRoomEnergy = RoomWiseEnergyDataHelper.getApartmentData(fromDate, toDate);
                            if (getRoomEnergy != null) {
                                int roomListSize = getRoomEnergy.size();
                                for (int i = 0; i < roomListSize; i++) {
                                    data[0] += getRoomEnergy.get(i).energy;
                                }
                            }
                            if ((float) data[0] != 0) {
                                weeklyEntriesList.add(new PieEntry((float) data[0], weekname));
                            }
                            weekIndex++;
                        }
                        // After the fragment is detached getActivity returns null, and the
                        // finished list is kept without drawing.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUIOfWeeklyData(rootview);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any failure is only logged; whatever entries were added before it stay
                        // in weeklyEntriesList.
                        showLogs("roomWiseEnergyConsumedweekly() run() Exception : "+e.getMessage());
                    }
                }
            });
            weeklyEnergyCalculationThread.start();
        }
        else {
            showUIOfWeeklyData(rootview);
        }

    }


    /**
     * Makes one slice per month from the current month back to January of the same year, labelled
     * with the short month name. The query runs only on the first call; later calls redraw from
     * mothlyEntriesList.
     */
    public void roomWiseEnergyConsumedmonthly() {
        View rootview= inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(rootview);
        Calendar c = Calendar.getInstance();
        String month=new SimpleDateFormat("MM").format(c.getTime());
        // Current month number, e.g. "04" parses to 4, which gives four loop passes.
        final int endmonth=Integer.parseInt(month);
        if(mothlyEntriesList==null){
            monthlyEnergyCalculationThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    mothlyEntriesList=new ArrayList<>();
                    try {
                        monthIndex=1;
                        // Pass k looks k-1 months back from today; with endmonth 4 the passes
                        // cover months 04, 03, 02 and 01. The largest step back is endmonth-1, so
                        // the loop never leaves the current year.
                        while(monthIndex<=endmonth){
                            Calendar c = Calendar.getInstance();
                            if(monthIndex==1){
                                SimpleDateFormat month_date = new SimpleDateFormat("MM");
                                SimpleDateFormat month_date_name = new SimpleDateFormat("MMM");
                                String month_name = month_date.format(c.getTime());
                                monthName = month_date_name.format(c.getTime());
                                SimpleDateFormat yearformat=new SimpleDateFormat("yyyy");
                                String year=yearformat.format(c.getTime());
                                // Every month uses day 31 as its end, whatever its real length.
                                fromDate=year+"-"+month_name+"-01-00:00:00";
                                toDate=year+"-"+month_name+"-31-11:59:59";
                            }
                            else{
                                int month_back=monthIndex-1;
                                // Calendar.add with a negative month count steps back and adjusts
                                // the year if needed.
                                c.add(Calendar.MONTH,-month_back);
                                SimpleDateFormat month_date = new SimpleDateFormat("MM");
                                SimpleDateFormat month_date_name = new SimpleDateFormat("MMM");
                                String month_name = month_date.format(c.getTime());
                                monthName = month_date_name.format(c.getTime());
                                SimpleDateFormat yearformat=new SimpleDateFormat("yyyy");
                                String year=yearformat.format(c.getTime());
                                fromDate=year+"-"+month_name+"-01-00:00:00";
                                toDate=year+"-"+month_name+"-31-11:59:59";
                            }
                            double [] data =new double[1];
                            List<RoomWiseEnergy> getRoomEnergy = RoomWiseEnergyDataHelper.getApartmentData(fromDate, toDate);
                            if (getRoomEnergy != null) {
                                int roomListSize = getRoomEnergy.size();
                                for (int i = 0; i < roomListSize; i++) {
                                    data[0] += getRoomEnergy.get(i).energy;
                                }
                            }
                            if ((float) data[0] != 0) {
                                // monthName was set in this same pass, so each slice gets its own
                                // month's short name.
                                mothlyEntriesList.add(new PieEntry((float) data[0], monthName));
                            }
                            monthIndex++;
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUIOfMonthlyData(rootview);
                                }
                            });
                        }
                    } catch (Exception e) {
                        showLogs("roomWiseEnergyConsumedmonthly() run() Exception : "+e.getMessage());
                    }
                }
            });
            monthlyEnergyCalculationThread.start();
        }
        else {
            showUIOfMonthlyData(rootview);
        }

    }


    /**
     * Makes one slice per calendar year from 2018 up to the current year with a non-zero total,
     * labelled with the year. The query runs only on the first call; later calls redraw from
     * yearlyEntriesList.
     */
    public void setRoomWiseEnergyConsumedyearly(){
        View rootview = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(rootview);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        String year_name = year.format(c.getTime());
        // The worker thread reads currentYear as its upper bound, so it must be set before the
        // thread starts.
        currentYear=Integer.parseInt(year_name);
        // These whole-year bounds are replaced by the worker for each year it queries.
        fromDate = currentYear + "-01-01-00:00:00";
        toDate = currentYear + "-12-31-11:59:59";
        if(yearlyEntriesList==null) {
            yearlyEnergyCalculationThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    yearlyEntriesList=new ArrayList<>();
                    try{
                        int year = 2018;
                        // Inclusive range: 2018 and the current year both get a query.
                        while (year <= currentYear) {
                            double [] data =new double[1];
                            fromDate = year + "-01-01-00:00:00";
                            toDate = year + "-12-31-11:59:59";
                            List<RoomWiseEnergy> getRoomEnergy = RoomWiseEnergyDataHelper.getApartmentData(fromDate, toDate);
                            if (getRoomEnergy != null) {
                                int roomListSize = getRoomEnergy.size();
                                for (int i = 0; i < roomListSize; i++) {
                                    data[0] += getRoomEnergy.get(i).energy;
                                }
                            }
                            if ((float) data[0] != 0) {
                                // The year number becomes the slice label, which the selection
                                // listener shows under "Year:".
                                yearlyEntriesList.add(new PieEntry((float) data[0], String.valueOf(year)));
                            }
                            year++;
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUIOfYearlyData(rootview);
                                }
                            });
                        }

                    } catch (Exception e) {
                        showLogs("setRoomWiseEnergyConsumedyearly() run() Exception ': "+e.getMessage());
                    }
                }
            });
            yearlyEnergyCalculationThread.start();
        }
        else {
            showUIOfYearlyData(rootview);
        }
    }


    //For custom time period showing data.
    public void roomWiseEnergyConsumed() {
        // Inflated and bound before the dialog opens, so the chart area is replaced even if the
        // dialog is cancelled.
        final View rootview = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(rootview);
        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.energy_consumed_layout, null);
        toDateCb = view.findViewById(R.id.to_cb);
        fromDateCb = view.findViewById(R.id.from_cb);
        toDateTV = view.findViewById(R.id.to_tv);
        fromDateTV = view.findViewById(R.id.from_tv);
        if (tab_no == 1) {
            // The pickers must exist before the checkbox listeners below can open them.
            setDateTimeField();
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
            builder.setView(view);
            builder.setTitle("Select Date");
            builder.setCancelable(true);
            builder.setPositiveButton("Show Details", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Empty strings count as missing because unchecking a box sets its date to "".
                    // The check reads the shared fields, which the period workers also write, so
                    // any non-empty strings already there pass it.
                    if (fromDate == null || toDate == null || fromDate.equals("") || toDate.equals("")) {
                        // Resource lookups for the red prompt need the activity, so nothing is
                        // shown once the fragment is detached.
                        if(getActivity()==null)
                            return;
                        if (toDate == null || toDate.equals(""))
                        {
                            toDateTV.setText("Please set Date");
                            toDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                        if (fromDate == null || fromDate.equals("")) {
                            fromDateTV.setText("Please set Date");
                            fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                    } else {
                        // A previous custom query still running is interrupted before a new one
                        // starts, so one custom worker is tracked at a time.
                        if (customEnergyCalculationThread != null) {
                            if (customEnergyCalculationThread.isAlive()) {
                                customEnergyCalculationThread.interrupt();
                                customEnergyCalculationThread=null;
                            }
                        }
                        customEnergyCalculationThread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Local list instead of a field, so each custom query starts empty
                                // and no earlier range is reused.
                                final ArrayList<PieEntry> entries = new ArrayList<>();
                                try{
                                    monthName = "custom";
                                    List<RoomWiseEnergy> getRoomEnergy = RoomWiseEnergyDataHelper.getApartmentData(fromDate, toDate);
                                    // A null result leaves the list empty, and showUIOfCustomData
                                    // then shows a toast instead of a chart.
                                    if (getRoomEnergy != null) {
                                        double [] data =new double[1];
                                        int roomListSize = getRoomEnergy.size();
                                        for (int i = 0; i < roomListSize; i++) {
                                            data[0] += getRoomEnergy.get(i).energy;
                                        }
                                        if ((float) data[0] != 0) {
                                            entries.add(new PieEntry((float) data[0], monthName));
                                        }
                                    }
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showUIOfCustomData(rootview,entries);
                                            }
                                        });

                                    }

                                }
                                catch (Exception e){
                                    showLogs("roomWiseEnergyConsumed() run() Exception : "+e.getMessage());
                                }
                            }
                        });
                        customEnergyCalculationThread.start();
                    }
                }
            });
            // The dialog is shown before the checkbox listeners are attached; they are in place
            // before the user can tick a box.
            builder.show();

            // Checking opens the picker; unchecking clears the field to "" so validation treats
            // the date as unset.
            toDateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        toDatePickerDialog.show();
                    }
                    else {
                        toDate = "";
                        toDateTV.setText(toDate);
                    }
                }
            });

            fromDateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fromDatePickerDialog.show();
                    }
                    else {
                        fromDate = "";
                        fromDateTV.setText(fromDate);
                    }
                }
            });
        }
    }

    /**
     * Public hook that redraws the weekly chart; while weeklyEntriesList is cached this redraws
     * from the cache instead of querying again.
     */
    public void energyDataSaved(){
        roomWiseEnergyConsumedweekly();
    }

    /**
     * Binds the eight detail views to the layout just inflated and blanks them, so text from an
     * earlier selection doesn't stay on screen.
     */
    private void onchangeOfSelectionInitNewTextField(View view){
        rightText1 = view.findViewById(R.id.right_text1);
        rightText1_result = view.findViewById(R.id.right_text1_result);
        rightText2 = view.findViewById(R.id.right_text2);
        rightText2_result = view.findViewById(R.id.right_text2_result);
        rightText3 = view.findViewById(R.id.right_text3);
        rightText3_result = view.findViewById(R.id.right_text3_result);
        rightText4 = view.findViewById(R.id.right_text4);
        rightText4_result = view.findViewById(R.id.right_text4_result);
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
     * Info-level log under the tag "energyTab6"; concatenating with "" turns a null message into
     * the text "null".
     */
    private void showLogs(String data)
    {
        Log.i("energyTab6", ""+data);
    }

    /**
     * Must run on the UI thread. Uses chart1 in the inflated layout, hides chart2 to chart12, and
     * draws yearlyEntriesList as the only data set; any exception is logged and the chart is left
     * as it was.
     */
    private void showUIOfYearlyData(View rootview){
        try{
            chartName = rootview.findViewById(R.id.chart1);
            rootview.findViewById(R.id.chart2).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart3).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart4).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart6).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart7).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart8).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart9).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart10).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart11).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart12).setVisibility(View.GONE);
            // The data set is built from the cached list itself, so the chart shows whatever that
            // list holds.
            pieDataSet = new PieDataSet(yearlyEntriesList, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3f);  //chart space between Slices.
            chartName.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);
            chartName.setData(pieData);
            // Animates the slices in along Y over 3000 ms.
            chartName.animateY(3000);
            chartName.getDescription().setText("");
            chartName.getDescription().setTextSize(20f);
            chartName.getDescription().setXOffset(-15f);
            chartName.getDescription().setYOffset(-40f);
            chartName.setEntryLabelColor(Color.BLUE);
            chartName.setExtraOffsets(10f, 10f, 10f, 20f);
            //show the details of the selected slice.
            chartName.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pieEntry = (PieEntry) e;
                    rightText1.setText("Year:  ");
                    rightText1_result.setText(pieEntry.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText("One year");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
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
        }
        catch (Exception e){
            showLogs("Exception : showUIOfYearlyData() "+e.getMessage());
        }

    }

    /**
     * Must run on the UI thread. Same chart setup as the yearly version, with weeklyEntriesList as
     * data, larger value text and a "Week:" caption in the detail panel.
     */
    private void showUIOfWeeklyData(View rootview){
        try{
            chartName = rootview.findViewById(R.id.chart1);
            rootview.findViewById(R.id.chart2).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart3).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart4).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart6).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart7).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart8).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart9).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart10).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart11).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart12).setVisibility(View.GONE);
            pieDataSet = new PieDataSet(weeklyEntriesList, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3f);  //chart space between Slices.
            chartName.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(15f);
            chartName.setData(pieData);
            // Repeats the lookups from onchangeOfSelectionInitNewTextField against rootview, so
            // the fields point at the views found here.
            rightText1 = rootview.findViewById(R.id.right_text1);
            rightText1_result = rootview.findViewById(R.id.right_text1_result);
            rightText2 = rootview.findViewById(R.id.right_text2);
            rightText2_result = rootview.findViewById(R.id.right_text2_result);
            rightText3 = rootview.findViewById(R.id.right_text3);
            rightText3_result = rootview.findViewById(R.id.right_text3_result);
            rightText4 = rootview.findViewById(R.id.right_text4);
            rightText4_result = rootview.findViewById(R.id.right_text4_result);
            chartName.animateY(3000);
            chartName.getDescription().setText("");
            chartName.getDescription().setTextSize(20f);
            chartName.getDescription().setXOffset(-15f);
            chartName.getDescription().setYOffset(-40f);
            chartName.setEntryLabelColor(Color.BLUE);
            chartName.setExtraOffsets(10f, 10f, 10f, 20f);
            //show the details of the selected slice.
            chartName.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pieEntry = (PieEntry) e;
                    rightText1.setText("Week:  ");
                    rightText1_result.setText(pieEntry.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText("One week");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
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
        }
        catch (Exception e){
            showLogs("Exception : showUIOfWeeklyData() "+e.getMessage());
        }

    }

    /**
     * Must run on the UI thread. Same chart setup as the yearly version, with mothlyEntriesList as
     * data and a "Month:" caption; the slice label is the short month name set by the monthly
     * worker.
     */
    private void showUIOfMonthlyData(View rootview){
        try{
            chartName = rootview.findViewById(R.id.chart1);
            rootview.findViewById(R.id.chart2).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart3).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart4).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart6).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart7).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart8).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart9).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart10).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart11).setVisibility(View.GONE);
            rootview.findViewById(R.id.chart12).setVisibility(View.GONE);
            pieDataSet = new PieDataSet(mothlyEntriesList, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3f);  //chart space between Slices.
            chartName.setDrawCenterText(true);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);
            chartName.setData(pieData);
            chartName.animateY(3000);
            chartName.getDescription().setText("");
            chartName.getDescription().setTextSize(20f);
            chartName.getDescription().setXOffset(-15f);
            chartName.getDescription().setYOffset(-40f);
            chartName.setEntryLabelColor(Color.BLUE);
            chartName.setExtraOffsets(10f, 10f, 10f, 20f);
            //show the details of the selected slice.
            chartName.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pieEntry = (PieEntry) e;
                    rightText1.setText("Month:  ");
                    rightText1_result.setText(pieEntry.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText("One month");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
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
        }
        catch (Exception e){
            showLogs("Exception : showUIOfMonthlyData() "+e.getMessage());
        }

    }

    /**
     * Must run on the UI thread. Draws the single custom-range slice only when the list has
     * entries; otherwise shows a short toast and leaves the chart as it was.
     */
    private void showUIOfCustomData(View rootview,final ArrayList<PieEntry> showcustomentries){
        try{
            // Both null and empty lists take the toast branch.
            if(showcustomentries!=null && showcustomentries.size()>0){
                chartName = rootview.findViewById(R.id.chart1);
                rootview.findViewById(R.id.chart2).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart3).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart4).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart5).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart6).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart7).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart8).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart9).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart10).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart11).setVisibility(View.GONE);
                rootview.findViewById(R.id.chart12).setVisibility(View.GONE);
                pieDataSet = new PieDataSet(showcustomentries, "");
                pieData = new PieData(pieDataSet);
                pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                pieDataSet.setSliceSpace(3f);  //chart space between Slices.
                chartName.setDrawCenterText(true);
                pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                pieDataSet.setValueTextColor(Color.RED);
                pieDataSet.setValueTextSize(10f);
                chartName.setData(pieData);
                chartName.animateY(3000);
                chartName.getDescription().setText("");
                chartName.getDescription().setTextSize(20f);
                chartName.getDescription().setXOffset(-15f);
                chartName.getDescription().setYOffset(-40f);
                chartName.setEntryLabelColor(Color.BLUE);
                chartName.setExtraOffsets(10f, 10f, 10f, 20f);
                //show the details of the selected slice.
                chartName.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        PieEntry pieEntry = (PieEntry) e;
                        rightText1.setText("Time:  ");
                        rightText1_result.setText(pieEntry.getLabel());
                        rightText2.setText("Energy consumed: ");
                        rightText2_result.setText(new DecimalFormat("##.##").format(e.getY()) + " units");
                        rightText3.setText("Time Duration: ");
                        rightText3_result.setText("NA");
                        rightText4.setText("Energy Cost: ");
                        rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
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
            }
            else{
                Toast.makeText(getContext(),"",Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e){
            showLogs("Exception : showUIOfCustomData() "+e.getMessage());
        }

    }


    /**
     * Interrupts any worker that is still alive, then clears and drops all three caches so a new
     * view triggers fresh queries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The weekly and custom references are cleared whether or not their thread was running;
        // the yearly and monthly ones only when it was still alive.
        if(weeklyEnergyCalculationThread!=null){
            if(weeklyEnergyCalculationThread.isAlive()){
                weeklyEnergyCalculationThread.interrupt();
            }
        }
        weeklyEnergyCalculationThread = null;

        if(yearlyEnergyCalculationThread!=null){
            if(yearlyEnergyCalculationThread.isAlive()){
                yearlyEnergyCalculationThread.interrupt();
                yearlyEnergyCalculationThread = null;
            }
        }
        if(monthlyEnergyCalculationThread!=null){
            if(monthlyEnergyCalculationThread.isAlive()){
                monthlyEnergyCalculationThread.interrupt();
                monthlyEnergyCalculationThread= null;
            }
        }
        if(customEnergyCalculationThread!=null){
            if(customEnergyCalculationThread.isAlive()){
                customEnergyCalculationThread.interrupt();
            }
        }
        customEnergyCalculationThread=null;

        // Clearing before nulling also empties the list object that any still-running worker
        // holds.
        if(weeklyEntriesList!=null){
            weeklyEntriesList.clear();
        }
        if(yearlyEntriesList!=null){
            yearlyEntriesList.clear();
        }
        if(mothlyEntriesList!=null){
            mothlyEntriesList.clear();
        }

        weeklyEntriesList = null;
        yearlyEntriesList=null;
        mothlyEntriesList=null;
    }
}
