/*
 * Bottom-sheet date range picker whose year, month and day wheels feed whichever of the start or
 * end texts is selected. Views are built in onCreate, so they exist only once the dialog has been
 * created or shown. Each wheel listener updates selectedYear, selectedMonth or selectedDay, clamps
 * the day to the month length, then rewrites the active text through updateDateText. The query
 * button dismisses the dialog, checks that neither text is still a placeholder, and reports both
 * to OnQueryListener.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.couriers.adapter.StringWheelAdapter;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.jd.courier.R;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeDialog extends Dialog implements View.OnClickListener {
    private TextView startText;
    private TextView cText;
    private TextView endText;
    private TextView queryButton;
    private TextView cancelTimeText;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private StringWheelAdapter yearAdapter;
    private StringWheelAdapter monthAdapter;
    private StringWheelAdapter dayAdapter;
    /**
     * Index into yearList, not the year number itself.
     */
    private int selectedYear;
    /**
     * selectedMonth and selectedDay are one-based, one more than their wheel indices.
     */
    private int selectedMonth;
    private int selectedDay;


    private OnQueryListener queryListener;

    public ChooseTimeDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Decides which text updateDateText writes; switched by taps on the start and end texts.
     */
    private boolean isStartSelected = true;  //是否选择开始
    /**
     * While false, the formatted date includes the day and the query type sent is 1.
     */
    private boolean isEndSelected = false;  //为真时只显示年月
    private Context context;

    public ChooseTimeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Builds "YYYY-MM-DD" from the year text minus its suffix plus a zero-padded month and day;
     * for example, year 2024, month 3 and day 7 give "2024-03-07".
     */
    private void updateDateText() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(yearList.get(selectedYear).replace("年", ""));
        // For the R.string.changqi entry, no month or day is added and the same text goes into
        // both start and end, whichever side is selected.
        if (context.getResources().getText(R.string.changqi).equals(yearList.get(selectedYear))) {
            startText.setText(stringBuffer.toString());
            endText.setText(stringBuffer.toString());
            return;
        }

        stringBuffer.append("-");
        if (selectedMonth < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(selectedMonth);
        if (!isEndSelected) {
            stringBuffer.append("-");
            if (selectedDay < 10) {
                stringBuffer.append("0");
            }
            stringBuffer.append(selectedDay);
        }

        if (isStartSelected) {
            startText.setText(stringBuffer.toString());
        } else {
            endText.setText(stringBuffer.toString());
        }
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_time, null);
        setContentView(view);

        startText = view.findViewById(R.id.dialog_transaction_start);
        cText = view.findViewById(R.id.dialog_transaction_c);
        endText = view.findViewById(R.id.dialog_transaction_end);
        queryButton = view.findViewById(R.id.dialog_transaction_query);
        cancelTimeText = view.findViewById(R.id.dialog_cancel_time);

        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        cancelTimeText.setOnClickListener(this);

        yearWheel = view.findViewById(R.id.dialog_transaction_year);
        monthWheel = view.findViewById(R.id.dialog_transaction_month);
        dayWheel = view.findViewById(R.id.dialog_transaction_day);
        /*设置data列表内容*/
        for (int i = 2004; i < 2099; i++) {
            yearList.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(i + "月");
        }
        for (int i = 1; i < 32; i++) {
            dayList.add(i + "日");
        }
        yearList.add(context.getResources().getText(R.string.changqi).toString());
        // The empty month entry at index 12 and empty day entry at index 31 are where the wheels
        // park when the R.string.changqi year is chosen.
        monthList.add("");
        dayList.add("");

        yearAdapter = new StringWheelAdapter(yearList);
        monthAdapter = new StringWheelAdapter(monthList);
        dayAdapter = new StringWheelAdapter(dayList);
        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        dayWheel.setAdapter(dayAdapter);

        // The year index is the offset from 2004, so 2024 gives 20. The month and day wheels are
        // zero-based, hence the minus one.
        selectedYear = DateUtils.currentYear() - 2004;
        selectedMonth = DateUtils.currentMonth();
        selectedDay = DateUtils.currentDayOfMonth();
        yearWheel.setCurrentItem(selectedYear);
        monthWheel.setCurrentItem(selectedMonth - 1);
        dayWheel.setCurrentItem(selectedDay - 1);
        isStartSelected = true;
        yearWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));
        monthWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));
        dayWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing the R.string.changqi year moves the month and day wheels onto their
                // empty entries. Leaving it moves them back to the first month and day. That
                // second check reads the old selectedYear, so it must run before the assignment
                // below.
                if (context.getResources().getText(R.string.changqi).equals(yearList.get(index))) {
                    monthWheel.setCurrentItem(lastEmptyMonthIndex());
                    dayWheel.setCurrentItem(lastEmptyDayIndex());
                } else if (context.getResources().getText(R.string.changqi).equals(yearList.get(selectedYear))) {
                    monthWheel.setCurrentItem(0);
                    dayWheel.setCurrentItem(0);
                }
                selectedYear = index;
                updateDateText();
            }
        });

        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The empty entry at index 12 is skipped, so selectedMonth stays a real month.
                if (index >= 12) {
                    return;
                }
                selectedMonth = index + 1;
                // Clamps the kept day to the new month: February caps at 28 whatever the year, and
                // April, June, September and November cap at 30. For example, day 31 followed by
                // June gives day 30 and wheel index 29.
                switch (selectedMonth) {
                    case 2:
                        if (selectedDay > 28) {
                            selectedDay = 28;
                            dayWheel.setCurrentItem(27);
                        }
                        break;

                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        if (selectedDay > 30) {
                            selectedDay = 30;
                            dayWheel.setCurrentItem(29);
                        }
                        break;

                }
                updateDateText();
            }
        });

        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The empty entry is ignored, which leaves selectedDay unchanged.
                if (dayList.get(index).equals("")) {
                    return;
                }
                selectedDay = index + 1;
                switch (selectedMonth) {
                    case 2:
                        // A day index past the month's end snaps back; for example, index 30 (the
                        // 31st) in April becomes day 30 and the wheel moves to index 29.
                        if (index > 27) {
                            selectedDay = 28;
                            dayWheel.setCurrentItem(27);
                        }
                        break;

                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        if (index > 29) {
                            selectedDay = 30;
                            dayWheel.setCurrentItem(29);
                        }
                        break;

                }
                updateDateText();
            }
        });
    }


    public void setOnQueryListener(OnQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public interface OnQueryListener {
        void onQuery(int type, String beginTime, String stopTime);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transaction_start:  //开始选项
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                isStartSelected = true;
                break;

            case R.id.dialog_transaction_end:  //结束选项
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                isStartSelected = false;
                break;

            case R.id.dialog_transaction_query:  //查询
                // Dismissal comes first; the placeholder checks below only decide whether the
                // listener is called.
                dismiss();
                if (queryListener != null) {
                    String beginTime = startText.getText().toString();
                    String endTime = endText.getText().toString();
                    DateUtils.currentDateLocalized();

                    // A placeholder text means that side was never filled, so a toast is shown
                    // instead of the callback.
                    if ("起始日期".equals(beginTime)) {
                        ToastUtils.showSingleToast(context, "请选择起始日期");
                        return;
                    }
                    if ("结束日期".equals(endTime)) {
                        ToastUtils.showSingleToast(context, "请选择结束日期");
                        return;
                    }
                    // The type is 1 while the dates include the day.
                    queryListener.onQuery(!isEndSelected ? 1 : 0, beginTime, endTime);
                }
                break;

            case R.id.dialog_cancel_time:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Docks the window to the bottom at full width, only as tall as its content.
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Returns the index of the last empty entry, or 0 when there is none. With the lists built in
     * initView this is 31 for days and 12 for months.
     */
    private int lastEmptyDayIndex() {
        int index = 0;
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).equals("")) {
                index = i;
            }
        }
        return index;
    }

    private int lastEmptyMonthIndex() {
        int index = 0;
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).equals("")) {
                index = i;
            }
        }
        return index;
    }

    public void setDateRange(String startDate, String endDate) {
        // Both values must be non-empty, otherwise neither text changes. The views must exist, so
        // call this after the dialog has been shown.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            startText.setText(startDate);
            endText.setText(endDate);
        }
    }
}
