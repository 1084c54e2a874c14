/*
 * Drives two repeated test loops. In the IP loop, the start button calls prepareScan to read the
 * target count, reset the tallies and lock the inputs. startScan then waits one second on a worker
 * thread and asks BoxSearcher to search one IP or a segment. Completion callbacks run on the UI
 * thread; they record a match or miss and start the next round until the count is passed or the
 * inputs are unlocked. In the delivery loop, the presenter's deliver is called, and on each
 * success it delivers again until the typed total is reached.
 */
package com.brirafen.couriers.view.Test;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.couriers.mvp.contract.DeliveryContract;
import com.brirafen.couriers.mvp.presenter.DeliveryPresenter;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.data.record.DataRecorder;
import com.brirafen.couriers.utils.BoxSearcher;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseTitleActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 测试
 */

public class TestSokectActivity extends BaseTitleActivity implements DeliveryContract.View {

    @BindView(R.id.tv_target_search)
    RadioButton tvTargetSearch;
    @BindView(R.id.tv_vague_search)
    RadioButton tvVagueSearch;
    @BindView(R.id.btn_start_ip)
    Button btnStartIp;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.btn_start_delivery)
    Button btnStartDelivery;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_current_count)
    TextView tvCurrentCount;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.et_three_ip)
    EditText etThreeIp;
    @BindView(R.id.et_delivery_count)
    EditText etDeliveryCount;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_express_phone)
    TextView tvExpressPhone;
    @BindView(R.id.tv_msg_error)
    TextView tvMsgError;
    @BindView(R.id.ll_ip)
    LinearLayout llIp;
    @BindView(R.id.et_delivery_time)
    EditText etDeliveryTime;
    @BindView(R.id.cb_delivery)
    CheckBox cbDelivery;

    @BindView(R.id.sp_ip)
    Spinner spIp;

    /**
     * Number of IP rounds to record, parsed from etCount by prepareScan.
     */
    private int targetCount;
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Rounds started so far. Shared by the IP and delivery loops and incremented before each round
     * starts.
     */
    private int currentCount = 0;
    /**
     * Completion callbacks seen in the current vague-search round; reset when a round starts.
     */
    private int scanCounter = 0;

    /**
     * True means the inputs are unlocked and the IP loop should stop; the completion callback
     * continues only while this is false.
     */
    private boolean controlsEnabled = false;
    private boolean searching = false;

    /**
     * 1 for the IP loop and 2 for delivery; refreshCounters switches on it.
     */
    private int operationMode = 0;

    private BoxSearcher ipSearcher;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public DeliveryContract.Presenter<DeliveryContract.View> createPresenter() {
        return new DeliveryPresenter(mContext);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_test_sokect;
    }

    @Override
    protected String getTitleText() {
        return "测试智能柜Socket通讯";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        tvTargetSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Target search hides the segment panel (1), and vague search shows it (2).
                    updateIpPanel(1);
                }
            }
        });
        tvVagueSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateIpPanel(2);
                }
            }
        });

        // Search results arrive through this listener. It posts to the UI thread because it
        // touches views and the counters.
        ipSearcher = new BoxSearcher(mContext, new BoxSearcher.BoxSearchListener() {
            @Override
            public void onSearchComplete() {
                //搜索完毕
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example with a target of 3: rounds 1 to 3 each record a result and start
                        // the next. The completion of round 4 finds 4 > 3 and unlocks the inputs
                        // without recording.
                        if (currentCount <= targetCount && !controlsEnabled) {//未达到测试次数且未停止,继续测试
                            if (tvTargetSearch.isChecked()) {
                                recordResult();
                                startScan();
                            } else if (tvVagueSearch.isChecked()) {
                                scanCounter++;
                                // In vague mode a round is recorded, and the next one started,
                                // only after 256 completions have arrived; earlier completions are
                                // only counted.
                                if (scanCounter >= 256) {
                                    recordResult();
                                    startScan();
                                }
                            }
                        } else {
                            setInputEnabled(true);
                        }
                    }
                });
            }
        });
    }

    //更新Ip搜索面板状态
    private void updateIpPanel(int state) {
        switch (state) {
            case 1:
                llIp.setVisibility(View.GONE);
                break;
            case 2:
                llIp.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPasswordReceived(String pwd) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onCountResult(int count, int total) {

    }

    @Override
    public void onDeliveryFail(String number, String height, String weight, int customPhone) {

    }

    @Override
    public void onDeliverySuccess(String number, String height, String weight, int customPhone) {
        // Logs event 1007 for each success and delivers again while currentCount is below the
        // typed total. A non-numeric total ends the loop.
        String totalString = etDeliveryCount.getText().toString();
        DataRecorder.get(mContext).record(1007, "", "", 1, "", System.currentTimeMillis());
        try {
            if (currentCount < Integer.parseInt(totalString)) {
                startDelivery();
            }
        } catch (NumberFormatException nfe) {
        }
    }


    @Override
    public String getExpressNumber() {
        // The current time in milliseconds serves as the express number, so deliveries made in
        // different milliseconds get different numbers.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getReceiverPhone() {
        return generatePhoneNumber();
    }

    @Override
    public String getCode() {
        // A random integer from 0 to 99.
        return String.valueOf((int) (Math.random() * 100));
    }

    @Override
    public int getDeliveryTime() {
        return 0;
    }

    @Override
    public void onDoorOpened() {

    }

    @Override
    public void onDoorStateChanged(boolean bol) {

    }

    @Override
    public void onDoorClosed() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void showPackage(int num, String number, String ccode, int type) {

    }

    @Override
    public void onRecyclePackage(RecyclePackageVO packageVO) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ipSearcher is set only in initListeners.
        if (ipSearcher != null) {
            ipSearcher.stop();
        }
        ((DeliveryContract.Presenter) getPresenter()).release();

    }

    @OnClick({R.id.btn_start_ip, R.id.btn_stop_ip, R.id.btn_start_delivery, R.id.btn_stop_delivery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_delivery:
                // Only the round count is reset; the target is read from etDeliveryCount on each
                // success.
                operationMode = 2;
                currentCount = 0;
                startDelivery();
                break;
            case R.id.btn_start_ip:
                prepareScan();
                startScan();
                break;
            case R.id.btn_stop_ip:
                // Stop runs prepareScan and then unlocks the inputs. That sets controlsEnabled, so
                // the pending completion callback ends the loop instead of starting another round.
                prepareScan();
                setInputEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Locks the inputs before parsing. If the count is not a number, the old target and tallies
     * are kept.
     */
    private void prepareScan() {
        setInputEnabled(false);
        operationMode = 1;
        String countString = etCount.getText().toString();
        try {
            targetCount = Integer.parseInt(countString);
            currentCount = 0;
            successCount = 0;
            failCount = 0;
        } catch (NumberFormatException nfe) {
        }
    }

    private void startScan() {
        // Each failed check shows a toast and starts no round.
        if (etIp.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "");
        } else if (tvVagueSearch.isChecked() && etThreeIp.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请输入第三网段IP");
        } else if (etCount.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "");
        } else {
            currentCount++;
            scanCounter = 0;
            // The one-second wait and the search run on a new thread so they do not block the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tvTargetSearch.isChecked()) {
                            Thread.sleep(1000);
                            ipSearcher.searchIp(etIp.getText().toString());
                        } else {
                            Thread.sleep(1000);
                            // Vague mode passes the third-segment field to searchSegment before it
                            // calls searchVague.
                            ipSearcher.searchSegment("" + etThreeIp.getText().toString());
                            ipSearcher.searchVague();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    //更新UI状态，true：控件可用，false：控件不可用
    private void setInputEnabled(boolean state) {
        // true unlocks the inputs and false locks them; the same flag is passed to the searcher's
        // setStopped.
        controlsEnabled = state;
        tvTargetSearch.setEnabled(state);
        tvVagueSearch.setEnabled(state);
        etIp.setEnabled(state);
        etThreeIp.setEnabled(state);
        ipSearcher.setStopped(state);
    }

    /**
     * Counts one success if any found IP matches etIp by StringUtils.matchIp, and otherwise one
     * failure, which includes a null or empty list. Event 1000 is logged in every branch.
     */
    private void recordResult() {
        boolean isMatch = false;
        ArrayList<IPConnectVO> foundIpStrings = ipSearcher.getFoundIps();
        String targetIp = etIp.getText().toString();
        if (foundIpStrings != null && foundIpStrings.size() > 0) {
            for (int i = 0; i < foundIpStrings.size(); i++) {
                if (StringUtils.matchIp(targetIp, foundIpStrings.get(i).getIp())) {
                    isMatch = true;
                    successCount++;
                    DataRecorder.get(mContext).record(1000, "" + targetIp, "", 1, "", System.currentTimeMillis());
                    break;
                }
            }
            if (!isMatch) {
                DataRecorder.get(mContext).record(1000, "" + targetIp, "", 1, "", System.currentTimeMillis());
                failCount++;
            }
        } else {
            DataRecorder.get(mContext).record(1000, "" + targetIp, "", 1, "", System.currentTimeMillis());
            failCount++;
        }
        refreshCounters();
    }

    //刷新测试结果
    private void refreshCounters() {
        // Shows the target IP and the three tallies; called after each recorded IP round.
        tvIp.setText(etIp.getText().toString());
        switch (operationMode) {
            case 1:
                tvMethod.setText("");
                break;
            case 2:
                tvMethod.setText("");
                break;
            default:
                break;
        }
        tvCurrentCount.setText(String.valueOf(currentCount));
        tvSuccess.setText(String.valueOf(successCount));
        tvFail.setText(String.valueOf(failCount));
    }


    private void startDelivery() {
        // Counted before deliver is called, so onDeliverySuccess compares against the number of
        // deliveries already started.
        currentCount++;
        ((DeliveryContract.Presenter)getPresenter()).deliver();
    }

    //生成一个假的电话号码
    private String generatePhoneNumber() {
        // Builds "1" plus a random number from 0 to 99999999, then pads it with zeros to 11
        // characters: 45678901 gives 145678901, padded to 14567890100.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("1");
        stringBuffer.append((int) (Math.random() * 100000000));
        while (stringBuffer.length() < 11) {
            stringBuffer.append("0");
        }
        return stringBuffer.toString();
    }

}
