/*
 * Runs the batch locker-delivery screen as five pages that setPage swaps: locker search, main-box
 * and desk choice, tracking-number and phone entry, the package whose compartment is open, and
 * overdue-package recycling. BoxSearcher progress callbacks drive the search. After 256 of them,
 * the result whose box number matches the intent's locker number is kept, and page 2 connects to
 * it through the presenter. Presenter callbacks such as onBoxConnected, onOverduePackages,
 * refreshCurrentOpenBoxNum, showCurrentPackage, showLastPackage and onRecyclePackage move the
 * pages forward. The presenter gets the typed values through the view getters. pageStep,
 * exitState, searchIdle, openBoxNum and errorRetryCount are shared by the click handlers, the
 * dialogs and finish(), which steps back through the pages until exitState is 3.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.adapter.RecyclePackageAdapter;
import com.brirafen.couriers.mvp.contract.PackageDeliverContract.PackageDeliverPresenter;
import com.brirafen.couriers.mvp.contract.PackageDeliverContract.PackageDeliverView;
import com.brirafen.couriers.mvp.presenter.PackageDeliverPresenterImpl;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.BoxSearcher;
import com.brirafen.couriers.utils.LoadingUtils;
import com.brirafen.couriers.utils.NetworkUtils;
import com.brirafen.couriers.utils.ScanManager;
import com.brirafen.couriers.utils.SpUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.ConfirmDialog2;
import com.brirafen.couriers.widget.popup.OptionPopup;
import com.brirafen.couriers.widget.dialog.AlertDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 快递批量投柜：搜索智能柜、选择主副柜、投递快件、回收超期包裹
 */

public class PackageDeliverActivity extends BaseScanActivity implements PackageDeliverView {

    /**
     * 智能柜查找助手
     */
    /*第1页*/
    private BoxSearcher searchHelper;
    /**
     * 查找结果
     */
    private ArrayList<IPConnectVO> boxList = new ArrayList<>();

    /**
     * 扫描到的柜子名称
     */
    private ArrayList<String> mainBoxNames = new ArrayList<>();
    /**
     * 副柜名称
     */
    private ArrayList<String> deskNames = new ArrayList<>();
    /*
     * 快递公司列表
     * */
    private List<String> companyNames = new ArrayList<>();
    /**
     * Index into both boxList and mainBoxNames; onBoxesFound builds the names in boxList order, so
     * one index serves both lists.
     */
    private int selectedBoxIndex = 0;
    /**
     * Index into deskNames; reset to 0 whenever a different main box is picked, and advanced or
     * wrapped by onViceBoxInfo.
     */
    private int selectedDeskIndex = 0;
    /**
     * Index into both expressCompanies and companyNames, which initData fills in the same order;
     * set by the company picker and read by getExpressId.
     */
    private int selectedCompanyIndex = 0;

    /**
     * Count of open compartments last reported through refreshCurrentOpenBoxNum; while it is 0 the
     * scan and listen buttons show the zero-compartment dialog instead of scanning.
     */
    private int openBoxNum = 0;
    // 页面
    private int pageStep = 1;
    // 第一个页面：控件
    /**
     * 扫描进度
     */
    int progressCount;

    /**
     * 进度
     */
    @BindView(com.brirafen.jd.courier.R.id.fragment_tougui_search_progress)
    TextView tvSearchProgress;

    /*第2页*/
    // 1
    private OptionPopup mainBoxPopup;
    //  2
    @BindView(com.brirafen.jd.courier.R.id.package_zhugui)
    TextView tvPackageZhugui;
    @BindView(com.brirafen.jd.courier.R.id.package_fugui)
    TextView tvPackageFugui;
    /**
     * Shows deskNames; the list object is shared, so loadDeskNames refilling it changes what this
     * popup offers without rebuilding it.
     */
    private OptionPopup deskPopup;

    // 3
    @BindView(com.brirafen.jd.courier.R.id.package_big_super)
    TextView tvPackageSuperBig;
    @BindView(com.brirafen.jd.courier.R.id.package_big)
    TextView tvPackageBig;
    @BindView(com.brirafen.jd.courier.R.id.package_mid)
    TextView tvPackageMid;
    @BindView(com.brirafen.jd.courier.R.id.package_small)
    TextView tvPackageSmall;

    // 4
    @BindView(com.brirafen.jd.courier.R.id.package_big_super_zhu)
    TextView tvPackageBigSuperZhu;
    @BindView(com.brirafen.jd.courier.R.id.package_big_zhu)
    TextView tvPackageBigZhu;
    @BindView(com.brirafen.jd.courier.R.id.package_mid_zhu)
    TextView tvPackageMidZhu;
    @BindView(com.brirafen.jd.courier.R.id.package_small_zhu)
    TextView tvPackageSmallZhu;

    // 5
    @BindView(com.brirafen.jd.courier.R.id.package_fugui_sum)
    TextView tvPackageFuguiSum;

    /*第3页*/
    // 1
    @BindView(com.brirafen.jd.courier.R.id.open_box_name)
    TextView tvOpenBoxName;

    // 2
    @BindView(com.brirafen.jd.courier.R.id.open_box_phone)
    TextView tvOrderPhone;
    @BindView(com.brirafen.jd.courier.R.id.open_box_no)
    TextView tvOrderNo;
    @BindView(com.brirafen.jd.courier.R.id.open_box_company)
    TextView tvCompany;

    @BindView(com.brirafen.jd.courier.R.id.open_box_count)
    TextView tvOpenBoxCount;

    /**
     * 当前快递单号
     */
    private String currentOrderNo;
    /**
     * 当前手机号码
     */
    private String currentPhone;
    /**
     * 上一次快递对象
     */
    private String lastOrderNo;
    /**
     * 上一次订单显示
     */
    @BindView(com.brirafen.jd.courier.R.id.ll_last_package)
    LinearLayout llLastPackage;

    /**
     * 上一次快件所在格口
     */
    @BindView(com.brirafen.jd.courier.R.id.open_box_number)
    TextView tvBoxNumber;

    //  3
    @BindView(com.brirafen.jd.courier.R.id.deliver_back_waiting)
    TextView tvBackWait;
    @BindView(com.brirafen.jd.courier.R.id.deliver_back_failing)
    TextView tvBackFail;

    @BindView(com.brirafen.jd.courier.R.id.open_box_output_number)
    TextView tvOutOrderNo;
    @BindView(com.brirafen.jd.courier.R.id.open_box_output_phone)
    TextView tvOutPhone;
    @BindView(com.brirafen.jd.courier.R.id.open_box_output_company)
    TextView tvOutCompany;


    /*第4页*/

