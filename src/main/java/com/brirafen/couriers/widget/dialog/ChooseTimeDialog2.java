/*
 * Lets the user pick a start date and an end date from the current month and the five before it,
 * using year, month and day wheels in a popup as wide as the screen. The date goes to whichever of
 * the start or end fields was tapped last, each time a wheel settles. updateDisplay skips
 * combinations that fall outside that window or after today. Month changes run updateDays first,
 * so the day list and dayIndex fit the month before the date is written. On confirm the two field
 * texts are checked with DateUtils.daysBetweenDates and then passed to the QueryListener.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.brirafen.couriers.adapter.StringWheelAdapter;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 类描述:选择起止日期的弹窗
 */
public class ChooseTimeDialog2 extends PopupWindow implements View.OnClickListener {

    private Context context;


    /**
     * 选择的年
     */
    private WheelView yearWheel;
    /**
     * 选择月份
     */
    private WheelView monthWheel;
    /**
     * 选择日期
     */
    private WheelView dayWheel;

    /**
     * 开始时间，结束时间
     */
    private TextView startText, middleText, endText, queryText, cancelText;

    /**
     * The year and month adapters are built once in initView; dayAdapter is replaced on every
     * updateDays call.
     */
    private StringWheelAdapter yearAdapter, monthAdapter, dayAdapter;

    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * The selected month as a calendar number from 1 to 12, not a wheel position; monthIndex is
     * the matching position in months.
     */
    private int month;
    /**
     * Position in years: with two entries, 0 is last year and 1 the current year; with one entry,
     * 0 is the current year.
     */
    private int yearIndex;
    private int monthIndex;
    /**
     * Day of month counted from 1, so the day wheel position is always dayIndex - 1.
     */
    private int dayIndex;

    /**
     * True while wheel changes go to the start field; false after the end field has been tapped.
     */
    private boolean startSelected = true;
    /**
     * When true, dates are written as year-month only and onQuery gets condition 0.
     */
    private boolean monthOnly = false;
    /**
     * Month numbers of the current month and the five before it, oldest first, one per month wheel
     * position.
     */
    private int[] monthNumbers = new int[6];

    private QueryListener queryListener;

    public ChooseTimeDialog2(Context context) {
        // Chains to the three-argument constructor so that context is stored before initView
        // inflates with it.
        this(context, null, R.style.Dialog);
        initView();
    }

