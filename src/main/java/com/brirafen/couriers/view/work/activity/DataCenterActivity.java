/*
 * Shows a courier data dashboard: a summary of money and parcel counts, and a line chart of daily
 * counts over a date window that the user pages back and forward. initData loads the summary once
 * and then the first report window. Each date arrow, parcel-type header or indicator tab changes
 * the shared startDate, endDate, packageType and stateType fields and calls loadReport again.
 * loadReport settles the date order, writes it back through updateDateText and posts the query. On
 * a non-empty reply it refills sendReports and redraws through drawSendChart.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.CourierSendReportBean;
import com.brirafen.couriers.binding.DataCenterBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.formatter.ValueFormatter;
import okhttp3.RequestBody;

public class DataCenterActivity extends BaseVBActivity<DataCenterBinding, BaseView, BasePresenter<BaseView>> {

    /**
     * Rows of the latest non-empty report, in server order. Chart x index i is the position in
     * this list, and the x-axis formatter reads dates from it while drawing.
     */
    private List<CourierSendReportBean> sendReports;
    /**
     * Largest daily count found by loadReport; drawSendChart sets the y-axis top to this plus 30.
     * It is only ever raised, by the loop in loadReport.
     */
    private int maxSendCount;
    /**
     * Window bounds as last stored by updateDateText; both date arrows derive the next window from
     * them.
     */
    private String startDate;
    private String endDate;
    private int stateType; // 指标序号(1-3)，投件时请求中加3
    /**
     * Decides which header is bold and which labels resetTabs writes for the three tabs.
     */
    private int packageType; // 包裹类型(1-派件，2-投件)

    public DataCenterActivity() {
        sendReports = new ArrayList<>();
        maxSendCount = 0;
        stateType = 1;
        packageType = 1;
    }

    /**
     * Moves the window forward with the old end date as the new start, so adjacent windows share
     * one day. While daysBetweenDates(endDate, today) is negative the right arrow stays usable;
     * once it is zero or more the arrow is disabled until showPreviousDay enables it again. The
     * request value is rebuilt from stateType, e.g. tab 2 under package type 2 sends 5.
     */
    private void showNextDay() {
        startDate = endDate;
        endDate = DateUtils.addNineDays(startDate);
        if (DateUtils.daysBetweenDates(endDate, DateUtils.currentDate()) < 0) {
            binding.dateAfterImage.setImageResource(R.drawable.array_right_light);
        } else {
            binding.dateAfterImage.setImageResource(R.drawable.arrow_right);
            binding.dateAfterImage.setEnabled(false);
        }
        loadReport(startDate, endDate, packageType, packageType == 2 ? stateType + 3 : stateType);
    }

    /**
     * Moves the window back with the old start date as the new end, and re-enables the right arrow
     * that showNextDay may have disabled.
     */
    private void showPreviousDay() {
        endDate = startDate;
        startDate = DateUtils.minusNineDays(endDate);
        binding.dateAfterImage.setEnabled(true);
        binding.dateAfterImage.setImageResource(R.drawable.array_right_light);
        loadReport(startDate, endDate, packageType, packageType == 2 ? stateType + 3 : stateType);
    }

    /**
     * The parameters shadow the fields. The stateType argument is the request value, already
     * offset by 3 for package type 2, not the tab number kept in the field.
     */
    private void loadReport(String startDate, String endDate, int packageType, int stateType) {
        // Swaps the bounds when daysBetweenDates(start, end) is positive. initData passes today
        // first and the date nine days earlier second, so this check decides which of the two is
        // sent as StartTime.
        if (DateUtils.daysBetweenDates(startDate, endDate) > 0) {
            String temp = endDate;
            endDate = startDate;
            startDate = temp;
        }
        // Also stores the possibly swapped pair back into the fields, which the date arrows step
        // from.
        updateDateText(startDate, endDate);
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("StartTime", startDate);
        params.put("EndTime", endDate);
        params.put("PackageType", String.valueOf(packageType));
        params.put("StateType", String.valueOf(stateType));
        // The station params plus the four query fields are built into the request body together
        // with the account token.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().getSendReport(body)).subscribe(new ErrorHandlingObserver<List<CourierSendReportBean>>() {
            @Override
            public void onSuccess(List<CourierSendReportBean> items) {
                // Returns early once the activity is finishing or destroyed, so a late reply
                // touches no views.
                if (isFinishingOrDestroyed()) {
                    return;
                }
                // The list is cleared before the empty check. An empty or null reply therefore
                // leaves sendReports empty and returns without redrawing the chart.
                sendReports.clear();
                if (items != null) {
                    sendReports.addAll(items);
                }
                if (sendReports.size() == 0) {
                    return;
                }
                Log.e("TGA", sendReports.size() + "------------->");
                // Example: counts 5, 12 and 7 with maxSendCount at 0 leave it at 12.
                for (CourierSendReportBean s : sendReports) {
                    if (s.getCount() > maxSendCount) {
                        maxSendCount = s.getCount();
                    }
                }
                drawSendChart();
            }

            // A failed request changes nothing beyond the date label and fields already set in
            // loadReport.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Requests the summary for the span from minusTenDays(endDate) to endDate; initData passes the
     * current date-time.
     */
    private void loadSummary(String endDate) {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("EndTime", endDate);
        params.put("StartTime", DateUtils.minusTenDays(endDate));
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().getCourierReport(body)).subscribe(new ErrorHandlingObserver<CourierReportBean>() {
            @Override
            public void onSuccess(CourierReportBean item) {
                if (isFinishingOrDestroyed()) {
                    return;
                }
                showSummary(item);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 图表
     */
    private void drawSendChart() {
        // Skips drawing when the chart view is absent from the binding.
        if (binding.lineChart == null) return;
        binding.lineChart.setScaleEnabled(false);

        // 每天的数量
        List<Entry> entries1 = new ArrayList<>();
        // One point per report row, with x as the row index and y as that day's count. For
        // example, counts 5, 12 and 7 become (0,5), (1,12) and (2,7).
        for (int i = 0; i < sendReports.size(); i++) {
            entries1.add(new Entry(i, sendReports.get(i).getCount()));
        }

        //创建数据集
        LineDataSet dataSet1 = new LineDataSet(entries1, "数量");
        // Point labels show the count without decimals; the float is truncated, so 12.0 shows as
        // 12.
        dataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        dataSet1.setDrawCircles(true);
        dataSet1.setLineWidth(2.2f);
        dataSet1.setValueTextSize(11f);
        dataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet1.setColor(getResources().getColor(R.color.tab_bar_blue));
        dataSet1.setCircleColor(getResources().getColor(R.color.tab_bar_blue));

        //创建折线数据
        final LineData lineData = new LineData(dataSet1);

        binding.lineChart.setExtraBottomOffset(10);

        //设置数据
        binding.lineChart.setData(lineData);

        //x轴
        XAxis xAxis = binding.lineChart.getXAxis();
        // Forcing sendReports.size() labels across the x range 0 to size-1 places one label at
        // each row index. The formatter below turns index i into the day of month of row i, and
        // gives an empty label to any index past the list.
        xAxis.setLabelCount(sendReports.size(), true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (sendReports.size() > index) {
                    return "" + DateUtils.dayOfMonthOf(sendReports.get(index).getDateTime());
                }
                return "";
            }
        });

        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setGranularity(2f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.divider));

        //左侧y轴
        YAxis leftAxis = binding.lineChart.getAxisLeft();
        //右侧y轴
        YAxis rightAxis = binding.lineChart.getAxisRight();
        // The y axis runs from 0 to maxSendCount + 30. With 6 forced labels and a top of 42, ticks
        // fall at 0, 8.4, 16.8, 25.2, 33.6 and 42. The left formatter truncates these to 0, 8, 16,
        // 25, 33 and 42, each followed by (件).
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(maxSendCount + 30);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(true);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value) + "(件)";
            }
        });

        // The right axis gets a formatter but is disabled just below, so only left-axis labels are
        // drawn.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        rightAxis.setEnabled(false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setGridColor(getResources().getColor(R.color.divider));
        leftAxis.setGridLineWidth(1.5f);

        //去除图例
        binding.lineChart.getLegend().setEnabled(false);

        //去除图表描述
        Description description = new Description();
        description.setEnabled(false);

        binding.lineChart.setDescription(description);
        //刷新
        binding.lineChart.invalidate();
    }

    /**
     * Registers the activity for clicks on the two headers, the three tabs, both arrows, the date
     * label and the two more rows; onClick dispatches them by view id. The no-data text is what
     * the chart shows until its first setData.
     */
    private void bindClickListeners() {
        binding.dataSenderTotalText.setOnClickListener(this);
        binding.dataPackageTotalText.setOnClickListener(this);
        binding.typeOneLayout.setOnClickListener(this);
        binding.typeTwoLayout.setOnClickListener(this);
        binding.typeThreeLayout.setOnClickListener(this);
        binding.dateBeforeImage.setOnClickListener(this);
        binding.dateAfterImage.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        binding.dispatchMoreLayout.setOnClickListener(this);
        binding.senderMoreLayout.setOnClickListener(this);
        binding.lineChart.setNoDataText("暂无数据");
    }

    /**
     * 设置数据
     */
    private void showSummary(CourierReportBean item) {
        // Skips binding when the summary view is absent. Money values go through
        // MoneyUtil.formatMoney, and counts are set as returned.
        if (binding.todayIncomeText == null) return;

        binding.todayIncomeText.setText(MoneyUtil.formatMoney(item.getGetMoney()));
        binding.todayConsumptionText.setText(MoneyUtil.formatMoney(item.getOutMoney()));
        binding.msgErrorText.setText(item.getMessageError());

        binding.todayInputText.setText(item.getTodayInput());
        binding.outAllText.setText(item.getSendPieceAll());
        binding.outBoxText.setText(item.getSendPieceWait());
        binding.outOutdateText.setText(item.getSendPieceOverdue());
        binding.outLoadingText.setText(item.getSendPieceReturn());

        binding.inLoadText.setText(item.getPostPieceWait());
        binding.inAllText.setText(item.getPostPieceAlready());
        binding.inCancelText.setText(item.getPostPieceCancel());
    }

    /**
     * Stores the tab number before it is offset, so stateType stays 1 to 3 while the request gets
     * the offset value. For example, header 2 with tab 3 stores 3 and requests 6.
     */
    private void selectTab(int type, int index) {
        stateType = index;
        packageType = type;
        // Runs after packageType is updated, so resetTabs writes the labels for the newly chosen
        // header.
        resetTabs();
        switch (type) {
            case(1)://派件
                binding.dataSenderTotalText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.dataSenderTotalText.setTextColor(getResources().getColor(R.color.tab_bar_blue));
                break;
            case (2)://投件
                binding.dataPackageTotalText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.dataPackageTotalText.setTextColor(getResources().getColor(R.color.tab_bar_blue));
                // After this offset, values 4 to 6 are the request values for package type 2.
                index += 3;
                break;
            default:
                break;
        }

        // Cases 4 to 6 highlight the same three tabs as 1 to 3. An index outside 1 to 6 leaves
        // every tab unhighlighted.
        switch (index) {
            case 1:
                binding.typeOneText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeOneText.setTextSize(14f);
                binding.typeOneView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 2:
                binding.typeTwoText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeTwoText.setTextSize(14f);
                binding.typeTwoView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;

            case 3:
                binding.typeThreeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeThreeText.setTextSize(14f);
                binding.typeThreeView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 4:
                binding.typeOneText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeOneText.setTextSize(14f);
                binding.typeOneView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 5:
                binding.typeTwoText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeTwoText.setTextSize(14f);
                binding.typeTwoView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 6:
                binding.typeThreeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                binding.typeThreeText.setTextSize(14f);
                binding.typeThreeView.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
        }

        // Keeps the current date window; only the type and indicator change.
        loadReport(startDate, endDate, type, index);
    }

    // 重置按钮
    private void resetTabs() {
        binding.dataPackageTotalText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        binding.dataPackageTotalText.setTextColor(getResources().getColor(R.color.primarytext));
        binding.dataSenderTotalText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        binding.dataSenderTotalText.setTextColor(getResources().getColor(R.color.primarytext));

        binding.typeOneText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        binding.typeTwoText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        binding.typeThreeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        // Opaque white clears the underline of every tab before selectTab highlights one.
        binding.typeOneView.setBackgroundColor(0xffffffff);
        binding.typeTwoView.setBackgroundColor(0xffffffff);
        binding.typeThreeView.setBackgroundColor(0xffffffff);

        binding.typeOneText.setTextSize(12f);
        binding.typeTwoText.setTextSize(12f);
        binding.typeThreeText.setTextSize(12f);

        // Labels follow packageType; any other value keeps the labels already shown.
        switch (packageType) {
            case 1:
                binding.typeOneText.setText("派件数");
                binding.typeTwoText.setText("成功数");
                binding.typeThreeText.setText("问题数"); // 问题件
                break;
            case 2:
                binding.typeOneText.setText("揽件数");
                binding.typeTwoText.setText("到站寄件");
                binding.typeThreeText.setText("上门寄件");
                break;
            default:
                break;
        }
    }

    /**
     * Writing the fields here keeps them in the order loadReport settled on. The label takes the
     * form M月D日-M月D日, built from the DateUtils month and day values.
     */
    private void updateDateText(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        String fDate = DateUtils.monthOf(startDate) + "月" + DateUtils.dayOfMonthOf(startDate) + "日";
        String fDate2 = DateUtils.monthOf(endDate) + "月" + DateUtils.dayOfMonthOf(endDate) + "日";
        binding.dateText.setText(fDate + "-" + fDate2);
    }

    @Override
    protected DataCenterBinding createContentBinding() {
        return DataCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Indicator tabs keep the current header, while the two headers switch package type and
        // reset the indicator to tab 1. The arrows page the window, and the two more rows open
        // other activities.
        switch (v.getId()) {

            case R.id.ll_type_one:
                selectTab(packageType, 1);
                break;
            case R.id.ll_type_two:
                selectTab(packageType, 2);
                break;
            case R.id.ll_type_three:
                selectTab(packageType, 3);
                break;
            case R.id.tv_date_before:
                showPreviousDay();
                break;
            case R.id.tv_date_after:
                showNextDay();
                break;

            case R.id.rl_sender_more:// 收件员包裹
                startActivity(new Intent(context, CollectPagerActivity.class));

                break;
            case R.id.rl_dispatch_more:// 派件包裹
                startActivity(new Intent(context, DispatchPagerActivity.class));
                break;
            case R.id.tv_data_package_total:// 投件包裹
                selectTab(2, 1);
                break;
            case R.id.tv_data_sender_total:// 派件包裹
                selectTab(1, 1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        setStatusBarColor("#EF250F");//设置状态栏背景颜色
        setTitleBarColors("#EF250F", "#FFFFFF");//设置中间头的颜色
        bindClickListeners();
        hideTitleLine();
        // The summary uses the current date-time. The chart window is built from today's formatted
        // date and the date nine days before it, with loadReport ordering the pair. The first load
        // uses header 1, tab 1, matching the constructor defaults.
        loadSummary(DateUtils.currentDateTime());
        startDate = DateUtils.formatDate(new Date());
        endDate = DateUtils.minusNineDays(startDate);
        loadReport(startDate, endDate, 1, 1);
    }

    @Override
    protected String getTitleText() {
        return "数据中心";
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

}