    // 1 2 3_1
    /**
     * 布局
     */
    @BindView(com.brirafen.jd.courier.R.id.package_deliver_page_one)
    RelativeLayout packageDeliverPageOne;
    @BindView(com.brirafen.jd.courier.R.id.package_deliver_page_two)
    LinearLayout packageDeliverPageTwo;
    @BindView(com.brirafen.jd.courier.R.id.package_deliver_page_three)
    LinearLayout packageDeliverPageThree;
    @BindView(com.brirafen.jd.courier.R.id.package_deliver_page_four)
    LinearLayout packageDeliverPageFour;
    @BindView(com.brirafen.jd.courier.R.id.package_deliver_page_five)
    LinearLayout packageDeliverPageFive;

    /**
     * 输入号码
     */
    @BindView(com.brirafen.jd.courier.R.id.open_box_input_no)
    EditText etInputNo;
    @BindView(com.brirafen.jd.courier.R.id.open_box_input_phone)
    EditText etInputPhone;
    @BindView(com.brirafen.jd.courier.R.id.open_box_input_scan_img)
    ImageView ivSacn;
    @BindView(com.brirafen.jd.courier.R.id.open_box_input_scan)
    LinearLayout llInputScan;
    @BindView(com.brirafen.jd.courier.R.id.open_box_input_enter)
    RelativeLayout rlInputEnter;
    /**
     * True until onDeliverReady; scanner results and scan-page results are accepted only while
     * this is false and page 3 is showing. resetState sets it back to true on every connection.
     */
    private boolean searchIdle = true;
    /**
     * Set by finish() when leaving page 4. It swallows the next focus gain of the phone field, and
     * while set it also stops the tracking-number blur from querying express info.
     */
    private boolean skipNextPhoneSearch = false;
    /**
     * Set by onExpressInfo so that the next blur of the number field, which fillInputs itself
     * causes, does not send the same query again.
     */
    private boolean skipNextNoSearch = false;

    @BindView(com.brirafen.jd.courier.R.id.open_box_input_company)
    TextView openBoxInputCompany;
    AlertDialog2 tipDialog;
    /**
     * 快递公司选择器
     */
    OptionsPickerView companyPicker;
    /**
     * When true, onExpressInfo and onCompanyResult fill the company label from the looked-up id or
     * open the picker.
     */
    private boolean companyAutoFill = false;
    /**
     * When true, onExpressInfo plays a cue if the company shown differs from the first looked-up
     * company id.
     */
    private boolean companyChanged = false;
    /**
     * Created lazily by showLoading and reused for every later loading message.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * 超期包裹列表
     */
    @BindView(com.brirafen.jd.courier.R.id.lv_listview)
    ListView listView;
    /**
     * Backed by recyclePackages; onRecyclePackage inserts at the front and then notifies this
     * adapter.
     */
    private RecyclePackageAdapter packageAdapter;


    /**
     * 退出状态：1 正常，2 投递结束，3 退出，4 重新选择副柜
     */
    private int exitState = 1;
    /**
     * 是否可以弹出错误蒙板
     */
    private boolean canShowError = true;
    /**
     * 连接错误次数
     */
    private int errorRetryCount = 0;

    /**
     * Holds the single company built from the logged-in user in initData; getExpressId reads its
     * id at selectedCompanyIndex.
     */
    private List<ExpressCompany> expressCompanies = new ArrayList<>();
    /**
     * 扫码结果
     */
    private String resultString;
    /**
     * 统计投递个数
     */
    private int deliveredCount = 0;
    /**
     * 提示对话框
     */
    private ConfirmDialog2 recycleDialog;
    /**
     * 超期包裹列表
     */
    private ArrayList<RecyclePackageVO> recyclePackages = new ArrayList<>();

