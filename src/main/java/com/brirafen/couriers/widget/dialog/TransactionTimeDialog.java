/*
 * Drop-down picker for a transaction period with two modes: day mode (left tab), which shows start
 * and end dates, and month mode (right tab), which shows a single year-month. The year, month and
 * day wheels update selectedYear, selectedMonth and selectedDay. updateDisplayText formats these
 * into whichever of the start or end texts is active. Changing the month rebuilds the day wheel to
 * that month's length, and the query button dismisses and sends the mode and both texts to
 * OnQueryListener.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.couriers.adapter.StringWheelAdapter;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionTimeDialog extends PopupWindow implements View.OnClickListener {
    private OnQueryListener queryListener;
    private LinearLayout methodLayout;
    private TextView leftTab;
    private TextView rightTab;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView startText;
    private TextView cText;
    private TextView endText;
    private Button queryButton;

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    private StringWheelAdapter yearAdapter;
    private StringWheelAdapter monthAdapter;
    private StringWheelAdapter dayAdapter;

    private boolean isStartSelected = true;  //是否选择开始 否则为结束
    private boolean isRightSelected = false;  //是否选择 右 否则为左

    /**
     * selectedYear is an index into yearList; selectedMonth and selectedDay are one-based.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private Context context;


    /**
     * Only this constructor builds the views; the three-argument one just stores the context.
     */
    public TransactionTimeDialog(Context context) {
        this(context, null, R.style.Dialog);
        this.context = context;
        initView();
    }

    /**
     * Formats "YYYY-MM-DD" in day mode and "YYYY-MM" in month mode; for example, 2024, 3 and 7
     * give "2024-03-07" or "2024-03".
     */
    private void updateDisplayText() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(yearList.get(selectedYear).replace("年", ""));
        stringBuffer.append("-");
        if (selectedMonth < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(selectedMonth);
        if (!isRightSelected) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transaction_time, null);
        setContentView(view);
        // Width is the screen width in pixels rather than MATCH_PARENT.
        setWidth(ScreenUtils.getScreenWidthPx(context));//设置控件宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置控件高度
        setFocusable(false);

        methodLayout = view.findViewById(R.id.dialog_transaction_method);
        leftTab = view.findViewById(R.id.dialog_transaction_left);
        rightTab = view.findViewById(R.id.dialog_transaction_right);
        startText = view.findViewById(R.id.dialog_transaction_start);
        cText = view.findViewById(R.id.dialog_transaction_c);
        endText = view.findViewById(R.id.dialog_transaction_end);
        queryButton = view.findViewById(R.id.dialog_transaction_query);

        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        yearWheel = view.findViewById(R.id.dialog_transaction_year);
        monthWheel = view.findViewById(R.id.dialog_transaction_month);
        dayWheel = view.findViewById(R.id.dialog_transaction_day);
        /*设置data列表内容*/
        for (int i = 2010; i < 2030; i++) {
            yearList.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(i + "月");
        }
        for (int i = 1; i < 32; i++) {
            dayList.add(i + "日");
        }
        yearAdapter = new StringWheelAdapter(yearList);
        monthAdapter = new StringWheelAdapter(monthList);
        dayAdapter = new StringWheelAdapter(dayList);
        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        dayWheel.setAdapter(dayAdapter);

        // For example, 2024 gives index 14.
        selectedYear = DateUtils.currentYear() - 2010;
        selectedMonth = DateUtils.currentMonth();
        selectedDay = DateUtils.currentDayOfMonth();
        // The day wheel is positioned on today as well, so it matches selectedDay.
        yearWheel.setCurrentItem(selectedYear);
        monthWheel.setCurrentItem(selectedMonth - 1);
        dayWheel.setCurrentItem(selectedDay - 1);
        // Writes today into the start text, then into the end text by flipping isStartSelected,
        // and finally leaves start as the active side.
        updateDisplayText();
        isStartSelected = false;
        updateDisplayText();
        isStartSelected = true;

        yearWheel.setOnItemSelectedListener(index -> {
            selectedYear = index;
            updateDisplayText();
        });

        monthWheel.setOnItemSelectedListener(index -> {
            selectedMonth = index + 1;
            // The day list is refreshed before formatting, so selectedDay is already clamped to
            // the new month.
            refreshDayList();
            updateDisplayText();
        });

        dayWheel.setOnItemSelectedListener(index -> {
            selectedDay = index + 1;
            // Same clamp as in refreshDayList for a wheel landing past the month's end; for
            // example, index 29 (the 30th) in February becomes day 28 at index 27.
            switch (selectedMonth) {
                case 2:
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
            updateDisplayText();
        });
    }

    /**
     * Rebuilds the day list to 28, 30 or 31 entries and installs a fresh adapter. For example, day
     * 31 followed by June gives 30 entries, selectedDay 30 and wheel index 29.
     */
    private void refreshDayList() {
        switch (selectedMonth) {
            case 2:
                dayList.clear();
                for (int i = 1; i < 29; i++) {
                    dayList.add(i + "日");
                }
                if (selectedDay > 28) {
                    selectedDay = 28;
                    dayWheel.setCurrentItem(27);
                }
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                dayList.clear();
                for (int i = 1; i < 31; i++) {
                    dayList.add(i + "日");
                }
                if (selectedDay > 30) {
                    selectedDay = 30;
                    dayWheel.setCurrentItem(29);
                }
                break;

            default:
                dayList.clear();
                for (int i = 1; i < 32; i++) {
                    dayList.add(i + "日");
                }
                // In 31-day months, selectedDay is reread from the wheel position before the new
                // adapter is set.
                selectedDay = dayWheel.getCurrentItem() + 1;
        }
        dayAdapter = new StringWheelAdapter(dayList);
        dayWheel.setAdapter(dayAdapter);
    }

    public void setOnQueryListener(OnQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public TransactionTimeDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transaction_left:  //左选项
                methodLayout.setBackgroundResource(R.drawable.bg_select_left);
                // Day mode shows the day wheel and end text again and reformats the active text
                // with a day.
                dayWheel.setVisibility(View.VISIBLE);
                leftTab.setTextColor(Color.WHITE);
                rightTab.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                cText.setVisibility(View.VISIBLE);
                endText.setVisibility(View.VISIBLE);

                isRightSelected = false;
                updateDisplayText();
                break;

            case R.id.dialog_transaction_right: //右选项
                methodLayout.setBackgroundResource(R.drawable.bg_select_right);

                // Month mode hides the day wheel and end text and forces start to be active, so
                // the single year-month goes there.
                dayWheel.setVisibility(View.GONE);
                rightTab.setTextColor(Color.WHITE);
                leftTab.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                cText.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);

                isRightSelected = true;
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                isStartSelected = true;

                updateDisplayText();
                break;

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
                dismiss();
                if (queryListener != null) {
                    // isMonth is true in day mode (left tab), so type 1 means dates with a day and
                    // 0 means year-month only.
                    boolean isMonth = !isRightSelected;
                    queryListener.onQuery(isMonth ? 1 : 0, startText.getText().toString(), endText.getText().toString());
                }
                break;

        }
    }

    public interface OnQueryListener {

        /**
         * @param type      0月 1日
         * @param beginTime 开始时间
         * @param stopTime  结束时间
         */
        void onQuery(int type, String beginTime, String stopTime);
    }
}