    public ChooseTimeDialog2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView() {
        View pView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time2, null);
        setContentView(pView);
        setWidth(ScreenUtils.getScreenWidthPx(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        startText = pView.findViewById(R.id.dialog_transaction_start);
        middleText = pView.findViewById(R.id.dialog_transaction_c);
        endText = pView.findViewById(R.id.dialog_transaction_end);
        queryText = pView.findViewById(R.id.dialog_transaction_query);
        cancelText = pView.findViewById(R.id.dialog_cancel_time);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        queryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        yearWheel = pView.findViewById(R.id.dialog_transaction_year);
        monthWheel = pView.findViewById(R.id.dialog_transaction_month);
        dayWheel = pView.findViewById(R.id.dialog_transaction_day);
        // initData must run before the adapters are built, because they wrap the years, months and
        // days lists it fills.
        initData();
        yearAdapter = new StringWheelAdapter(years);
        monthAdapter = new StringWheelAdapter(months);
        dayAdapter = new StringWheelAdapter(days);

        yearWheel.setCyclic(false);
        monthWheel.setCyclic(false);
        dayWheel.setCyclic(false);

        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        // Sets the first day adapter for the current month; dayIndex is still 0 here, so no
        // clamping happens.
        updateDays();

        // Starts on today's day of month; the wheel counts from zero, hence dayIndex - 1 below.
        dayIndex = DateUtils.currentDayOfMonth();
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex - 1);
        startSelected = true;
        yearWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));
        monthWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));
        dayWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));

        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearIndex = index;
                updateDisplay();
            }
        });
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index > 6) return;
                // Maps the wheel position to a month number; for example, in March position 0 maps
                // to 10.
                month = monthNumbers[index];
                monthIndex = index;
                // updateDays runs before updateDisplay so a day past the new month's end is
                // clamped first; for example, day 31 becomes 30 when April is chosen.
                updateDays();
                updateDisplay();
            }
        });
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Blank entries are skipped; otherwise the stored day is the wheel position plus
                // one.
                if(days.get(index).equals("")) return;
                dayIndex = index + 1;
                updateDisplay();
            }
        });
    }

        private void initData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        /**记录最近六个月的月份*/
        for (int i = 1; i <= monthNumbers.length; i++) {
            // From July on, the six numbers run in order; for example, September gives 4, 5, 6, 7,
            // 8, 9.
            if (month > 6) {
                monthNumbers[i-1] = month - 6 + i;
            } else {
                // Otherwise the array is filled from its end backwards, adding 12 once a month
                // would drop below 1; for example, March gives 10, 11, 12, 1, 2, 3.
                if ((month - i) < 0) {
                    monthNumbers[monthNumbers.length - i] = month - i+13;
                } else {
                    monthNumbers[monthNumbers.length - i] = month - i+1;
                }
            }
        }

        // Before July the window reaches into the previous year, so both years are listed and the
        // current one, at index 1, is selected.
        if (month < 7) {
            years.add((year - 1)+"年");
            years.add(year+"年");
            yearIndex = 1;
        } else {
            years.add(year+"年");
            yearIndex = 0;
        }

        for (int i = 0; i < monthNumbers.length; i++) {
            months.add(monthNumbers[i]+"月");
        }
        // The last position, which holds the current month, is preselected.
        monthIndex = monthNumbers.length - 1;

        // Sets the field; the local variable of the same name shadows it earlier in this method.
        this.month = DateUtils.currentMonth();
        // Starts with 31 days; updateDays cuts this list to the length of the selected month.
        for (int i = 1; i < 32; i++) {
            days.add(i+"日");
        }
    }

    private void updateDisplay() {
        // With two years, a last-year choice is written only for months from July on, and a
        // current-year choice is skipped for months after July.
        if (years.size() > 1) {
            if (yearIndex == 0 && month < 7) {
                return;
            } else if (yearIndex == 1 && month > 7) {
                return;
            } else if (yearIndex == 0 && month == monthNumbers[0] && dayIndex < DateUtils.currentDayOfMonth()) {
                return;
            } else if (month == DateUtils.currentMonth() && yearIndex == 1 && dayIndex > DateUtils.currentDayOfMonth()) {
                return;
            }
        } else {
            // With one year, only days after today in the current month are rejected.
            if (month == DateUtils.currentMonth() && yearIndex == 0 && dayIndex > DateUtils.currentDayOfMonth()) {
                return;
            }
        }
        // Builds year-month or year-month-day, zero-padding month and day; for example, month 3
        // and day 5 become 03 and 05.
        StringBuffer date = new StringBuffer();
        date.append(years.get(yearIndex).replace("年", ""));
        date.append("-");
        if (month < 10) {
            date.append("0");
        }
        date.append(month);
        if (!monthOnly) {
            date.append("-");
            if (dayIndex < 10) {
                date.append("0");
            }
            date.append(dayIndex);
        }
        if (startSelected) {
            startText.setText(date.toString());
        } else {
            endText.setText(date.toString());
        }
    }

    /**
     * Rebuilds the day list for the selected month: 28 entries for February (29 in a leap year of
     * the selected year), 30 for months 4, 6, 9
     * and 11, and 31 otherwise. A new adapter is set each time.
     */
    private void updateDays() {
        switch (month) {
            case 2:
                days.clear();
                // The length of February depends on the selected year label, parsed once its
                // suffix is removed.
                int febYear = Integer.parseInt(years.get(yearIndex).replace("年", ""));
                int febDays = new GregorianCalendar().isLeapYear(febYear) ? 29 : 28;
                for (int i = 1; i <= febDays; i++) {
                    days.add(i+"日");
                }
                dayAdapter = new StringWheelAdapter(days);
                dayWheel.setAdapter(dayAdapter);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days.clear();
                for (int i = 1; i < 31; i++) {
                    days.add(i+"日");
                }
                dayAdapter = new StringWheelAdapter(days);
                dayWheel.setAdapter(dayAdapter);
                break;
            default:
                days.clear();
                for (int i = 1; i < 32; i++) {
                    days.add(i+"日");
                }
                dayAdapter = new StringWheelAdapter(days);
                dayWheel.setAdapter(dayAdapter);
                break;
        }
        // dayIndex 是从 1 开始的日期，超出当月天数时取当月最后一天
        if (dayIndex > days.size()) {
            dayIndex = days.size();
            dayWheel.setCurrentItem(dayIndex - 1);
        }
    }

    public void setRange(String startTime,String endTime){
        // Neither field changes unless both strings are non-empty; the wheels are not moved to
        // match.
        if(StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime)){
            startText.setText(startTime);
            endText.setText(endTime);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transaction_start:
                // Tapping start or end highlights that field and sends later wheel changes to it.
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                startSelected = true;
                break;
            case R.id.dialog_transaction_end:
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a );
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                startSelected = false;
                break;
            case R.id.dialog_transaction_query:
                if (queryListener != null) {
                    String startDate = startText.getText().toString();
                    String endDate = endText.getText().toString();
                    // A positive result shows a toast and returns before dismiss, so the popup
                    // stays open for correction.
                    if(DateUtils.daysBetweenDates(startDate,endDate) > 0){
                        ToastUtils.showSingleToast(context,"结束时间必须大于开始时间");
                        return;
                    }
                    // The condition is 0 in month-only mode and 1 for full dates.
                    queryListener.onQuery(monthOnly ? 0 : 1, startDate, endDate );
                }
                // With no listener set, the popup closes without checking the dates.
                dismiss();
                break;
            case R.id.dialog_cancel_time:
                dismiss();
                break;
        }
    }

    /**
     * Receives the condition flag and the start and end strings exactly as shown in the two
     * fields.
     */
    public interface QueryListener{
        void onQuery(int condition, String startTime, String endTime);
    }

    public void setOnQueryLinsenter(QueryListener queryListener) {
        this.queryListener = queryListener;
    }
}
