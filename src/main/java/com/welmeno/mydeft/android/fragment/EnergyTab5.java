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
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.dataHelper.ApplianceWiseEnergyDataHelper;
import com.welmeno.mydeft.android.model.ApplianceWiseEnergy;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A fragment that holds no data of its own beyond the cached slice lists; everything it draws
 * comes from applianceList and the data helper each time a list is rebuilt.
 */
public class EnergyTab5 extends Fragment
{
    /**
     * One inner list per week of the current month, computed newest first: index 0 is the current
     * week, and the last index is week 1. Null means the weekly thread has not run since creation
     * or onDestroy.
     */
    private ArrayList<ArrayList<PieEntry>> weeklyEntriesList;
    /**
     * Index i holds the slices for the month i months before the current one, so index 0 is the
     * current month. Null until the monthly thread builds it.
     */
    private ArrayList<ArrayList<PieEntry>> mothlyEntriesList;
    /**
     * Index i holds the slices for currentYear minus i, one list per year down to 2018. Null until
     * the yearly thread builds it.
     */
    private ArrayList<ArrayList<PieEntry>> yearlyEntriesList;
    /**
     * Kept in fields so onDestroy can interrupt whichever computation is still alive.
     */
    private Thread weeklyEnergyCalculationThread;
    private Thread monthlyEnergyCalculationThread;
    private Thread yearlyEnergyCalculationThread;
    /**
     * Replaced each time Show Details starts a new custom computation; the previous one is
     * interrupted first.
     */
    private Thread customEnergyCalculationThread;
    /**
     * pieDataSet, pieData and pieChart are overwritten by whichever show method runs; pieChart
     * points at the chart currently being filled, so these hold no state between calls.
     */
    private PieDataSet pieDataSet;
    private PieData pieData;
    PieChart pieChart;
    /**
     * Description text for the weekly chart being drawn, built as four spaces plus "Week" and the
     * week number.
     */
    String week;
    private LayoutInflater inflate;
    private LinearLayout linearLayout;
    /**
     * Accumulated duration in hours for one appliance; it is reset before each appliance is summed
     * and written by every worker thread.
     */
    double time = 0;
    /**
     * Energy sum and appliance details for the appliance the custom thread is summing at the
     * moment; they are overwritten for each matching appliance.
     */
    double finalEnergyCountCustom = 0;
    String applianceNameCustom = null;
    String applianceIdCustom = null;
    String hardwareIdCustom = null;
    /**
     * The from/to labels inside the custom date dialog; they are bound in roomWiseEnergyConsumed
     * and written by the date pickers and by the validation in Show Details.
     */
    private TextView toDateTV;
    private TextView fromDateTV;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * The four label/value pairs beside the charts. onchangeOfSelectionInitNewTextField rebinds
     * them after each inflate, and every slice listener writes into them.
     */
    private TextView rightText1;
    private TextView rightText1_result;
    private TextView rightText2;
    private TextView rightText2_result;
    private TextView rightText3;
    private TextView rightText3_result;
    private TextView rightText4;
    private TextView rightText4_result;
    /**
     * Query bounds as strings of the form year-month-day-hh:mm:ss. The date pickers set them for
     * custom mode, and each worker thread overwrites them just before every query, so a custom
     * range can be replaced by a period computation running at the same time.
     */
    private String toDate, fromDate;
    /**
     * Static, so the value from the latest newInstance call is seen by every instance; each
     * appliance's getRoomId() is compared with it, and a null value yields empty slice lists.
     */
    private static String mParam1;
    /**
     * The pie_chart layout inflated for custom mode; showUIOfCustomData draws into it rather than
     * into the view it is passed.
     */
    private View viewCustom;
    private SimpleArcDialog dialog;
    /**
     * Set by the radio listener to 1 for custom, 2 for weekly and 3 for monthly;
     * roomWiseEnergyConsumed opens its dialog only when it is 1. The yearly case leaves the
     * previous value in place.
     */
    private int tab_no = 0;