    /**
     * Returns the delivery presenter that every getPresenter() cast in this class expects.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public PackageDeliverPresenter<PackageDeliverView> newPresenter() {
        return new PackageDeliverPresenterImpl(mContext);
    }

    //  布局文件
    @Override
    protected int getLayoutId() {
        return com.brirafen.jd.courier.R.layout.activity_package_deliver;
    }

    // 标题
    @Override
    protected String getTitleText() {
        return "批量投柜";
    }

    // 初始化数据
    @Override
    protected void initData() {
        // Runs before initView, which reads companyNames.get(0), so the list must hold at least
        // one name by then.
        super.initData();

        // Locker number passed by the caller; it selects which search result is kept and is
        // forwarded with each express-info query.
        resultString = getIntent().getStringExtra("result_string");
        // Builds the one company entry from the current user's express id and name, so the picker
        // and getExpressId have a value without a server list.
        ExpressCompany item = new ExpressCompany();
        item.setExpressId(String.valueOf(MyApplication.getInstance().getUserInfo().getExpressId()));
        item.setExpressName(MyApplication.getInstance().getUserInfo().getExpressName());
        expressCompanies.add(item);

        // Copies names at the same positions, so a picker index maps straight back to
        // expressCompanies.
        if (expressCompanies != null && expressCompanies.size() > 0) {
            for (int i = 0; i < expressCompanies.size(); i++) {
                companyNames.add(i, expressCompanies.get(i).getExpressName());
            }
        }
    }

    @Override
    protected void initView() {
        // Shows the first, and here only, company name as the default before anything is picked.
        openBoxInputCompany.setText(companyNames.get(0));
        mainBoxPopup = new OptionPopup(this, mainBoxNames);
        deskPopup = new OptionPopup(this, deskNames);
        // Picking another main box returns to its first desk before reconnecting, since the old
        // desk index may not exist on the new box.
        mainBoxPopup.setOnSelectListener(new OptionPopup.OptionSelectListener() {
            @Override
            public void onSelect(int index) {
                mainBoxPopup.dismiss();
                selectedBoxIndex = index;
                selectedDeskIndex = 0;
                connectSelectedBox();
            }
        });

        // Picking a desk reconnects with the same main box and the new desk number.
        deskPopup.setOnSelectListener(new OptionPopup.OptionSelectListener() {
            @Override
            public void onSelect(int index) {
                deskPopup.dismiss();
                selectedDeskIndex = index;
                connectSelectedBox();
            }
        });

        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the character just left of the cursor and, when exactly one character was
                // inserted, plays it as a number. For example, typing 7 at the end of "13" leaves
                // the cursor at 3, so editStart is 2, the character is '7', and play(7) is called.
                int editStart = etInputPhone.getSelectionStart() - 1;
                if (editStart >= 0) {
                    String text = String.valueOf(s.charAt(editStart));
                    if (count == 1) {
                        AppManager.getInstance().play(Integer.parseInt(
                                text));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character phone is handled at once: a valid one clicks the enter button,
                // which runs submitSearch, and an invalid one gets a warning.
                String phone = s.toString().trim();
                if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
                    boolean isPhone = StringUtils.isPhone(phone);
                    if (isPhone) {
                        rlInputEnter.performClick();
                    } else {
                        ToastUtils.showWarning(mContext, "手机号码填写错误");
                    }

                }

            }
        });
        etInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = etInputPhone.getText().toString();

                // Gaining focus with a valid phone submits the order, which lets fillInputs submit
                // by moving focus here.
                if (hasFocus && skipNextPhoneSearch) {
                    // The first focus gain after returning from page 4 consumes the flag without
                    // submitting. The flag is also cleared in resetState.
                    skipNextPhoneSearch = false;
                } else if (hasFocus && StringUtils.isPhone(phone)) {
                    submitSearch();
                }
            }
        });
        etInputNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only blur matters: a number of 8 or more characters starts an express-info
                // lookup, with "202" and resultString, whose reply arrives in onExpressInfo.
                if (!hasFocus) {
                    String no = etInputNo.getText().toString().trim();
                    if (!StringUtils.isEmpty(no) && no.length() >= 8) {

                        // skipNextNoSearch is consumed first, so one lookup is skipped per reply;
                        // otherwise a pending skipNextPhoneSearch also blocks the lookup.
                        if (skipNextNoSearch) {
                            skipNextNoSearch = false;
                        } else if (!skipNextPhoneSearch) {
                            ((PackageDeliverPresenter) getPresenter()).queryExpressInfo(no, "202", resultString);

                        }
                    }
                }
            }
        });

        packageAdapter = new RecyclePackageAdapter(mContext, recyclePackages);
        listView.setAdapter(packageAdapter);

        // The search starts as soon as the views exist, with page 1 showing its progress.
        startSearchBoxes();
    }


    // 点击事件
    @OnClick({com.brirafen.jd.courier.R.id.open_box_input_scan_img, com.brirafen.jd.courier.R.id.open_box_input_company,
            com.brirafen.jd.courier.R.id.open_box_input_listen,
            com.brirafen.jd.courier.R.id.open_box_input_enter, com.brirafen.jd.courier.R.id.open_box_input_scan,
            com.brirafen.jd.courier.R.id.open_box_cancel,
            com.brirafen.jd.courier.R.id.deliver_back_stop, com.brirafen.jd.courier.R.id.deliver_open_finish,
            // pop
            com.brirafen.jd.courier.R.id.package_zhugui, com.brirafen.jd.courier.R.id.package_fugui,
            com.brirafen.jd.courier.R.id.package_open_box

    })
    public void OnViewClick(View view) {

        // Every scan entry point checks openBoxNum first, so scanning cannot start while the
        // current desk has no open compartment.
        switch (view.getId()) {
            case com.brirafen.jd.courier.R.id.open_box_input_scan_img:
                if (openBoxNum == 0) {
                    warnNoAvailableBox();
                } else {
                    openScanPage();
                }

                break;

            case com.brirafen.jd.courier.R.id.open_box_input_company:
                // Opens the picker; showCompanyPicker builds it only while page 3 is visible.
                showCompanyPicker();

                break;
            case com.brirafen.jd.courier.R.id.open_box_input_listen:

                if (openBoxNum == 0) {
                    warnNoAvailableBox();
                    return;
                }
                // Camera scanning whose result is written into the phone field; see
                // startBarcodeScan.
                startBarcodeScan();
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_enter:
                // The scan buttons are disabled while submitSearch runs and enabled again once it
                // returns.
                setScanEnabled(false);
                submitSearch();

                setScanEnabled(true);
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_scan:
                if (openBoxNum == 0) {
                    warnNoAvailableBox();
                } else {
                    openScanPage();
                }

                break;
            // Cancelling and the next three actions are handed to the presenter without local
            // checks.
            case com.brirafen.jd.courier.R.id.open_box_cancel:
                ((PackageDeliverPresenter) getPresenter()).cancelDeliver();

                break;
            case com.brirafen.jd.courier.R.id.deliver_back_stop:
                // 停止回收
                ((PackageDeliverPresenter) getPresenter()).stopRecycle();
                break;

            case com.brirafen.jd.courier.R.id.deliver_open_finish:
                // Counts the displayed last package and asks whether to exit; see
                // onFinishDelivery.
                onFinishDelivery();
                break;

            case com.brirafen.jd.courier.R.id.package_zhugui:
                // Only one of the two popups is open at a time.
                deskPopup.dismiss();
                mainBoxPopup.show(tvPackageZhugui);

                break;
            case com.brirafen.jd.courier.R.id.package_fugui:
                mainBoxPopup.dismiss();
                deskPopup.show(tvPackageFugui);

                break;
            case com.brirafen.jd.courier.R.id.package_open_box:
                ((PackageDeliverPresenter) getPresenter()).openBox();

                break;

            default:
                break;
        }
    }

    /**
     * 开始条码扫描
     */
    private void startBarcodeScan() {
        // The scanned code fills the phone field while the typed tracking number is kept. For
        // example, with "12345678" typed, a scan of "13800000000" calls fillInputs("12345678",
        // "13800000000"), and the valid phone then submits. Empty codes are ignored.
        ScanManager.getInstance().start(this, new ScanManager.Listener() {
            @Override
            public void onResult(final String code) {
                if (StringUtils.isNotEmpty(code)) {
                    fillInputs(etInputNo.getText().toString().trim(), code);
                }
            }

            @Override
            public void onError(String message) {
                // Scanner errors are only shown as a warning; the inputs are left untouched.
                ToastUtils.showWarning(mContext, message);
            }

        });

    }

    /**
     * 扫码枪扫描结果
     */
    @Override
    public void onScanResult(String result) {
        // 第三页
        Log.e("TGA", result + "----------------->" + searchIdle);

        // Hardware-scanner results count only on page 3 after onDeliverReady; the result becomes
        // the tracking number and the current phone is kept.
        if (!this.searchIdle && pageStep == 3) {
            fillInputs(result, etInputPhone.getText().toString());
        }
    }

    /**
     * Only a result code of 400 is handled. It carries the extras ExpressNo, ReceiverMobile and
     * company, and like scans they are used only while delivery is ready on page 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 400) {
            Log.e("TGA", "onActivityResult----------------->" + searchIdle);

            if (!this.searchIdle && pageStep == 3) {
                String packageNo = data.getStringExtra("ExpressNo");
                String phone = data.getStringExtra("ReceiverMobile");
                String company = data.getStringExtra("company");

                // The company label is set before fillInputs, so a submit triggered by the filled
                // phone already sees it.
                openBoxInputCompany.setText(company);
                fillInputs(packageNo, phone);
            }

        }

    }

    /**
     * 填充单号和手机号
     *
     * @param packageNo
     * @param phone
     */
    private void fillInputs(String packageNo, String phone) {
        // 第三页
        etInputNo.requestFocus();
        // Focus is moved on purpose. Setting a number moves focus to the phone field, and the
        // resulting blur of the number field starts the express-info lookup. Setting a phone
        // focuses it, and a valid 11-digit phone then submits through the focus and text
        // listeners. Empty values clear the field, so fillInputs(null, null) empties both and
        // leaves focus on the number field.
        if (StringUtils.isEmpty(packageNo)) {
            etInputNo.getText().clear();
        } else {
            etInputNo.setText(packageNo);
            etInputPhone.requestFocus();
        }
        if (StringUtils.isEmpty(phone)) {
            etInputPhone.getText().clear();
        } else {
            etInputPhone.requestFocus();
            etInputPhone.setText(phone);
            // The cursor goes to the end so the per-digit sound in onTextChanged reads the last
            // digit.
            etInputPhone.setSelection(phone.length());

        }


    }