    /**
     * Puts tab_no into the argument bundle and stores param1 in the static mParam1, so creating a
     * second instance changes the room filter of the first as well.
     */
    public static EnergyTab5 newInstance(int tab_no, String param1)
    {
        EnergyTab5 fragment = new EnergyTab5();
        Bundle args = new Bundle();
        args.putInt("tab_no", tab_no);
        fragment.setArguments(args);
        mParam1 = param1;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Builds a slow simple-arc loading dialog with the text "Loading..." that neither the back
        // key nor a touch outside can dismiss.
        dialog = new SimpleArcDialog(getActivity());
        ArcConfiguration configuration = new ArcConfiguration(getActivity());
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        String text = "Loading...";
        configuration.setText(text);
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.energy_tab5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The inflater and the lineargraphlayout container are kept in fields, because every mode
        // method inflates its pie_chart layout into this container.
        inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout = (LinearLayout) view.findViewById(R.id.lineargraphlayout);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.current_energy);
        // Maps each radio button to a mode: roomwise_energy opens the custom range dialog,
        // appliancewise_energy shows weeks, roomwise_energy_consumed shows months,
        // appliancewise_energy_consumed shows years, and any other id falls back to weeks.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.roomwise_energy: {
                        // tab_no must be 1 before roomWiseEnergyConsumed runs, since that method
                        // builds its dialog only in that case.
                        tab_no = 1;
                        roomWiseEnergyConsumed();
                        break;
                    }
                    case R.id.appliancewise_energy: {
                        tab_no = 2;
                        applianceWiseEnergyConsumedWeekly();
                        break;
                    }
                    case R.id.roomwise_energy_consumed: {
                        tab_no = 3;
                        applianceWiseEnergyConsumedMonthly();
                        break;
                    }
                    case R.id.appliancewise_energy_consumed: {
                        roomWiseEnergyConsumedYearly();
                        break;
                    }
                    default: {
                        tab_no = 2;
                        applianceWiseEnergyConsumedWeekly();
                        break;
                    }
                }
            }
        });
        // Weekly mode is drawn as soon as the view exists, before any radio button is touched.
        tab_no = 2;
        applianceWiseEnergyConsumedWeekly();
    }

    /**
     * Builds the from and to DatePickerDialogs, both opening on today, and must run before the
     * checkboxes that show them can fire.
     */
    private void setDateTimeField()
    {
        // "hh" is the 12-hour clock, so a current time of 15:20:10 is written as 03:20:10 in the
        // stored string.
        final SimpleDateFormat dateFormatter =  new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day; set(year, month, day) replaces
                // only the date, so the chosen day carries the clock time at which it was picked.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDate = dateFormatter.format(newDate.getTime());
                // Resets the colour in case Show Details had turned the label red with "Please set
                // Date".
                fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.black17));
                fromDateTV.setText(fromDate);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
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
     * Rebinds the eight side text views to the layout that was just inflated and blanks them, so
     * slice listeners attached afterwards write to the current layout and no earlier selection is
     * left showing.
     */
    private void onchangeOfSelectionInitNewTextField(View viewParam)
    {
        rightText1 = (TextView)viewParam.findViewById(R.id.right_text1);
        rightText1_result = (TextView)viewParam.findViewById(R.id.right_text1_result);
        rightText2 = (TextView)viewParam.findViewById(R.id.right_text2);
        rightText2_result = (TextView)viewParam.findViewById(R.id.right_text2_result);
        rightText3 = (TextView)viewParam.findViewById(R.id.right_text3);
        rightText3_result = (TextView)viewParam.findViewById(R.id.right_text3_result);
        rightText4 = (TextView)viewParam.findViewById(R.id.right_text4);
        rightText4_result = (TextView)viewParam.findViewById(R.id.right_text4_result);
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
     * Draws one chart per week of the current month, from the current week back to week 1,
     * computing the slices on a worker thread the first time and reusing weeklyEntriesList after
     * that.
     */
    public void applianceWiseEnergyConsumedWeekly()
    {
        // With linearLayout as root, inflate attaches the pie_chart layout to it and returns
        // linearLayout itself, so the findViewById calls below search the whole container.
        View viewParam = inflate.inflate(R.layout.pie_chart, linearLayout);
        // All twelve charts start hidden; showUIOfWeeklyData makes visible the ones it fills.
        viewParam.findViewById(R.id.chart1).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart2).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart3).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart4).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart5).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart6).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart7).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart8).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart9).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart10).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart11).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart12).setVisibility(View.GONE);
        onchangeOfSelectionInitNewTextField(viewParam);
        // Month as two digits and year as four digits feed the query strings; day of month picks
        // the current week.
        Calendar cal = Calendar.getInstance();
        final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");
        final String month_name = monthNumberFormat.format(cal.getTime());
        final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
        final String year = yearDf.format(cal.getTime());
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(cal.getTime()));
        // Days 1-7 are week 1, 8-14 week 2, 15-21 week 3, 22-28 week 4, the rest week 5
        int current_week_num = 0;
        if ((day >= 1) && (day <= 7))
        {
            current_week_num = 1;
        }
        else if ((day >= 8) && (day <= 14))
        {
            current_week_num = 2;
        }
        else if ((day >= 15) && (day <= 21))
        {
            current_week_num = 3;
        }
        else if ((day >= 22) && (day <= 28))
        {
            current_week_num = 4;
        }
        else
        {
            current_week_num = 5;
        }
        // The thread is built only when there is no cached list; otherwise the cached weeks are
        // redrawn for the freshly computed current week.
        if(weeklyEntriesList == null)
        {
            // A final copy is needed because the anonymous Runnable can only capture effectively
            // final locals.
            final int current_week_num_final = current_week_num;
            weeklyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int count = 0;
                    int init = current_week_num_final;
                    if(weeklyEntriesList == null)
                    {
                        weeklyEntriesList = new ArrayList<>();
                    }
                    // Walks from the current week down to week 1, with count as the list index.
                    // For day 17 the current week is 3, so ranges 15-21, 8-14 and 1-7 go to
                    // indices 0, 1 and 2.
                    while (init >= 1)
                    {
                        int from = 0, to = 0;
                        if(init == 1)
                        {
                            from = 1;
                            to = 7;
                        }
                        else if(init == 2)
                        {
                            from = 8;
                            to = 14;
                        }
                        else if(init == 3)
                        {
                            from = 15;
                            to = 21;
                        }
                        else if(init == 4)
                        {
                            from = 22;
                            to = 28;
                        }
                        else
                        {
                            // Week 5 is always days 29 to 31, whatever the month's length.
                            from = 29;
                            to = 31;
                        }
                        ArrayList<String> labelList = new ArrayList<>();
                        ArrayList<PieEntry> PieEntryList = new ArrayList<>();
                        pieDataSet = new PieDataSet(PieEntryList, "");
                        // "%02d" pads single-digit days, so from = 8 becomes "08" and fromDate
                        // ends in "-08-00:00:00", matching the two-digit month.
                        String fromP = String.format("%02d", from);
                        String toP = String.format("%02d", to);
                        fromDate = year+"-"+month_name+"-"+fromP+"-00:00:00";
                        toDate = year+"-"+month_name+"-"+toP+"-11:59:59";
                        // With no room id or no appliances the inner list stays empty but is still
                        // added below, so indices keep matching weeks.
                        if (mParam1 != null && GlobalApplication.getInstance().applianceList != null && GlobalApplication.getInstance().applianceList.size() != 0)
                        {
                            for (int i = 0; i < GlobalApplication.getInstance().applianceList.size(); i++)
                            {
                                if (GlobalApplication.getInstance().applianceList.get(i).getRoomId().equals(mParam1))
                                {
                                    // time is a shared field, so it is zeroed before each
                                    // appliance's durations are added.
                                    time = 0;
                                    RoomAppliance roomappliance = GlobalApplication.getInstance().applianceList.get(i);
                                    String applianceId = roomappliance.getId();
                                    String applianceName = roomappliance.getApplianceName();
                                    String hardwareId = roomappliance.getHardwareId();
                                    double finalEnergyCount = 0;
                                    // One query per appliance for the week's range; the result is
                                    // summed here rather than in the helper.
                                    List<ApplianceWiseEnergy> list = ApplianceWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate, applianceId, hardwareId);
                                    if (list != null && list.size() != 0)
                                    {
                                        for (int index = 0; index < list.size(); index++)
                                        {
                                            ApplianceWiseEnergy applianceWiseEnergy = list.get(index);
                                            double energyCount = applianceWiseEnergy.energy;
                                            finalEnergyCount = finalEnergyCount + energyCount;
                                            // duration is parsed as a decimal number of hours; a
                                            // string that does not parse throws
                                            // NumberFormatException, which ends this thread before
                                            // anything is posted.
                                            time = time + Double.parseDouble(applianceWiseEnergy.duration);
                                        }
                                    }
                                    // Whole hours, then the remaining minutes: time = 2.75 gives
                                    // hour 2 and (int)(165.0) % 60 = 45, so duration reads "2hr
                                    // 45min".
                                    int hour = (int) time;
                                    int min = (int) (time * 60) % 60;
                                    String duration = (String.valueOf(hour) + "hr " + String.valueOf(min) + "min");
                                    float finalEnergyCountFloat = (float) finalEnergyCount;
                                    // Appliances with zero total energy get no slice, so a week
                                    // with no consumption ends up with an empty list.
                                    if (finalEnergyCountFloat != 0)
                                    {
                                        // The duration string rides along as the entry's data
                                        // object and is shown by the slice listener as the time
                                        // duration.
                                        PieEntry applianceWise = new PieEntry(finalEnergyCountFloat, applianceName, duration);
                                        PieEntryList.add(applianceWise);
                                        labelList.add(applianceName);
                                    }
                                }
                            }
                        }
                        // count always equals the current list size here, so add(count, …)
                        // appends.
                        weeklyEntriesList.add(count, PieEntryList);
                        init--;
                        count++;
                    }
                    // getActivity() is null once the fragment is detached, and then the result is
                    // kept in the cache but not drawn.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUIOfWeeklyData(viewParam, current_week_num_final);
                            }
                        });
                    }
                }
            });
            weeklyEnergyCalculationThread.start();
        }
        else
        {
            // The cached path recomputes the current week, so it redraws with today's week number
            // against the lists stored earlier.
            showUIOfWeeklyData(viewParam, current_week_num);
        }
    }

    /**
     * Draws one chart per month from the current month back through the months before it, using
     * chart1 to chart12, with the same compute-once cache as the weekly mode.
     */
    public void applianceWiseEnergyConsumedMonthly()
    {
        final View viewParam = inflate.inflate(R.layout.pie_chart, linearLayout);
        final Calendar cal = Calendar.getInstance();
        // currentMonth is 1 to 12 and is both the number of months computed and the number of
        // charts used.
        final int currentMonth = Integer.parseInt(new SimpleDateFormat("MM").format(cal.getTime()));
        viewParam.findViewById(R.id.chart1).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart2).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart3).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart4).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart5).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart5).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart6).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart7).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart8).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart9).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart10).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart11).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart12).setVisibility(View.GONE);
        onchangeOfSelectionInitNewTextField(viewParam);
        // Only an empty cache starts a thread; otherwise showUIOfMonthlyData redraws from
        // mothlyEntriesList.
        if(mothlyEntriesList == null)
        {
            monthlyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The list is replaced before the loop, so a thread that starts while a cache
                    // already exists would discard it.
                    mothlyEntriesList = new ArrayList<>();
                    // For currentMonth 4 the loop runs four times and stores the current month and
                    // the three months before it. cal is the captured outer Calendar, so its
                    // earlier steps carry forward.
                    for(int init = 1; init <= currentMonth; init ++)
                    {
                        if(init == 1)
                        {
                            final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");
                            final SimpleDateFormat fmt = new SimpleDateFormat("MMMM");
                            final String month_name = monthNumberFormat.format(cal.getTime());
                            final String month_full_name =  fmt.format(cal.getTime());
                            final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
                            final String year = yearDf.format(cal.getTime());
                            // The range runs from day 01 to day 31 of that month in string form,
                            // whatever the month's length.
                            fromDate = year+"-"+month_name+"-01-00:00:00";
                            toDate = year+"-"+month_name+"-31-11:59:59";
                        }
                        else
                        {
                            // Step back one month per iteration; cal keeps the previous offset
                            cal.add(Calendar.MONTH, -1);
                            final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");
                            final SimpleDateFormat fmt = new SimpleDateFormat("MMMM");
                            final String month_name = monthNumberFormat.format(cal.getTime());
                            final String month_full_name =  fmt.format(cal.getTime());
                            final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
                            final String year = yearDf.format(cal.getTime());
                            fromDate = year+"-"+month_name+"-01-00:00:00";
                            toDate = year+"-"+month_name+"-31-11:59:59";
                        }
                        ArrayList<PieEntry> PieEntryList = new ArrayList<>();
                        ArrayList<String> labelList = new ArrayList<>();
                        // Without a room id or appliances each month still receives an empty list,
                        // keeping index init-1 aligned with the months-back offset.
                        if (mParam1 != null && GlobalApplication.getInstance().applianceList != null && GlobalApplication.getInstance().applianceList.size() != 0)
                        {
                            for (int i = 0; i < GlobalApplication.getInstance().applianceList.size(); i++)
                            {
                                // time is reset for every appliance in applianceList, including
                                // those in other rooms, before the room check.
                                time = 0;
                                if (GlobalApplication.getInstance().applianceList.get(i).getRoomId().equals(mParam1))
                                {
                                    RoomAppliance roomappliance = GlobalApplication.getInstance().applianceList.get(i);
                                    String applianceId = roomappliance.getId();
                                    String hardwareId = roomappliance.getHardwareId();
                                    String applianceName = roomappliance.getApplianceName();
                                    final List<ApplianceWiseEnergy> list = ApplianceWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate, applianceId, hardwareId);
                                    double finalEnergyCount = 0;
                                    // A null result leaves finalEnergyCount at zero, so that
                                    // appliance gets no slice.
                                    if (list != null)
                                    {
                                        for (int index = 0; index < list.size(); index++)
                                        {
                                            ApplianceWiseEnergy applianceWiseEnergy = list.get(index);
                                            double energyCount = applianceWiseEnergy.energy;
                                            finalEnergyCount = finalEnergyCount + energyCount;
                                            time = time + Double.parseDouble(applianceWiseEnergy.duration);
                                        }
                                    }
                                    // Same hours and minutes split as the weekly mode: 1.5 hours
                                    // gives "1hr 30min".
                                    int hour = (int) time;
                                    int min = (int) (time * 60) % 60;
                                    String duration = (String.valueOf(hour) + "hr " + String.valueOf(min) + "min");
                                    float finalEnergyCountFloat = (float) finalEnergyCount;
                                    if (finalEnergyCountFloat != 0)
                                    {
                                        PieEntry applianceWise = new PieEntry(finalEnergyCountFloat, applianceName, duration);
                                        PieEntryList.add(applianceWise);
                                        labelList.add(applianceName);
                                    }
                                }
                            }
                        }
                        // init-1 equals the list's current size on each pass, so this appends in
                        // months-back order.
                        mothlyEntriesList.add(init-1, PieEntryList);
                    }
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // currentMonth is recomputed by the outer method, and the UI pass
                                // uses it to walk the same number of lists.
                                showUIOfMonthlyData(currentMonth, viewParam);
                            }
                        });
                    }
                }
            });
            monthlyEnergyCalculationThread.start();
        }
        else
        {
            showUIOfMonthlyData(currentMonth, viewParam);
        }
    }

    /**
     * Draws one chart per year from the current year back to 2018, computing the slices once into
     * yearlyEntriesList.
     */
    public void roomWiseEnergyConsumedYearly()
    {
        // chart1 is left in its layout state here, while chart2 to chart12 are hidden;
        // showUIOfYearlyData shows chart1 to chart5 as it fills them.
        View viewParam = inflate.inflate(R.layout.pie_chart, linearLayout);
        viewParam.findViewById(R.id.chart2).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart3).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart4).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart5).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart5).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart6).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart7).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart8).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart9).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart10).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart11).setVisibility(View.GONE);
        viewParam.findViewById(R.id.chart12).setVisibility(View.GONE);
        onchangeOfSelectionInitNewTextField(viewParam);
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
        // The year is parsed to an int so the loops below can count down from it.
        final int currentYear = Integer.parseInt(yearDf.format(cal.getTime()));
        // Only an empty cache starts a thread; otherwise showUIOfYearlyData redraws the cached
        // years.
        if(yearlyEntriesList == null)
        {
            yearlyEnergyCalculationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    yearlyEntriesList = new ArrayList<>();
                    int year = currentYear;
                    int index = 0;
                    // Steps back one year at a time down to 2018 inclusive. This gives
                    // currentYear - 2017 lists, newest at index 0.
                    while(year >= 2018)
                    {
                        int from = year;
                        // Each year's range covers day 01-01 through 12-31 in string form.
                        fromDate = from+"-01-01-00:00:00";
                        toDate = from+"-12-31-11:59:59";
                        ArrayList<PieEntry> PieEntryList = new ArrayList<>();
                        ArrayList<String> labelList = new ArrayList<>();
                        if (mParam1 != null && GlobalApplication.getInstance().applianceList != null && GlobalApplication.getInstance().applianceList.size() != 0)
                        {
                            for (int i = 0; i < GlobalApplication.getInstance().applianceList.size(); i++)
                            {
                                // Reset for every appliance before the room check, as in the
                                // monthly loop.
                                time = 0;
                                if (GlobalApplication.getInstance().applianceList.get(i).getRoomId().equals(mParam1))
                                {
                                    RoomAppliance roomappliance = GlobalApplication.getInstance().applianceList.get(i);
                                    String applianceId = roomappliance.getId();
                                    String hardwareId = roomappliance.getHardwareId();
                                    String applianceName = roomappliance.getApplianceName();
                                    final List<ApplianceWiseEnergy> list = ApplianceWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate, applianceId, hardwareId);
                                    double finalEnergyCount = 0;
                                    // A null result leaves the energy sum at zero, and the
                                    // appliance is then skipped by the zero check below.
                                    if (list != null)
                                    {
                                        for (int idx = 0; idx < list.size(); idx++)
                                        {
                                            ApplianceWiseEnergy applianceWiseEnergy = list.get(idx);
                                            double energyCount = applianceWiseEnergy.energy;
                                            finalEnergyCount = finalEnergyCount + energyCount;
                                            time = time + Double.parseDouble(applianceWiseEnergy.duration);
                                        }
                                    }
                                    int hour = (int) time;
                                    int min = (int) (time * 60) % 60;
                                    String duration = (String.valueOf(hour) + "hr " + String.valueOf(min) + "min");
                                    float finalEnergyCountFloat = (float) finalEnergyCount;
                                    if (finalEnergyCountFloat != 0)
                                    {
                                        PieEntry applianceWise = new PieEntry(finalEnergyCountFloat, applianceName, duration);
                                        PieEntryList.add(applianceWise);
                                        labelList.add(applianceName);
                                    }
                                }
                            }
                        }
                        // index equals the list's current size, so each year is appended after the
                        // newer ones.
                        yearlyEntriesList.add(index, PieEntryList);
                        year--;
                        index++;
                    }
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // currentYear is captured as final, so the UI pass walks the same
                                // years as the computation.
                                showUIOfYearlyData(currentYear, viewParam);
                            }
                        });
                    }
                }
            });
            yearlyEnergyCalculationThread.start();
        }
        else
        {
            showUIOfYearlyData(currentYear, viewParam);
        }
    }

    /**
     * Opens the custom range dialog and, on Show Details, sums each matching appliance's energy
     * between fromDate and toDate on a worker thread, then draws one chart in viewCustom.
     */
    public void roomWiseEnergyConsumed()
    {
        // viewCustom is attached to linearLayout like the other modes, and the side text fields
        // are rebound to it.
        viewCustom = inflate.inflate(R.layout.pie_chart, linearLayout);
        onchangeOfSelectionInitNewTextField(viewCustom);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog content is inflated with no parent because the AlertDialog supplies its own
        // container.
        final View view = inflater.inflate(R.layout.energy_consumed_layout, null);
        final CheckBox toCB = (CheckBox) view.findViewById(R.id.to_cb);
        final CheckBox fromCB = (CheckBox) view.findViewById(R.id.from_cb);
        toDateTV = (TextView) view.findViewById(R.id.to_tv);
        fromDateTV = (TextView) view.findViewById(R.id.from_tv);
        // Cleared so a sum from an earlier custom run is not carried into this one.
        finalEnergyCountCustom = 0;
        // Only the custom radio case sets tab_no to 1 before calling, so other callers get no
        // dialog.
        if (tab_no == 1)
        {
            // Creates the picker dialogs before the checkboxes below can show them.
            setDateTimeField();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setTitle("Select Date");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Show Details", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    // If either bound is null or empty, each missing label is set to a red "Please
                    // set Date" and nothing is computed. The AlertDialog closes after this click
                    // anyway, so the user must open it again.
                    if (fromDate == null || toDate == null || fromDate.equals("") || toDate.equals(""))
                    {
                        if (toDate == null || toDate.equals(""))
                        {
                            toDateTV.setText("Please set Date");
                            toDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                        if (fromDate == null || fromDate.equals(""))
                        {
                            fromDateTV.setText("Please set Date");
                            fromDateTV.setTextColor(getActivity().getResources().getColor(R.color.red_1));
                        }
                        return;
                    }
                    // Without a room id or appliances the click does nothing beyond closing the
                    // dialog.
                    if (mParam1 != null && GlobalApplication.getInstance().applianceList != null && GlobalApplication.getInstance().applianceList.size() != 0)
                    {
                        // interrupt() only sets the old thread's flag, and the loop below does not
                        // check it, so the old thread can still run and post its result.
                        if(customEnergyCalculationThread != null)
                        {
                            customEnergyCalculationThread.interrupt();
                            customEnergyCalculationThread = null;
                        }
                        customEnergyCalculationThread = new Thread(new Runnable(){
                            @Override
                            public void run() {
                                // Final so the UI Runnable can pass it to showUIOfCustomData.
                                final ArrayList<PieEntry> PieEntryList = new ArrayList<>();
                                int size = GlobalApplication.getInstance().applianceList.size();
                                for (int i = 0; i < size; i++)
                                {
                                    if (GlobalApplication.getInstance().applianceList.get(i).getRoomId().equals(mParam1))
                                    {
                                        RoomAppliance roomappliance = GlobalApplication.getInstance().applianceList.get(i);
                                        // The current appliance is written into fields rather than
                                        // locals, so they hold the last matching appliance once
                                        // the loop ends.
                                        applianceIdCustom = roomappliance.getId();
                                        hardwareIdCustom = roomappliance.getHardwareId();
                                        applianceNameCustom = roomappliance.getApplianceName();
                                        final List<ApplianceWiseEnergy> list = ApplianceWiseEnergyDataHelper.getAllRoomData(mParam1, fromDate, toDate, applianceIdCustom, hardwareIdCustom);
                                        if(list != null)
                                        {
                                            // Sum and time are zeroed only when the helper returns
                                            // a list.
                                            finalEnergyCountCustom = 0;
                                            time = 0;
                                            for (int index = 0; index < list.size(); index++)
                                            {
                                                ApplianceWiseEnergy applianceWiseEnergy = list.get(index);
                                                double energyCount = applianceWiseEnergy.energy;
                                                finalEnergyCountCustom = finalEnergyCountCustom + energyCount;
                                                time = time + Double.parseDouble(applianceWiseEnergy.duration);
                                            }
                                        }
                                        // Hours and minutes as in the other modes: time 0.25 gives
                                        // "0hr 15min".
                                        int hour = (int)time;
                                        int min = (int)(time*60)%60;
                                        String duration=(String.valueOf(hour)+"hr "+String.valueOf(min)+"min");
                                        float finalEnergyCountFloat = (float)finalEnergyCountCustom;
                                        // Unlike the period modes, a slice is added even when the
                                        // energy is zero.
                                        final PieEntry applianceWise = new PieEntry(finalEnergyCountFloat, applianceNameCustom, duration);
                                        PieEntryList.add(applianceWise);
                                    }
                                }
                                if (getActivity() != null)
                                {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog view is passed, but the chart is drawn
                                            // into viewCustom.
                                            showUIOfCustomData(view, PieEntryList);
                                        }
                                    });
                                }
                            }
                        });
                        customEnergyCalculationThread.start();
                    }
                }
            });
            // The checkbox listeners are set after show(); they still fire because they act only
            // on later user taps.
            alertDialogBuilder.show();
            // Checking opens the to-date picker; unchecking sets toDate to "" so Show Details
            // treats it as missing.
            toCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {

                    if (isChecked == true)
                    {
                        toDatePickerDialog.show();
                    }
                    else
                    {
                        toDate = "";
                        toDateTV.setText("");
                    }

                }
            });
            // Same pattern for the from date: checking shows the picker, and unchecking clears
            // fromDate to "" and blanks its label.
            fromCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked == true)
                    {
                        fromDatePickerDialog.show();
                    }
                    else
                    {
                        fromDate = "";
                        fromDateTV.setText("");
                    }
                }
            });
        }
    }

    /**
     * Draws the custom slices into chart1 of viewCustom and hides chart2 to chart12, so custom
     * mode shows a single chart.
     */
    private void showUIOfCustomData(View view, ArrayList<PieEntry> PieEntryList)
    {
        try
        {
            pieChart = (PieChart) viewCustom.findViewById(R.id.chart1);
            viewCustom.findViewById(R.id.chart2).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart3).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart4).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart5).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart5).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart6).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart7).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart8).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart9).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart10).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart11).setVisibility(View.GONE);
            viewCustom.findViewById(R.id.chart12).setVisibility(View.GONE);
            // A new data set is built from the slices on every call, so no earlier custom data is
            // kept.
            pieDataSet = new PieDataSet(PieEntryList, "");
            pieData = new PieData(pieDataSet);
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setSliceSpace(3f);
            pieChart.setDrawCenterText(true);
            // Values and labels sit outside the slices, with slice spacing of 3 and red value text
            // of size 10.
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTextColor(Color.RED);
            pieDataSet.setValueTextSize(10f);
            pieChart.setData(pieData);
            // animateY runs the Y-axis reveal over 3000 ms.
            pieChart.animateY(3000);
            pieChart.getDescription().setText("Custom");
            pieChart.getDescription().setTextSize(20f);
            // Description offsets of -15 and -40 move the "Custom" text away from the chart's
            // default corner position.
            pieChart.getDescription().setXOffset(-15f);
            pieChart.getDescription().setYOffset(-40f);
            pieChart.setEntryLabelColor(Color.BLUE);
            // Extra offsets are left, top, right, bottom, giving 20 at the bottom and 10
            // elsewhere.
            pieChart.setExtraOffsets(10f, 10f, 10f, 20f);
            // On a slice tap, writes the label, the value in "##.##" form (3.456 shows as "3.46
            // units"), the duration string from the entry's data, and "Rs" followed by the value
            // times 6 (2.5 gives "Rs 15").
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
            {
                @Override
                public void onValueSelected(Entry e, Highlight h)
                {
                    // The cast holds because every entry added to these data sets is a PieEntry.
                    PieEntry pe = (PieEntry) e;
                    rightText1.setText("Appliance name:  ");
                    rightText1_result.setText(pe.getLabel());
                    rightText2.setText("Energy consumed: ");
                    rightText2_result.setText((new DecimalFormat("##.##").format(e.getY())) + " units");
                    rightText3.setText("Time Duration: ");
                    rightText3_result.setText(e.getData() + "");
                    rightText4.setText("Energy Cost: ");
                    rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
                    // All four values are drawn in the same colour parsed from a hex string.
                    rightText1_result.setTextColor(Color.parseColor("#C22207"));
                    rightText2_result.setTextColor(Color.parseColor("#C22207"));
                    rightText3_result.setTextColor(Color.parseColor("#C22207"));
                    rightText4_result.setTextColor(Color.parseColor("#C22207"));
                }

                @Override
                public void onNothingSelected()
                {
                    // Clears only the values; the four labels stay until the next selection or
                    // inflate.
                    if (rightText1_result != null)
                    {
                        rightText1_result.setText("");
                    }
                    if (rightText2_result != null)
                    {
                        rightText2_result.setText("");
                    }
                    if (rightText3_result != null)
                    {
                        rightText3_result.setText("");
                    }
                    if (rightText4_result != null)
                    {
                        rightText4_result.setText("");
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Any failure while drawing is logged and the chart is left as it was.
            energyLog("Exception : showUIOfCustomData() " + e.getMessage());
        }
    }

    /**
     * Draws weeklyEntriesList in the order it was computed: count 0 is current_week_num_final and
     * goes to chart1, the next week back goes to chart2, and so on up to chart5.
     */
    private void showUIOfWeeklyData(View view, int current_week_num_final)
    {
        int init = current_week_num_final;
        int count = 0;
        while (init >= 1)
        {
            try
            {
                // An index past the end makes get throw, and the catch below then ends the loop.
                if(weeklyEntriesList.size() >= count)
                {
                    ArrayList<PieEntry> PieEntryList = weeklyEntriesList.get(count);
                    week = "    Week" + String.valueOf(init);
                    // The slice values are summed to decide whether this week has anything to
                    // draw; null entries are skipped.
                    int size = PieEntryList == null ? 0 : PieEntryList.size();
                    float yCountFloat = 0;
                    for(int ii = 0; ii < size; ii++)
                    {
                        if(PieEntryList.get(ii) != null)
                        {
                            yCountFloat = yCountFloat + PieEntryList.get(ii).getValue();
                        }
                    }
                    // count picks the chart, so the current week is always in chart1 whatever its
                    // week number.
                    if(count == 0)
                    {
                        pieChart = (PieChart) view.findViewById(R.id.chart1);
                    }
                    else if(count == 1)
                    {
                        pieChart = (PieChart) view.findViewById(R.id.chart2);
                    }
                    else if(count == 2)
                    {
                        pieChart = (PieChart) view.findViewById(R.id.chart3);
                    }
                    else if(count == 3)
                    {
                        pieChart = (PieChart) view.findViewById(R.id.chart4);
                    }
                    else if(count == 4)
                    {
                        pieChart = (PieChart) view.findViewById(R.id.chart5);
                    }
                    // The chart is shown first and hidden again below when its week has no energy.
                    pieChart.setVisibility(View.VISIBLE);
                    // A non-zero total builds a data set and attaches the shared slice listener
                    // and styling.
                    if(yCountFloat != 0)
                    {
                        pieDataSet = new PieDataSet(PieEntryList, "");
                        pieData = new PieData(pieDataSet);
                        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                        pieDataSet.setSliceSpace(3f);
                        pieChart.setDrawCenterText(true);
                        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setValueTextColor(Color.RED);
                        pieDataSet.setValueTextSize(10f);
                        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
                        {
                            @Override
                            public void onValueSelected(Entry e, Highlight h)
                            {
                                PieEntry pe = (PieEntry) e;
                                // x is read from the highlight but the text below uses only the
                                // entry.
                                int x = (int) h.getX();
                                rightText1.setText("Appliance name:  ");
                                rightText1_result.setText(pe.getLabel());
                                rightText2.setText("Energy consumed: ");
                                rightText2_result.setText((new DecimalFormat("##.##").format(e.getY())) + " units");
                                rightText3.setText("Time Duration: ");
                                rightText3_result.setText(e.getData() + "");
                                rightText4.setText("Energy Cost: ");
                                rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
                                rightText1_result.setTextColor(Color.parseColor("#C22207"));
                                rightText2_result.setTextColor(Color.parseColor("#C22207"));
                                rightText3_result.setTextColor(Color.parseColor("#C22207"));
                                rightText4_result.setTextColor(Color.parseColor("#C22207"));
                            }

                            @Override
                            public void onNothingSelected()
                            {
                                if (rightText1_result != null)
                                {
                                    rightText1_result.setText("");
                                }
                                if (rightText2_result != null)
                                {
                                    rightText2_result.setText("");
                                }
                                if (rightText3_result != null)
                                {
                                    rightText3_result.setText("");
                                }
                                if (rightText4_result != null)
                                {
                                    rightText4_result.setText("");
                                }
                            }
                        });
                        pieChart.setData(pieData);
                        pieChart.animateY(3000);
                        // The description carries the week number, so chart1 can read "    Week3"
                        // when the current week is 3.
                        pieChart.getDescription().setText(week);
                        pieChart.getDescription().setTextSize(20f);
                        pieChart.getDescription().setXOffset(-15f);
                        pieChart.getDescription().setYOffset(-40f);
                        pieChart.setEntryLabelColor(Color.BLUE);
                        pieChart.setExtraOffsets(10f, 10f, 10f, 20f);
                    }
                    else
                    {
                        // clear() drops any data from a previous draw before the empty chart is
                        // hidden.
                        pieChart.clear();
                        pieChart.setVisibility(View.GONE);
                    }
                    // Both counters change only inside the guard.
                    init--;
                    count++;
                }
                view.findViewById(R.id.chart6).setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                // Any exception, including an index past the end, stops drawing the remaining
                // weeks.
                break;
            }
        }
    }

    /**
     * Draws mothlyEntriesList into chart1 to chart12, where init n shows the month n-1 months
     * before now in chart n.
     */
    private void showUIOfMonthlyData(int currentMonth, View viewParam)
    {
        int init = 1;
        while(init <= currentMonth)
        {
            try
            {
                // Only indices that exist are drawn; a shorter list leaves the later charts
                // hidden.
                if(mothlyEntriesList.size() > (init-1))
                {
                    final ArrayList<PieEntry> PieEntryList = mothlyEntriesList.get(init-1);
                    // A fresh Calendar each pass is shifted by -(init-1) months in one step,
                    // matching the thread, which stepped one month per pass on a single Calendar.
                    // For init 3 this is two months back.
                    Calendar cal = Calendar.getInstance();
                    String month_full_name = null;
                    if(init == 1)
                    {
                        final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");
                        final SimpleDateFormat fmt = new SimpleDateFormat("MMMM");
                        final String month_name = monthNumberFormat.format(cal.getTime());
                        month_full_name =  fmt.format(cal.getTime());
                        final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
                        final String year = yearDf.format(cal.getTime());
                        // These assignments only overwrite the shared fromDate/toDate fields. The
                        // chart itself uses month_full_name alone.
                        fromDate = year+"-"+month_name+"-01-00:00:00";
                        toDate = year+"-"+month_name+"-31-11:59:59";
                    }
                    else
                    {
                        // For init 2 the month is one back from now, and the "MMMM" full name
                        // becomes the chart's description.
                        cal.add(Calendar.MONTH, -(init-1));
                        final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");
                        final SimpleDateFormat fmt = new SimpleDateFormat("MMMM");
                        final String month_name = monthNumberFormat.format(cal.getTime());
                        month_full_name =  fmt.format(cal.getTime());
                        final SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
                        final String year = yearDf.format(cal.getTime());
                        fromDate = year+"-"+month_name+"-01-00:00:00";
                        toDate = year+"-"+month_name+"-31-11:59:59";
                    }
                    // Null entries are skipped; a zero total leaves the chart showing but empty.
                    int size = PieEntryList == null ? 0 : PieEntryList.size();
                    float yCountFloat = 0;
                    for(int ii = 0; ii < size; ii++)
                    {
                        if(PieEntryList.get(ii) != null)
                        {
                            yCountFloat = yCountFloat + PieEntryList.get(ii).getValue();
                        }
                    }
                    pieDataSet = new PieDataSet(PieEntryList, "");
                    // init runs from 1 to currentMonth, so exactly one of these twelve checks
                    // matches per pass.
                    if (init == 1)
                    {
                        viewParam.findViewById(R.id.chart1).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart1);
                    }
                    if (init == 2)
                    {
                        viewParam.findViewById(R.id.chart2).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart2);
                    }
                    if (init == 3)
                    {
                        viewParam.findViewById(R.id.chart3).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart3);
                    }
                    if (init == 4)
                    {
                        viewParam.findViewById(R.id.chart4).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart4);
                    }
                    if (init == 5)
                    {
                        viewParam.findViewById(R.id.chart5).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart5);
                    }
                    if (init == 6)
                    {
                        viewParam.findViewById(R.id.chart6).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart6);
                    }
                    if (init == 7)
                    {
                        viewParam.findViewById(R.id.chart7).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart7);
                    }
                    if (init == 8)
                    {
                        viewParam.findViewById(R.id.chart8).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart8);
                    }
                    if (init == 9)
                    {
                        viewParam.findViewById(R.id.chart9).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart9);
                    }
                    if (init == 10)
                    {
                        viewParam.findViewById(R.id.chart10).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart10);
                    }
                    if (init == 11)
                    {
                        viewParam.findViewById(R.id.chart11).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart11);
                    }
                    if (init == 12)
                    {
                        viewParam.findViewById(R.id.chart12).setVisibility(View.VISIBLE);
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart12);
                    }
                    // Only a non-zero total gets data, the slice listener and the month's full
                    // name as its description.
                    if(yCountFloat != 0)
                    {
                        pieDataSet = new PieDataSet(PieEntryList, "");
                        pieData = new PieData(pieDataSet);
                        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                        pieDataSet.setSliceSpace(3f);
                        pieChart.setDrawCenterText(true);
                        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setValueTextColor(Color.RED);
                        pieDataSet.setValueTextSize(10f);
                        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
                        {
                            @Override
                            public void onValueSelected(Entry e, Highlight h)
                            {
                                PieEntry pe = (PieEntry) e;
                                int x = (int) h.getX();
                                rightText1.setText("Appliance name:  ");
                                rightText1_result.setText(pe.getLabel());
                                rightText2.setText("Energy consumed: ");
                                rightText2_result.setText((new DecimalFormat("##.##").format(e.getY())) + " units");
                                rightText3.setText("Time Duration: ");
                                rightText3_result.setText(e.getData() + "");
                                rightText4.setText("Energy Cost: ");
                                rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
                                rightText1_result.setTextColor(Color.parseColor("#C22207"));
                                rightText2_result.setTextColor(Color.parseColor("#C22207"));
                                rightText3_result.setTextColor(Color.parseColor("#C22207"));
                                rightText4_result.setTextColor(Color.parseColor("#C22207"));
                            }

                            @Override
                            public void onNothingSelected()
                            {
                                if (rightText1_result != null)
                                {
                                    rightText1_result.setText("");
                                }
                                if (rightText2_result != null)
                                {
                                    rightText2_result.setText("");
                                }
                                if (rightText3_result != null)
                                {
                                    rightText3_result.setText("");
                                }
                                if (rightText4_result != null)
                                {
                                    rightText4_result.setText("");
                                }
                            }
                        });
                        pieChart.setData(pieData);
                        pieChart.animateY(3000);
                        pieChart.getDescription().setText(month_full_name);
                        pieChart.getDescription().setTextSize(20f);
                        pieChart.getDescription().setXOffset(-15f);
                        pieChart.getDescription().setYOffset(-40f);
                        pieChart.setEntryLabelColor(Color.BLUE);
                        pieChart.setExtraOffsets(10f, 10f, 10f, 20f);
                    }
                    else
                    {
                        // Unlike the weekly mode, an empty month's chart is cleared but stays
                        // visible.
                        pieChart.clear();
                    }
                }
                init++;
            }
            catch (Exception e)
            {
                // The message is logged and the remaining months are not drawn.
                energyLog("Exception : " + e.getMessage());
                break;
            }
        }
    }

    /**
     * Draws yearlyEntriesList from index 0 (currentYear) downward, filling the chart picked for
     * each year without a zero-total check.
     */
    private void showUIOfYearlyData(final int currentYear, View viewParam)
    {
        int year = currentYear;
        int index = 0;
        while(year >= 2018)
        {
            try
            {
                // An index past the end makes get throw, and the catch then ends the loop.
                if(yearlyEntriesList.size() >= index)
                {
                    final ArrayList<PieEntry> PieEntryList = yearlyEntriesList.get(index);
                    // Only the five most recent years map to a chart (chart1 to chart5), checked
                    // against currentYear.
                    if (year == currentYear)
                    {
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart1);
                        viewParam.findViewById(R.id.chart1).setVisibility(View.VISIBLE);
                    }
                    if (year == (currentYear - 1))
                    {
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart2);
                        viewParam.findViewById(R.id.chart2).setVisibility(View.VISIBLE);
                    }
                    if (year == (currentYear - 2))
                    {
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart3);
                        viewParam.findViewById(R.id.chart3).setVisibility(View.VISIBLE);
                    }
                    if (year == (currentYear - 3))
                    {
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart4);
                        viewParam.findViewById(R.id.chart4).setVisibility(View.VISIBLE);
                    }
                    if (year == (currentYear - 4))
                    {
                        pieChart = (PieChart) viewParam.findViewById(R.id.chart5);
                        viewParam.findViewById(R.id.chart5).setVisibility(View.VISIBLE);
                    }
                    // The year is both the data set label and the description, for example "" +
                    // year gives the four-digit year text.
                    pieDataSet = new PieDataSet(PieEntryList, "" + year);
                    pieData = new PieData(pieDataSet);
                    pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                    pieDataSet.setSliceSpace(3f);
                    pieChart.setDrawCenterText(true);
                    pieChart.getDescription().setText("" + year);
                    pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    pieDataSet.setValueTextColor(Color.RED);
                    pieDataSet.setValueTextSize(10f);
                    // Years with no slices are still drawn, as an empty chart.
                    pieChart.setData(pieData);
                    pieChart.animateY(3000);
                    pieChart.getDescription().setTextSize(20f);
                    pieChart.getDescription().setXOffset(-15f);
                    pieChart.getDescription().setYOffset(-40f);
                    pieChart.setEntryLabelColor(Color.BLUE);
                    pieChart.setExtraOffsets(10f, 10f, 10f, 20f);
                    // Same slice listener as the other modes: label, value in "##.##" form,
                    // duration, and the value times 6 after "Rs".
                    pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
                    {
                        @Override
                        public void onValueSelected(Entry e, Highlight h)
                        {
                            PieEntry pe = (PieEntry) e;
                            rightText1.setText("Appliance name:  ");
                            rightText1_result.setText(pe.getLabel());
                            rightText2.setText("Energy consumed: ");
                            rightText2_result.setText((new DecimalFormat("##.##").format(e.getY())) + " units");
                            rightText3.setText("Time Duration: ");
                            rightText3_result.setText(e.getData() + "");
                            rightText4.setText("Energy Cost: ");
                            rightText4_result.setText("Rs " + new DecimalFormat("##.##").format(e.getY() * 6));
                            rightText1_result.setTextColor(Color.parseColor("#C22207"));
                            rightText2_result.setTextColor(Color.parseColor("#C22207"));
                            rightText3_result.setTextColor(Color.parseColor("#C22207"));
                            rightText4_result.setTextColor(Color.parseColor("#C22207"));
                        }

                        @Override
                        public void onNothingSelected()
                        {
                            if (rightText1_result != null)
                            {
                                rightText1_result.setText("");
                            }
                            if (rightText2_result != null)
                            {
                                rightText2_result.setText("");
                            }
                            if (rightText3_result != null)
                            {
                                rightText3_result.setText("");
                            }
                            if (rightText4_result != null)
                            {
                                rightText4_result.setText("");
                            }
                        }
                    });
                }
                // Both counters move every pass, so year and index stay paired as currentYear -
                // index.
                year--;
                index++;
            }
            catch (Exception e)
            {
                // Any exception is logged and the loop stops.
                energyLog("Exception : showUIOfYearlyData() : Exception : "+e.getMessage());
                break;
            }
        }
    }

    /**
     * "" + logMessage turns a null message, such as a null e.getMessage(), into the text "null",
     * since Log.i does not accept a null message.
     */
    private void energyLog(String logMessage)
    {
        Log.i("energy", "" + logMessage);
    }

    /**
     * Redraws weekly mode; while weeklyEntriesList is cached this repaints the stored weeks and
     * runs no new query.
     */
    public void energyDataSaved()
    {
        applianceWiseEnergyConsumedWeekly();
    }

    /**
     * Interrupts every live worker thread, then clears and nulls the three caches, so a new view
     * computes all data again. interrupt() only sets the flag, and the workers do not check it.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(weeklyEnergyCalculationThread != null && weeklyEnergyCalculationThread.isAlive())
        {
            weeklyEnergyCalculationThread.interrupt();
        }
        if(monthlyEnergyCalculationThread != null && monthlyEnergyCalculationThread.isAlive())
        {
            monthlyEnergyCalculationThread.interrupt();
        }
        if(yearlyEnergyCalculationThread != null && yearlyEnergyCalculationThread.isAlive())
        {
            yearlyEnergyCalculationThread.interrupt();
        }
        if(customEnergyCalculationThread != null && customEnergyCalculationThread.isAlive())
        {
            customEnergyCalculationThread.interrupt();
        }
        // Clearing before nulling empties the lists for any code still holding a reference to
        // them.
        if(weeklyEntriesList != null)
        {
            weeklyEntriesList.clear();
        }
        if(mothlyEntriesList != null)
        {
            mothlyEntriesList.clear();
        }
        if(yearlyEntriesList != null)
        {
            yearlyEntriesList.clear();
        }
        customEnergyCalculationThread = null;
        yearlyEnergyCalculationThread = null;
        monthlyEnergyCalculationThread = null;
        weeklyEnergyCalculationThread = null;
        mothlyEntriesList = null;
        yearlyEntriesList = null;
        weeklyEntriesList = null;

    }
}