    /**
     * 提交当前订单
     */
    private void submitSearch() {
        // Validation happens here, but submitOrder takes no arguments. The view offers the values
        // through getExpressNo, getReceiverMobile and getExpressId.
        LoadingUtils.dismiss(mContext);
        String packageNo = etInputNo.getText().toString();
        String phone = etInputPhone.getText().toString();
        // A number shorter than 8 characters, such as "1234567", is rejected before the phone is
        // checked.
        if (StringUtils.isEmpty(packageNo) || packageNo.length() < 8) {
            ToastUtils.showToast(mContext, "快递单号必须大于等于8位");
        } else if (!StringUtils.isPhone(phone)) {
            ToastUtils.showWarning(mContext, "手机号码填写错误");
        } else {
            ((PackageDeliverPresenter) getPresenter()).submitOrder();

        }

    }


    /**
     * 上一次快件展示
     */
    private void resetLastPackageUi(String expressNo, String phone,
                                    String companyId, int boxNo) {
        // Logs the incoming state for tracing; the shown screen is decided by the branches below.
        Log.e("TGA", expressNo + "------------>resetLastPackageUI--------->" + openBoxNum + "----------->" + lastOrderNo+"----------->"+companyId);

        if (StringUtils.isNotEmpty(expressNo)) {
            // Redraws only for a new number, so a repeated report of the same package does not
            // clear inputs the courier has already started typing.
            if (!StringUtils.isEquals(expressNo, lastOrderNo)) {// 订单不同的时候需要重新存储
                lastOrderNo = expressNo;
                if(llLastPackage.getVisibility()!=View.VISIBLE)
                    llLastPackage.setVisibility(View.VISIBLE);
                // A delivered package means the open-compartment page is done, so entry returns to
                // page 3.
                setPage(3);
                // 格口区分主副柜
                String boxName = deskNames.get(selectedDeskIndex)+"副柜"+boxNo+"号" ;
                tvBoxNumber.setText(boxName);
                tvOrderNo.setText(String.format("快递单号： %s", expressNo));
                tvOrderPhone.setText(String.format("手机号码： %s", phone));
                // The company is shown by name, looked up from the id the presenter reported.
                String companyName = ExpressCompanyDao.getNameById(companyId);

                tvCompany.setText(String.format("快递公司：%s", companyName));

                // Both inputs are cleared so the next package starts empty.
                etInputNo.getText().clear();
                etInputPhone.getText().clear();
            }


        } else {
            // An empty number hides the last-package row, which onFinishDelivery and finish() then
            // read as no pending package.
            if (llLastPackage.getVisibility() != View.GONE)
                llLastPackage.setVisibility(View.GONE);
        }


    }

    /**
     * 当前开锁快件顯示
     *
     * @param packageNo
     * @param phone
     * @param company
     */
    private void resetCurrentPackageUi(String packageNo, String phone, String company) {
        Log.e("TGA", packageNo + "------------>resetCurrentPackageUI------->" + currentOrderNo );
        // A cue plays for every non-empty report, even when the labels are not redrawn.
        if (StringUtils.isNotEmpty(packageNo)) {
            AppManager.getInstance().play(10);
            // Labels change only when the number or phone differs. lastOrderNo is cleared so that
            // the next showLastPackage redraws even if it names the same number.
            if (
                    !StringUtils.isEquals(currentOrderNo, packageNo)
                            || !StringUtils.isEquals(currentPhone, phone)
                            ) {
                currentOrderNo = packageNo;
                currentPhone = phone;
                lastOrderNo = null;
                tvOutOrderNo.setText(String.format("快递单号：%s", packageNo));
                tvOutPhone.setText(String.format("手机号码：%s", phone));
                // The company shown comes from the input label, not from the third argument.
                tvOutCompany.setText(String.format("快递公司：%s", openBoxInputCompany.getText().toString()));
            }

        }
    }

    /**
     * 开始搜索智能柜
     */
    private void startSearchBoxes() {
        // Progress restarts at 0 on every search. The searcher is created once and reused when
        // "重新搜索" runs the search again.
        progressCount = 0;
        if (searchHelper == null) {
            searchHelper = new BoxSearcher(mContext, new BoxSearcher.BoxSearchListener() {
                @Override
                public void onProgress() {
                    // Callbacks are posted to the UI thread because they change views and the
                    // shared counter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressCount++;
                            if (tvSearchProgress != null) {
                                // Shown as a percentage of 256 callbacks. For example, 64
                                // callbacks give 64 / 256 * 100 = 25.
                                tvSearchProgress.setText(String.valueOf((int) (progressCount / (float) 256 * 100)));
                            }

                            // After the 256th callback, only a result whose box number equals
                            // resultString is kept. boxList is cleared only when a match exists,
                            // and the last match wins if several do.
                            if (progressCount == 256) {
                                List<IPConnectVO> host = searchHelper.getResults();
                                for (int i = 0; i < host.size(); i++) {
                                    if (host.get(i).getBoxno().equals(resultString)) {
                                        boxList.clear();
                                        boxList.add(host.get(i));
                                    }
                                }

                                onBoxesFound();
                            }
                        }
                    });

                }
            });
        }
        searchHelper.start();
    }

    /**
     * 刷新主柜副柜名称
     */
    private void refreshSelectedNames() {

        // Needs a non-empty deskNames; resetState fills it just before this call.
        tvPackageZhugui.setText(mainBoxNames.get(selectedBoxIndex));
        tvPackageFugui.setText(deskNames.get(selectedDeskIndex));
        tvPackageZhugui.setSelected(true);
    }

    /**
     * 设置所有扫码按钮
     *
     * @param enabled
     */
    private void setScanEnabled(boolean enabled) {
        // Toggles both scan controls together, so neither can be used alone while the other is
        // off.
        llInputScan.setEnabled(enabled);
        ivSacn.setEnabled(enabled);


    }

    /**
     * 切换页面
     *
     * @param page 1 搜索，2 选择主副柜，3 投递，4 当前开锁快件，5 回收
     */
    public void setPage(int page) {
        // All five pages are hidden before one is shown, so exactly one is visible for pages 1 to
        // 5. Page 2 also reconnects the selected box, and page 3 refreshes the title and enables
        // scanning.
        pageStep = page;
        packageDeliverPageOne.setVisibility(View.GONE);
        packageDeliverPageTwo.setVisibility(View.GONE);
        packageDeliverPageThree.setVisibility(View.GONE);
        packageDeliverPageFour.setVisibility(View.GONE);
        packageDeliverPageFive.setVisibility(View.GONE);
        switch (page) {
            case 1:
                packageDeliverPageOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                connectSelectedBox();
                packageDeliverPageTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                updateBoxTitle();
                setScanEnabled(true);
                packageDeliverPageThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                packageDeliverPageFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                packageDeliverPageFive.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 显示当前智能柜集合信息
     */
    private void onBoxesFound() {

        // Main box names are rebuilt from boxList in the same order, so selectedBoxIndex stays
        // valid for both lists.
        mainBoxNames.clear();
        deskNames.clear();

        for (int i = 0; i < boxList.size(); i++) {
            mainBoxNames.add(boxList.get(i).getBoxno());
        }

        // No kept result gives dialog type 1, which offers to search again or leave. Otherwise
        // page 2 opens, and that connects at once.
        if (mainBoxNames.size() == 0) {
            showRecycleDialog(1, "未检测到可用智能柜");

        } else {
            setPage(2);
        }
    }

    /**
     * 重置投柜条件
     */
    private void resetState() {
        // Clears the per-connection flags and stops the recycle timer before each connection. It
        // also rebuilds the desk list, which connectSelectedBox needs in order to parse the desk
        // number.
        searchIdle = true;
        skipNextPhoneSearch = false;
        skipNextNoSearch = false;
        exitState = 1;
        setScanEnabled(true);
        ((PackageDeliverPresenter) getPresenter()).setRecycleTimer(false, 0, 0);

        loadDeskNames(boxList.get(selectedBoxIndex));
        refreshSelectedNames();
        fillInputs(null, null);

    }

    /**
     * 连接指定智能柜
     */
    private void connectSelectedBox() {
        // Does nothing until the search has produced at least one main box name.
        if (mainBoxNames.size() > 0) {
            resetState();
            // The desk number is parsed from its name. Names are "1" to "n", so desk index 0 is
            // sent as 1. The scan listener starts after the connect request.
            String account = MyApplication.getInstance().getUserInfo().getAccountMobile();

            ((PackageDeliverPresenter) getPresenter()).connectBox(boxList.get(selectedBoxIndex).getIp(), Integer.parseInt(deskNames.get(selectedDeskIndex)), account, 30, 0, false);
            ((PackageDeliverPresenter) getPresenter()).startScanListener();

        }
    }

    /**
     * 根据当前选择副柜更新主副柜名称显示
     */
    private void updateBoxTitle() {
        // For example, main box "A01" with desk "2" shows "A01主柜-2副柜".
        tvOpenBoxName.setText(String.format("%s主柜-%s副柜", mainBoxNames.get(selectedBoxIndex), deskNames.get(selectedDeskIndex)));
    }

    /**
     * 根据智能柜的副柜数量加载副柜名称
     *
     * @param box
     */
    private void loadDeskNames(IPConnectVO box) {
        // One name per desk, counting from 1. For example, getDeskNum 3 gives ["1", "2", "3"], and
        // 0 leaves the list empty.
        deskNames.clear();
        for (int i = 0; i < box.getDeskNum(); i++) {
            deskNames.add(String.valueOf(i + 1));
        }
    }

    /**
     * 完成投递，提示本次投递件数
     */
    private void onFinishDelivery() {
        // A visible last-package row is counted before the total is shown. Choosing "继续" in that
        // dialog takes the count back off.
        if (llLastPackage.getVisibility() == View.VISIBLE) {
            deliveredCount++;
        }
        showRecycleDialog(3, "本次共投递" + deliveredCount + "件包裹");
    }

    @Override
    protected void onDestroy() {
        // Stops the search and drops the locker connection before the activity is torn down.
        if (searchHelper != null) {
            searchHelper.stop();
        }

        if (getPresenter() != null) {
            ((PackageDeliverPresenter) getPresenter()).disconnect();
        }
        super.onDestroy();
    }


    /**
     * Reuses one dialog that is not cancelable. Its key listener returns true, which eats the back
     * key while loading. A call made while it is already showing is ignored, message included.
     */
    @Override
    public void showLoading(String message) {
        if (this.loadingDialog == null || !loadingDialog.isShowing()) {
            if (this.loadingDialog == null)
                this.loadingDialog = new LoadingDialog2(mContext);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });

            }
            this.loadingDialog.show();
            this.loadingDialog.setMessage(message);
        }

    }

    /**
     * Dismisses only a dialog that exists and is showing.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 刷新当前可用格口数
     *
     * @param openBoxNum
     * @param index
     */
    @Override
    public void refreshCurrentOpenBoxNum(int openBoxNum, int index) {
        // Any count from the locker resets errorRetryCount, so timeouts counted in showSearchError
        // start again after a good reply.
        this.openBoxNum = openBoxNum;
        this.errorRetryCount = 0;
        Log.e("TGA", this.openBoxNum + "-------refreshCurrentOpenBoxNum------>" + this.searchIdle);
        // Zero during active delivery marks exitState 2 and asks whether to choose another desk.
        // Before onDeliverReady only the label changes.
        if (this.openBoxNum == 0) {
            if (!this.searchIdle) {
                this.exitState = 2;
                this.warnNoAvailableBox();
            }
        }

        tvOpenBoxCount.setText(String.format("开启格口数：%s", openBoxNum));

    }

    /**
     * 投递就绪，允许录入
     */
    @Override
    public void onDeliverReady() {
        // From here on, scan results and the zero-compartment check apply.
        this.searchIdle = false;
    }

    /**
     * 显示上一次投递的快件
     *
     * @param packageNo
     * @param phone
     * @param businessId
     * @param boxNo
     */
    @Override
    public void showLastPackage(String packageNo, String phone, String businessId, int boxNo) {
        // Passes through to resetLastPackageUi, which ignores repeats of the same number.
        this.resetLastPackageUi( packageNo,  phone,  businessId,  boxNo);

    }

    /**
     * 显示当前开锁的快件
     *
     * @param packageNo
     * @param phone
     * @param offlineId
     * @param isScaned
     */
    @Override
    public void showCurrentPackage(String packageNo, String phone, String offlineId, int isScaned) {

        // An empty number is ignored. Otherwise page 4 opens, and lastOrderNo is cleared so the
        // package is shown again on page 3 once delivered.
        if (StringUtils.isNotEmpty(packageNo)) {

            // 第四页
            lastOrderNo = null;
            setPage(4);

            resetCurrentPackageUi(packageNo, phone, offlineId);
        }
    }

    /**
     * 返回单号
     *
     * @return
     */
    @Override
    public String getExpressNo() {

        // The value is returned untrimmed, exactly as typed.
        return etInputNo.getText().toString();
    }

    /**
     * 返回手机号码
     *
     * @return
     */
    @Override
    public String getReceiverMobile() {
        return etInputPhone.getText().toString();
    }

    /**
     * 返回公司
     *
     * @return
     */
    @Override
    public String getExpressId() {
        // Returns the id at selectedCompanyIndex, or an empty string if no company exists.
        String companyId = "";
        if (expressCompanies.size() > 0) {
            companyId = expressCompanies.get(selectedCompanyIndex).getExpressId();
        }

        return companyId;
    }

    /**
     * 返回当前退出状态
     *
     * @return 1 正常，2 投递结束，3 退出，4 重新选择副柜
     */

    @Override
    public int getExitState() {
        // Read by the presenter; see exitState for the meaning of each value.
        Log.e("TGA", this.exitState + "------------->isExit----------->" + this.openBoxNum);

        return this.exitState;
    }


    /**
     * 当前副柜无可用格口时提示
     */
    @Override
    public void warnNoAvailableBox() {

        // Checks openBoxNum again, so a caller reaching here with a non-zero count shows nothing.
        if (this.openBoxNum == 0) {
            showRecycleDialog(2, "当前副柜可用格口为0,是否重新选择副柜");
        }
    }

    /**
     * 投递结果进行分类统计
     */
    @Override
    public void onDeliverResult(boolean isSuccess) {
        // A success adds to the delivered count and clears lastOrderNo, so the next last package
        // is shown even if its number repeats.
        if (isSuccess) {
            deliveredCount++;
            lastOrderNo = null;
        }
    }

    /**
     * Back or finish leaves only when exitState is 3 or on pages 1 and 2. Page 4 returns to page
     * 3, asks again for overdue packages, and swallows the next phone focus. Pages 3 and 5 return
     * to page 2, which reconnects. When a last package is shown, exitState becomes 2 and the
     * presenter is told to finish delivering first.
     */
    @Override
    public void finish() {
        //如果exitstate等于3则直接退出，否则执行逻辑
        if (exitState == 3 || pageStep <= 2) {
            super.finish();

        } else {
            if (pageStep == 4) {
                ((PackageDeliverPresenter) getPresenter()).queryOverduePackages();
                skipNextPhoneSearch = true;
                pageStep = 3;
            } else {
                if (llLastPackage.getVisibility() == View.VISIBLE) {
                    exitState = 2;
                    ((PackageDeliverPresenter) getPresenter()).finishDeliver();
                }

                // 返回第二页
                pageStep = 2;
            }
            // pageStep was set above, and setPage runs that page's side effects, such as
            // reconnecting for page 2.
            setPage(pageStep);
        }
    }

    /**
     * 投递结束后根据退出状态处理
     */
    @Override
    public void onDeliverClosed() {
        // Called when a delivery ends. exitState 3 makes finish() really close, 4 goes back to
        // desk choice, and any other value leaves the screen as it is.
        if (exitState == 3) {
            finish();
        } else if (exitState == 4) {
            setPage(2);
        }
    }

    /**
     * 显示连接异常
     *
     * @param code
     * @param message
     */
    @Override
    public void showError(int code, String message, String from, int error) {

        // Every presenter error goes through showSearchError and its retry counting.
        showSearchError(code, message, from, error);

    }

    /**
     * 回调指定快递的手机和公司名称
     */
    @Override
    public void onExpressInfo(ExpressAndPhoneBean expressBean) {

        // The skip flag is set before fillInputs moves focus, so the number-field blur does not
        // query again.
        skipNextNoSearch = true;
        if (expressBean != null) {
            if (expressBean.getExpressCompanyIds().size() > 0) {

                String number = etInputNo.getText().toString().trim();
                // A reply for a number other than the one now typed is stale and is dropped.
                if (!expressBean.getExpressNo().equals(number)) {
                    return;
                }
                if (expressBean.getExpressCompanyIds().size() > 1) {
                    // With several ids, the first is used. Autofill writes its name and plays a
                    // cue, or opens the picker when the id has no known name.
                    if (companyAutoFill) {
                        // 允许自动填写快递公司
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (StringUtils.isNotEmpty(ExpressCompanyDao.getNameById("" + companyId))) {
                            openBoxInputCompany.setText(ExpressCompanyDao.getNameById("" + companyId));
                            AppManager.getInstance().play(12);
                        } else {
                            showCompanyPicker();
                        }

                    }
                    if (companyChanged) {
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (!ExpressCompanyDao.getIdByName(openBoxInputCompany.getText().toString().trim()).equals(String.valueOf(companyId))) {
                            AppManager.getInstance().play(12);
                        }

                    }
                } else {
                    // With one id, the handling matches the case above, except that autofill plays
                    // no cue.
                    if (companyAutoFill) {
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (StringUtils.isNotEmpty(ExpressCompanyDao.getNameById("" + companyId))) {
                            openBoxInputCompany.setText(ExpressCompanyDao.getNameById("" + companyId));
                        } else {
                            showCompanyPicker();
                        }
                    }
                    if (companyChanged) {
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (!StringUtils.isEquals(ExpressCompanyDao.getIdByName(openBoxInputCompany.getText().toString().trim()), String.valueOf(companyId))) {
                            AppManager.getInstance().play(12);
                        }
                    }
                }

            } else {
                // With no ids, autofill can only ask the courier to pick.
                if (companyAutoFill) {
                    showCompanyPicker();
                }
            }
            // An 11-character phone from the reply is placed with the typed number; as the phone
            // is valid, this submits. Otherwise only the loading dialogs close.
            if (StringUtils.isNotEmpty(expressBean.getReceiverMobile())
                    && expressBean.getReceiverMobile().length() == 11) {
                fillInputs(etInputNo.getText().toString().trim(), expressBean.getReceiverMobile());
            } else {
                LoadingUtils.dismissAll();
            }

        }
    }

    /**
     * 设置快递公司回调
     */
    @Override
    public void onCompanyResult(boolean isSuccess, String msg) {
        // A failed company setting opens the picker only when autofill is on; success needs no
        // action.
        if (!isSuccess) {
            if (companyAutoFill) {
                showCompanyPicker();
            }
        }
    }

    /**
     * 设置可用副柜回调
     *
     * @param info
     */
    @Override
    public void onViceBoxInfo(ViceBoxInfo info) {
        // deskBoxs fills the desk row and boxs fills the main-box row. Each must be
        // comma-separated with at least 4 values, or nothing is shown.
        if (info != null) {
            if (!StringUtils.isEmpty(info.getDeskBoxs()) && !StringUtils.isEmpty(info.getBoxs())) {
                String[] boxs = info.getDeskBoxs().split(",");
                if (boxs.length >= 4) {
                    tvPackageSuperBig.setText(boxs[0]);
                    tvPackageBig.setText(boxs[1]);
                    tvPackageMid.setText(boxs[2]);
                    tvPackageSmall.setText(boxs[3]);

                    String[] deskBox = info.getBoxs().split(",");
                    if (deskBox.length >= 4) {
                        tvPackageBigSuperZhu.setText(deskBox[0]);
                        tvPackageBigZhu.setText(deskBox[1]);
                        tvPackageMidZhu.setText(deskBox[2]);
                        tvPackageSmallZhu.setText(deskBox[3]);

                        tvPackageFuguiSum.setText(info.getDesks());
                        // 主柜有空格口而当前副柜没有时，切换到下一个副柜
                        if ((!StringUtils.isEquals(deskBox[0], "0")
                                || !StringUtils.isEquals(deskBox[1], "0")
                                || !StringUtils.isEquals(deskBox[2], "0")
                                || !StringUtils.isEquals(deskBox[3], "0"))
                                && StringUtils.isEquals(boxs[0], "0")
                                && StringUtils.isEquals(boxs[1], "0")
                                && StringUtils.isEquals(boxs[2], "0")
                                && StringUtils.isEquals(boxs[3], "0")
                                ) {
                            // For example, deskBoxs "0,0,0,0" and boxs "0,1,0,0" on desk index 0
                            // of ["1","2","3"] move to index 1 and reconnect. From the last index
                            // the choice wraps to 0.
                            if (deskNames.size() > 0 && selectedDeskIndex < deskNames.size() - 1) {
                                selectedDeskIndex = selectedDeskIndex + 1;
                                connectSelectedBox();
                            } else if (deskNames.size() > 0) {
                                selectedDeskIndex = 0;
                                connectSelectedBox();
                            }
                        }
                    }

                }
            }


        }

    }

    /**
     * 连接到指定智能柜回调
     *
     * @param rsp
     */
    @Override
    public void onBoxConnected(CmdResponse rsp) {
        // After connecting, entry opens, and the overdue check decides in onOverduePackages
        // whether delivery or recycling comes first.
        setPage(3);
        ((PackageDeliverPresenter) getPresenter()).queryOverduePackages();

    }

    @Override
    public void onCommandResponse(CmdResponse rsp) {

    }

    /**
     * 超期包裹数量返回回调
     *
     * @param rsp
     */
    @Override
    public void onOverduePackages(OpenOverRsp rsp) {
        // Zero overdue packages starts delivery. Otherwise dialog type 0 offers recycling now or
        // later.
        if (rsp.getOverNum() == 0) {
            ((PackageDeliverPresenter) getPresenter()).startDeliver();
        } else {
            // 弹出回收界面
            showRecycleDialog(0, "你有" + rsp.getOverNum() + "件超期包裹，请到智能柜显示屏进行包裹回收处理！");
        }

    }

    /**
     * 刷新最新超期包裹集合
     */
    @Override
    public void onRecyclePackage(RecyclePackageVO info) {
        // Records without a number are ignored. A valid one resets errorRetryCount, like the
        // compartment-count callback.
        if (info != null && !StringUtils.isEmpty(info.getYundan())) {
            errorRetryCount = 0;
            // While packages are waiting or failed, each new number is added at the top. A number
            // already listed returns early and leaves the labels unchanged.
            if (info.getUnBackNum() != 0 || info.getBackFaileNum() != 0) {
                for (int i = 0; i < recyclePackages.size(); i++) {
                    if (recyclePackages.get(i).getYundan().equals(info.getYundan())) {
                        return;
                    }
                }
                recyclePackages.add(0, info);
                packageAdapter.notifyDataSetChanged();
            } else {

                ((PackageDeliverPresenter) getPresenter()).setRecycleTimer(false, 0, 0);
                showRecycleDialog(4, "包裹已全部回收完毕,是否立即去投递包裹");

            }

            tvBackWait.setText(String.format("等待回收包裹：%s件！", info.getUnBackNum()));
            tvBackFail.setText(String.format("包裹回收失败：%s件！", info.getBackFaileNum()));
        }


    }

    /*-------------------------------------------对话框------------------------------------*/

    /**
     * 显示快递公司选择器
     */
    private void showCompanyPicker() {
        // Loading dialogs are closed first so they do not cover the picker. Without company names,
        // only a toast appears.
        if (mContext != null) {
            LoadingUtils.dismiss(mContext);
            if (companyNames.size() == 0) {
                ToastUtils.showToast(mContext, "后台暂未配置快递公司");
            } else {
                if (companyPicker == null || !companyPicker.f()) {
                    // The picker is built on first use, and only while page 3 is visible; later
                    // calls reuse it.
                    if (companyPicker == null && packageDeliverPageThree.getVisibility() == View.VISIBLE) {
                        AppManager.getInstance().play(13);
                        companyPicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The chosen index is kept for getExpressId, and the name is saved
                                // under "LAST_SELECTED_EP_COMPANY".
                                selectedCompanyIndex = options1;
                                openBoxInputCompany.setText(companyNames.get(options1));


                                // After a company is chosen, focus moves to the phone field; only
                                // an empty label sends it back to the number field.
                                if (StringUtils.isNotEmpty(openBoxInputCompany.getText().toString())) {
                                    etInputPhone.requestFocus();
                                } else {
                                    etInputNo.requestFocus();
                                }

                                SpUtils.put(mContext, "LAST_SELECTED_EP_COMPANY", openBoxInputCompany.getText().toString());
                            }
                        }).c("快递公司选择").a();
                        companyPicker.a(companyNames);
                        companyPicker.c(true);
                        companyPicker.e();
                    } else if (companyPicker != null && !companyPicker.f() && packageDeliverPageThree.getVisibility() == View.VISIBLE) {
                        AppManager.getInstance().play(13);
                        companyPicker.e();
                    }
                }
            }
        }

    }

    /**
     * 连接异常
     *
     * @param error 异常错误码
     */
    private void showSearchError(final int error, String errorMsg, String from, int error_code) {
        // Shows at most one error dialog at a time, and only while canShowError is true; other
        // calls do nothing.
        Log.e("TGA", error + "------------>" + errorMsg + "-------->" + from + "------>" + error_code);
        if (canShowError && mContext != null && (tipDialog == null || !tipDialog.isShowing())) {
            // Error 400 is counted rather than shown while errorRetryCount is 3 or less. Starting
            // from 0, four calls raise it to 4, and the fifth shows the disconnect message.
            if (error != 400 || errorRetryCount > 3) {

                setScanEnabled(true);
                // 错误次数达到上限时按断开连接处理
                int shownError = 400;
                // Once errorRetryCount reaches 3, any error is shown as 400. For example, error
                // 500 at count 2 shows "订单重复", and at count 3 shows the disconnect text.
                if (errorRetryCount < 3) {
                    shownError = error;
                }
                // When getNetworkType is not 1, the Wi-Fi message replaces every other error.
                if (NetworkUtils.getNetworkType(mContext) != 1) {
                    errorMsg = "WIFI已断开连接";
                    shownError = -3;
                }
                // Further errors are blocked until this dialog is confirmed, and confirming sets
                // the flag back to true.
                canShowError = false;
                AppManager.getInstance().play(16);
                tipDialog = new AlertDialog2(mContext);
                tipDialog.show();
                tipDialog.setTitleText("温馨提示").setConfirmText("确定");
                switch (shownError) {
                    case -3:
                        tipDialog.setMessage(errorMsg);
                        canShowError = false;
                        break;
                    case -2:

                        tipDialog.setMessage("当前智能柜所有可用格口为0，请重新搜索");
                        canShowError = false;
                        break;
                    // For the timeout message, the text is picked by error_code. Codes 1005, 1007
                    // and 1013 also raise errorRetryCount, so three of them make the next confirm
                    // leave.
                    case -1:
                        if (errorMsg.equals("网络连接超时")) {
                            switch (error_code) {
                                case 1003:
                                    tipDialog.setMessage("获取格口数超时,请重试");
                                    break;
                                case 1004:
                                    tipDialog.setMessage("开箱超时,请重试");
                                    break;
                                case 1005:
                                    tipDialog.setMessage("获取可用格口数量失败，请重试");
                                    errorRetryCount++;

                                    break;
                                case 1006:
                                    tipDialog.setMessage("录入订单超时，请重试");
                                    break;
                                case 1007:
                                    tipDialog.setMessage("检测箱门关闭失败，请重试");
                                    errorRetryCount++;

                                    break;
                                case 1008:
                                    tipDialog.setMessage("取消投柜超时，请重试");
                                    break;
                                case 1009:
                                    tipDialog.setMessage("确认订单超时，请重试");
                                    break;
                                case 1010:
                                    tipDialog.setMessage("获取超期包裹数量超时,请重试");
                                    break;
                                case 1011:
                                    tipDialog.setMessage("回收包裹超时失败,请重试");
                                    break;
                                case 1012:
                                    tipDialog.setMessage("停止超期回收失败,请重试");
                                    break;
                                case 1013:
                                    tipDialog.setMessage("获取超期回收进度失败,请重试");
                                    errorRetryCount++;
                                    break;
                                default:
                                    tipDialog.setMessage("网络连接超时");
                                    break;
                            }
                        } else {
                            tipDialog.setMessage(from + "解析智能柜返回数据失败，请重新搜索" + errorMsg);
                        }
                        break;
                    case 0:
                        tipDialog.setMessage(errorMsg);
                        break;
                    // Code 200 sets no message, so the dialog shows only its title and button.
                    case 200:
                        // 200正常打开
                        break;
                    case 300:
                        // 300其他情况被占用
                        tipDialog.setMessage("该智能柜已被占用，请重新搜索");
                        canShowError = false;
                        break;
                    case 400:
                        // 400服务器连接中断
                        tipDialog.setMessage("您与智能柜已断开连接，请重新搜索");
                        canShowError = false;
                        errorRetryCount++;
                        break;
                    case 500:
                        // 500订单重复
                        tipDialog.setMessage("订单重复");
                        break;
                    default:
                        tipDialog.setMessage(errorMsg);
                        canShowError = false;
                        break;
                }
                tipDialog.setAlertListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onConfirm() {
                        canShowError = true;
                        tipDialog.dismiss();
                        // Confirm closes the connection with exitState 3 for original errors 300
                        // and 400, after 3 or more counted failures, or when getNetworkType is not
                        // 1. Other errors just close the dialog.
                        if (error == 300 || error == 400
                                || errorRetryCount >= 3
                                || NetworkUtils.getNetworkType(mContext) != 1) {
                            exitState = 3;
                            ((PackageDeliverPresenter) getPresenter()).disconnect();
                        }
                    }
                });
            } else {
                errorRetryCount++;
            }

        }

    }


    /**
     * 给定消息显示
     *
     * @param type
     */
    private void showRecycleDialog(final int type, String message) {
        // A request made while a dialog is showing is dropped. The type picks the buttons here and
        // the actions on confirm and cancel.
        if (recycleDialog == null || !recycleDialog.isShowing()) {
            recycleDialog = new ConfirmDialog2(mContext);
            recycleDialog.show();

            switch (type) {
                case 0:
                    // 有超期包裹
                    recycleDialog.setCancelText("下次回收");
                    recycleDialog.setConfirmText("马上回收");
                    break;
                case 1:
                    // 未搜索到智能柜
                    recycleDialog.setConfirmText("重新搜索");
                    recycleDialog.setCancelText("取消搜索");

                    break;
                case 2:
                    // 当前副柜没有可用格口
                    recycleDialog.setCancelText("退出");
                    recycleDialog.setConfirmText("重新选择");
                    break;
                case 3:
                    recycleDialog.setCancelText("继续");
                    recycleDialog.setConfirmText("退出");

                    break;
                case 4:
                    recycleDialog.setCancelText("退出");
                    recycleDialog.setConfirmText("继续");
                    break;

            }
            recycleDialog.setMessage(message);
            recycleDialog.setTitleText("温馨提醒");

            recycleDialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    recycleDialog.dismiss();
                    switch (type) {
                        case 0:
                            // Recycling opens page 5 before the presenter starts, so recycle
                            // updates land on a visible list.
                            setPage(5);
                            ((PackageDeliverPresenter) getPresenter()).startRecycle();

                            break;
                        case 1:
                            // 未搜索到智能柜，重新搜索
                            startSearchBoxes();
                            break;
                        case 2:
                            // 当前副柜没有可用格口
                            exitState = 4;
                            ((PackageDeliverPresenter) getPresenter()).finishDeliver();
                            break;
                        case 3:
                            // 投递完成后退出
                            exitState = 3;

                            onDeliverResult(llLastPackage.getVisibility() == View.VISIBLE);
                            if (llLastPackage.getVisibility() == View.VISIBLE) {
                                ((PackageDeliverPresenter) getPresenter()).finishDeliver();
                            } else {
                                ((PackageDeliverPresenter) getPresenter()).disconnect();
                            }
                            break;
                        case 4:
                            // After recycling, returning to page 2 reconnects the same desk, and
                            // the overdue check runs again.
                            setPage(2);
                            break;

                    }

                }

                @Override
                public void onCancel() {

                    recycleDialog.dismiss();
                    switch (type) {
                        case 0:
                            ((PackageDeliverPresenter) getPresenter()).startDeliver();
                            break;
                        case 1:
                            // 未搜索到智能柜，退出
                            exitState = 3;
                            // exitState 3 is set first so that finish() closes the activity
                            // instead of changing page.
                            finish();

                            break;
                        case 2:
                            // 当前副柜没有可用格口
                            exitState = 3;
                            finish();
                            break;
                        case 3:
                            if (llLastPackage.getVisibility() == View.VISIBLE) {
                                // Undoes the count added by onFinishDelivery, because "继续" keeps
                                // delivering.
                                deliveredCount--;
                            }
                            break;
                        case 4:
                            // Leaving after recycling drops the connection with exitState 3.
                            exitState = 3;
                            ((PackageDeliverPresenter) getPresenter()).disconnect();
                            break;
                    }
                }


            });
        }
    }

}
