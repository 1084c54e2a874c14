/*
 * Runs a two-page real-name check for a courier account. The first page collects name, ID number,
 * express company, region and ID validity period; the second collects front, back and hand-held ID
 * photos. Identity details go to the presenter, which turns region names into ids and submits them
 * with the JSON built here. Photos upload one at a time, each after an upload-token request, and a
 * final encrypted request then sends the resulting file keys. The tapped photo tile, the camera
 * file path, the upload step and the image keys live in fields shared across asynchronous
 * callbacks, so the order of replies matters.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressCompanyId;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.mvp.contract.AuthenticationContract;
import com.brirafen.courier.mvp.presenter.AuthenticationPresenter;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.courier.net.request.EncryptUtils;
import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.courier.net.request.RequestBodyUtils;
import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.UpdateRealNameBean;
import com.brirafen.couriers.bean.UpdateRealNameBean2;
import com.brirafen.couriers.utils.ImageFileUtils;
import com.brirafen.couriers.utils.LoadingUtils;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.ChooseTimeDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AuthenticationActivity extends BaseManyActivity implements AuthenticationContract.IView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Which of the two pages is visible decides whether handleBack closes the screen or returns to
     * the first page.
     */
    @BindView(R.id.authentication_page_one)
    LinearLayout pageOne;//身份信息页面
    @BindView(R.id.authentication_page_two)
    LinearLayout pageTwo;//照片页面
    @BindView(R.id.authentication_name)
    EditText authenticationName;
    @BindView(R.id.authentication_idcard)
    EditText authenticationIdcard;
    @BindView(R.id.register_express_company_name)
    TextView registerExpressCompanyName;
    @BindView(R.id.register_province_city)
    TextView registerProvinceCity;
    @BindView(R.id.authentication_next)
    Button authenticationNext;//下一步
    /**
     * The three tile layouts are both the tap targets and the previews: applyPhoto hides their
     * children and paints the loaded photo as their background.
     */
    @BindView(R.id.authentication_main_one)
    LinearLayout authenticationMainOne;
    @BindView(R.id.authentication_img_one)
    ImageView authenticationImgOne;//正面照
    @BindView(R.id.authentication_main_two)
    LinearLayout authenticationMainTwo;
    @BindView(R.id.authentication_img_two)
    ImageView authenticationImgTwo;//反面照
    @BindView(R.id.authentication_main_three)
    LinearLayout authenticationMainThree;
    @BindView(R.id.authentication_img_three)
    ImageView authenticationImgThree;//手持证件照
    @BindView(R.id.authentication_submit)
    Button authenticationSubmit;//提交
    @BindView(R.id.iv_authentication_back)
    ImageView ivBack;
    /**
     * Start and end hold the chosen validity dates. For a long-term ID both are cleared and the
     * middle label shows the long-term text, which makes buildRequestBody leave the date fields
     * out.
     */
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.tv_mid_time)
    TextView midTime;


    /**
     * -9999 means no tenant id came in the intent. submitRealName then omits TenantID, while
     * buildRequestBody still sends it as "-9999".
     */
    private int tenantId = -9999;//企业id
    /**
     * View id of the last tapped photo tile. openCamera, the gallery branch and applyPhoto all
     * switch on it to pick the file name, bitmap and tile, so it must be set before the source
     * picker appears.
     */
    private int currentPhotoViewId = 0;     //选择图片按钮
    /**
     * Filled when image loading finishes, not when the photo is chosen; a null here is what
     * allPhotosTaken reports as a missing photo.
     */
    private Bitmap frontBitmap, backBitmap, handBitmap; //保存图片
    private List<String> photoOptions = new ArrayList<>();                //图片操作选项
    private LoadingDialog2 loadingDialog;
    private int timeType = 1;
    public LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();
    private String accountId;
    /**
     * Empty until a company is chosen. buildRequestBody parses it as an int, so the empty default
     * gives a NumberFormatException and a null body.
     */
    private String expressId = "";
    private String expressName = "";
    private String phone = "";
    private int companyChooseCount = 0;
    private ChooseTimeDialog timeDialog;
    private OptionsPickerView photoPickerView;//图片来源选择器
    //地区刷选
    private List<RegionInfo> provinces = new ArrayList<>();
    private List<List<RegionInfo>> cityGroups = new ArrayList<List<RegionInfo>>();

    private String provinceName = "";
    private String cityName = "";
    /**
     * -2 marks an unresolved id; the Next handler treats -2 from either presenter lookup as a
     * failed match and reopens the region picker.
     */
    private int provinceId = -2;
    private int cityId = -2;
    /**
     * True when the ID is long-term; sent as the text "true" or "false" under IsEffective.
     */
    boolean isLongTerm = false;
    /**
     * Set when the region picker is asked for before the region lists exist, so onRegionsLoaded
     * can open it once the data arrives.
     */
    boolean pendingRegionPicker = false;
    /**
     * photoPath is the file the camera writes to; it is set before the capture starts and read
     * back in onActivityResult. photoPrefix starts every photo file name.
     */
    private String photoPath, photoPrefix;
    /**
     * Index of the photo being uploaded: 0 front, 1 back, 2 hand-held. It is reset only after the
     * third upload succeeds, so after a failure the next submit tap resumes at the failed photo.
     */
    private int uploadStep = 0;
    /**
     * Each key first holds the generated upload name, then is replaced by the file path from the
     * token reply; submitRealName sends these final values.
     */
    private String frontImageKey, backImageKey, handImageKey;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public String getTitleText() {
        return "";

    }

    @Override
    protected void initData() {
        super.initData();
        // An AccountId extra means the caller supplies account and phone; otherwise both come from
        // the logged-in user held by the application.
        if (getIntent().hasExtra("AccountId")) {
            accountId = getIntent().getStringExtra("AccountId");
            phone = getIntent().getStringExtra("phone");
        } else {
            accountId = MyApplication.getInstance().getUserInfo().getAccountId();
            phone = MyApplication.getInstance().getUserInfo().getAccountMobile();
        }
        // Without a TenantID extra the -9999 sentinel stays in place.
        if (getIntent().hasExtra("TenantID")) {
            tenantId = getIntent().getIntExtra("TenantID", -9999);
        }

        // The listener is registered before any start. startLocation runs only after the
        // permission grant, which may arrive after initData has returned.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.a(locationListener);
        // The presenter's initial load runs whether or not location permission is granted.
        requestLocationPermission();
        ((AuthenticationContract.IPresenter) getPresenter()).loadData();
    }

    @Override
    public void initViews() {
        tvTitle.setText("实名认证");
        // The photo source picker is built up front; the tile handler rebuilds it only if it is
        // still null.
        initPhotoPicker();
        watchInputs();

    }

    @OnClick({R.id.iv_authentication_back, R.id.tv_right1, R.id.authentication_next, R.id.authentication_submit,
            R.id.authentication_main_one, R.id.authentication_main_two, R.id.authentication_main_three, R.id.register_express_company_name, R.id.register_province_city, R.id.start_time, R.id.end_time, R.id.time_select})
    public void BtnOnClick(View view) {
        // One click handler for every bound view, keyed on the view id.
        switch (view.getId()) {
            case R.id.iv_authentication_back://返回
                handleBack();
                break;
            case R.id.tv_right1:
                finish();
                break;
            case R.id.start_time:
            case R.id.end_time:
            case R.id.time_select:
                // The keyboard is hidden first so it does not cover the popup, which is anchored
                // below the title.
                LoadingUtils.hideKeyboard(mContext);
                showTimeDialog();
                break;

            case R.id.register_express_company_name://选择快递公司
                // Request code 100 is matched in onActivityResult, which reads the chosen
                // company's id and name from the result extras.
                startActivityForResult(new Intent(mContext, RegisterCompanyActivity.class).putExtra("chooseCompanyCount", 0), 100);
                companyChooseCount++;
                break;
            case R.id.register_province_city://省市
                showRegionPicker();
                break;
            case R.id.authentication_next:
                // After validation the presenter maps the displayed province and city names to
                // ids. Names from the location fix and from the picker both go through this
                // lookup. A -2 for either sends the user back to the region picker instead of
                // submitting.
                if (checkInput()) {
                    provinceId = ((AuthenticationContract.IPresenter) getPresenter()).getProvinceId(provinceName);
                    cityId = ((AuthenticationContract.IPresenter) getPresenter()).getCityId(cityName);
                    if (provinceId == -2 || cityId == -2) {
                        ToastUtils.showInfo(mContext, "请重新选择省市区");
                        showRegionPicker();
                    } else {
                        ((AuthenticationContract.IPresenter) getPresenter()).submitAuthentication();
                    }
                }
                break;
            case R.id.authentication_main_one:
            case R.id.authentication_main_two:
            case R.id.authentication_main_three:
                // The tapped tile is recorded before the picker opens, because the camera and
                // gallery paths use it later to name files and apply the result.
                currentPhotoViewId = view.getId();
                if (photoPickerView == null) {
                    initPhotoPicker();
                }
                photoPickerView.e();
                break;
            case R.id.authentication_submit:
                // Uploading starts at the current uploadStep. That is 0 on a fresh screen but
                // stays at the failed step after an earlier error.
                if (allPhotosTaken()) {
                    showLoading();
                    uploadNextImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Coarse location is requested through RxPermissions. The observer receives a Boolean and
     * starts location only on a grant; a denial leaves the region to the picker.
     */
    private void requestLocationPermission() {
        new RxPermissions(this)
                .b(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .c(new PermissionObserver() {
                    @Override
                    public void onNext(Object value) {
                        onPermissionResult((Boolean) value);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            startLocation();
                        }
                    }
                });
    }

    /**
     * Builds the client options with high-accuracy mode and starts the client; the listener
     * registered in initData receives the fix.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.a(true);
        //LocationMode.Hight_Accuracy高精度；LocationMode. Battery_Saving低功耗；LocationMode. Device_Sensors仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.a("BD09ll");//设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.b(true);

        locationClient.setLocOption(option);
        locationClient.a();
    }

    /**
     * Supplies the presenter returned by createPresenter, built with the activity context.
     */
    public AuthenticationContract.IPresenter<AuthenticationContract.IView> newPresenter() {
        return new AuthenticationPresenter(mContext);
    }

    @Override
    public void onRegionsLoaded(List<RegionInfo> provinces, List<List<RegionInfo>> cityGroups) {
        this.provinces = provinces;
        this.cityGroups = cityGroups;
        if (pendingRegionPicker) {
            pendingRegionPicker = false;
            showRegionPicker();
        }
    }

    //时间选择
    private void showTimeDialog() {
        // A new popup is made on each open and seeded with the current start and end text, so an
        // earlier choice shows again.
        timeDialog = new ChooseTimeDialog(mContext);
        timeDialog.setTime(startTime.getText().toString(), endTime.getText().toString());
        timeDialog.showAsDropDown(tvTitle);
        timeDialog.setOnTimeSelectedListener(new ChooseTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int type, String startTimeString, String endTimeString) {
                timeType = 1;
                // Type 0 changes nothing. Otherwise, if either returned string equals the
                // long-term label, the dates are cleared and isLongTerm is set. Two ordinary dates
                // are shown with "至" between them and isLongTerm is cleared.
                if (type != 0) {
                    if (getResources().getText(R.string.changqi).equals(startTimeString) || getResources().getText(R.string.changqi).equals(endTimeString)) {
                        midTime.setText(getResources().getText(R.string.changqi));
                        startTime.setText("");
                        endTime.setText("");
                        isLongTerm = true;
                    } else {
                        startTime.setText(startTimeString);
                        endTime.setText(endTimeString);
                        midTime.setText("至");
                        isLongTerm = false;
                    }
                }

            }

        });
    }

    public void watchInputs() {
        // Whenever any of the four fields changes, all four are checked for non-empty text and the
        // Next button is styled as active or normal. This is styling only: the click handler still
        // runs checkInput either way.
        Observable.a(
                RxTextView.a(authenticationName).a(1L),
                RxTextView.a(authenticationIdcard).a(1L),
                RxTextView.a(registerExpressCompanyName).a(1L),
                RxTextView.a(registerProvinceCity).a(1L),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence name, CharSequence iccid,
                                         CharSequence expressName, CharSequence provinceName) throws Exception {
                        boolean nameValid = StringUtils.isNotEmpty(name.toString());
                        boolean iccidValid = StringUtils.isNotEmpty(iccid.toString());
                        boolean expressNameValid = StringUtils.isNotEmpty(expressName.toString());
                        boolean provinceNameValid = StringUtils.isNotEmpty(provinceName.toString());

                        return nameValid && iccidValid && expressNameValid && provinceNameValid;
                    }
                }
        ).a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isOK) throws Exception {
                if (isOK) {
                    authenticationNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    authenticationNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                } else {
                    authenticationNext.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
                    authenticationNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Besides the null-guarded call on the location client, a showing time popup is dismissed
        // so its window does not outlive the activity.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.b();
        }
        if (timeDialog != null) {
            if (timeDialog.isShowing()) {
                timeDialog.dismiss();
            }
        }
    }

    @Override
    public String buildRequestBody() {
        // Base params get the account, name, ID, resolved province and city ids, long-term flag,
        // tenant and phone. The validity dates are added only when both are non-empty.
        Map<String, String> parameters = RequestParams.getBaseParams(mContext);
        parameters.put("AccountID", accountId);
        parameters.put("RealName", authenticationName.getText().toString());
        parameters.put("IdCard", authenticationIdcard.getText().toString());
        parameters.put("ProvinceId", provinceId + "");
        parameters.put("CityId", cityId + "");
        parameters.put("IsEffective", isLongTerm + "");
        parameters.put("TenantID", tenantId + "");
        parameters.put("Phone", phone);
        String startTimeS = startTime.getText().toString();
        String endTimeS = endTime.getText().toString();
        if (StringUtils.isNotEmpty(startTimeS) && StringUtils.isNotEmpty(endTimeS)) {
            parameters.put("IDCardEffectStartTime", startTimeS);
            parameters.put("IDCardEffectEndTime", endTimeS);
        }

        String body;
        try {
            // The company id goes into a one-element list. With both dates present
            // UpdateRealNameBean2 is serialised, otherwise UpdateRealNameBean. A non-numeric
            // expressId, including the empty default, is caught, shown as a toast and returned as
            // null.
            List list = new ArrayList<>();
            list.add(new ExpressCompanyId(Integer.parseInt(expressId)));
            if (StringUtils.isNotEmpty(startTimeS) && StringUtils.isNotEmpty(endTimeS)) {
                UpdateRealNameBean2 updateRealNameBean2 = new UpdateRealNameBean2(parameters, list);
                Log.e("TGA", new Gson().toJson(updateRealNameBean2));
                body = new Gson().toJson(updateRealNameBean2);
            } else {
                UpdateRealNameBean updateRealNameBean = new UpdateRealNameBean(parameters, list);
                Log.e("TGA", new Gson().toJson(updateRealNameBean));
                body = new Gson().toJson(updateRealNameBean);
            }
        } catch (NumberFormatException e) {
            ToastUtils.showError(mContext, "请选择所属快递公司");
            body = null;
        }
        return body;
    }

    @Override
    public void onAuthResult(boolean success) {
        // Only success is handled. The result screen opens, the cached user info takes the new
        // province, city and company names, and this screen finishes; a failure leaves the screen
        // as it is.
        if (success) {
            startActivity(new Intent(mContext, AuthResultActivity.class));
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.setProvinceName(provinceName);
                userInfo.setCityName(cityName);
                userInfo.setExpressName(expressName);
            }
            finish();
            ToastUtils.showInfo(mContext, "信息已提交");
        }

    }

    private void showRegionPicker() {
        LoadingUtils.hideKeyboard(mContext);

        // With no groups, or an empty first group, the picker cannot be built. The request is
        // parked in pendingRegionPicker and the presenter is asked to fill the lists;
        // onRegionsLoaded calls back into this method.
        if (cityGroups.size() == 0 || cityGroups.get(0).size() == 0) {
            pendingRegionPicker = true;
            ((AuthenticationContract.IPresenter) getPresenter()).loadRegions(provinces, cityGroups);
            return;
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                provinceName = provinces.get(options1).getPickerViewText();
                // The city is read only when options2 is non-negative; otherwise cityName is
                // cleared and cityId keeps its old value. The names set here are what the Next
                // handler resolves to ids.
                cityName = "";
                if (options2 >= 0) {
                    cityName = cityGroups.get(options1).get(options2).getPickerViewText();
                    cityId = cityGroups.get(options1).get(options2).getId();
                }
                provinceId = provinces.get(options1).getId();

                updateRegionText();
            }
        })
                .a("确认")
                .b("取消")
                .a();

        // The picker gets provinces as the first level and the matching city group as the second.
        pickerView.setPicker(provinces, cityGroups);
        pickerView.e();
    }

    private void updateRegionText() {
        // Joins the names with four spaces, so province "A" and city "B" show as "A    B"; an
        // empty city leaves the province followed by the spaces.
        StringBuffer pickerRegionText = new StringBuffer();
        pickerRegionText.append(provinceName).append("    ").append(cityName);
        registerProvinceCity.setText(pickerRegionText.toString());
    }


    @Override
    public void showLoading() {
        // The dialog is made lazily once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
            loadingDialog.setMessage("正在提交认证资料，请稍等…");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded for null and for not showing, so every error path can call it freely.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        // Checks run in order: name, ID presence, ID format through StringUtils.isIdCard, express
        // company, region. The first failure shows its own message and returns false.
        if (StringUtils.isEmpty(authenticationName.getText().toString())) {
            ToastUtils.showError(mContext,"姓名未填写");
            return false;
        } else {
            String idCard = authenticationIdcard.getText().toString();
            if (StringUtils.isEmpty(idCard)) {
                ToastUtils.showError(mContext,"身份证号未填写");
                return false;
            } else {
                if (!StringUtils.isIdCard(idCard)) {
                    ToastUtils.showError(mContext, "身份证号不合法");
                    return false;
                } else {
                    String expressName = registerExpressCompanyName.getText().toString().trim();
                    if (StringUtils.isEmpty(expressName)) {
                        ToastUtils.showError(mContext, "请选择所属的快递公司");
                        return false;
                    }
                }
            }
        }

        // Trimmed, so a region field holding only spaces counts as empty; the express company name
        // is trimmed the same way, the name and ID are not.
        if (StringUtils.isEmpty(registerProvinceCity.getText().toString().trim())) {
            ToastUtils.showError(mContext, "请选您所属的城市");
            return false;
        }
        return true;
    }

    private void handleBack() {
        // On the photo page, back returns to the identity page instead of closing.
        if (pageOne.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            pageOne.setVisibility(View.VISIBLE);
            pageTwo.setVisibility(View.GONE);
        }
    }

    /**
     * With the camera permission already granted the camera opens at once. Otherwise it is
     * requested with code 8000, and onRequestPermissionsResult opens the camera on a grant.
     */
    private void requestCameraPermission() {
        //Android 6.0以上的动态权限申请
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            //当前无权限，请求权限
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                    8000);
        } else {//有权限
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 8000://摄像机
                try {
                    // An empty result array, as when the request is interrupted, does nothing.
                    // Only the first entry is read, since one permission was requested.
                    if (null != grantResults && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//已允许
                            openCamera();
                        } else {
                            ToastUtils.showError(mContext, "开启相机权限失败");
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 8001 is the camera capture, 8002 the gallery pick and 100 the company chooser; a
        // cancelled camera or gallery result changes nothing.
        switch (requestCode) {
            case 8001:  //拍照
                if (Activity.RESULT_OK == resultCode) {
                    // The photo is read from photoPath, set by openCamera, not from the returned
                    // intent, and is applied only if ImageFileUtils.isImageValid accepts that
                    // file.
                    if (ImageFileUtils.isImageValid(photoPath, 600)) {

                        applyPhoto(photoPath, null);
                    } else {
                        ToastUtils.showError(mContext, "拍照失败，请检查存储状况");
                    }
                }
                break;

            case 8002:  //图库选择
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        // The Uri of the picked image is applied; a missing intent or any failure
                        // here is only printed.
                        applyPhoto(null, data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                // Both extras are read only when express_id is present; the name becomes the shown
                // text that checkInput and watchInputs test.
                if (data != null) {
                    if (data.hasExtra("express_id")) {
                        expressId = data.getStringExtra("express_id");
                        expressName = data.getStringExtra("express_name");
                        registerExpressCompanyName.setText(expressName);
                    }
                }
                break;

        }
    }

    /**
     * Loads the camera file path, or the gallery Uri when the path is empty, as a bitmap for the
     * tile in currentPhotoViewId. The bitmap field and background are set only when loading
     * completes, while the tile's placeholder children are hidden at once. An unmatched tile id
     * does nothing.
     */
    private void applyPhoto(String photoPath, Uri data) {
        switch (currentPhotoViewId) {
            case R.id.authentication_main_one:
                Glide.b(mContext)
                        .f()
                        .a(StringUtils.isNotEmpty(photoPath) ? photoPath : data)
                        .a(ImageLoader.defaultOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                frontBitmap = resource;
                                authenticationMainOne.setBackground(new BitmapDrawable(resource));

                            }
                        });
                for (int i = 0; i < authenticationMainOne.getChildCount(); i++) {
                    authenticationMainOne.getChildAt(i).setVisibility(View.GONE);
                }
                break;
            case R.id.authentication_main_two:
                Glide.b(mContext)
                        .f()
                        .a(StringUtils.isNotEmpty(photoPath) ? photoPath : data)
                        .a(ImageLoader.defaultOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                backBitmap = resource;
                                authenticationMainTwo.setBackground(new BitmapDrawable(resource));
                            }
                        });
                for (int i = 0; i < authenticationMainTwo.getChildCount(); i++) {
                    authenticationMainTwo.getChildAt(i).setVisibility(View.GONE);
                }
                break;
            case R.id.authentication_main_three:
                Glide.b(mContext)
                        .f()
                        .a(StringUtils.isNotEmpty(photoPath) ? photoPath : data)
                        .a(ImageLoader.defaultOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                handBitmap = resource;
                                authenticationMainThree.setBackground(new BitmapDrawable(resource));
                            }
                        });
                for (int i = 0; i < authenticationMainThree.getChildCount(); i++) {
                    authenticationMainThree.getChildAt(i).setVisibility(View.GONE);
                }
                break;
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 调用系统相机
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtils.showError(mContext, "相机不可用，请在设置中关掉投柜拍照");
            return;
        }

        // 图片保存目录
        File parentFile = ImageFileUtils.getImageDir(mContext);
        // 创建保存图片的文件
        String photoFileName = "";
        // The file name is the prefix plus a front, back or hand-held label chosen by the tapped
        // tile, inside the app's image directory.
        switch (currentPhotoViewId) {
            case R.id.authentication_main_one:
                photoFileName = photoPrefix + "正面照.jpg";
                break;
            case R.id.authentication_main_two:
                photoFileName = photoPrefix + "反面照.jpg";
                break;
            case R.id.authentication_main_three:
                photoFileName = photoPrefix + "手持照.jpg";
                break;
        }
        File photoFile = new File(parentFile, photoFileName);
        // Kept so onActivityResult can find the photo, since the camera writes to the EXTRA_OUTPUT
        // target rather than returning the image.
        photoPath = photoFile.getAbsolutePath();

        // Android 7.0+, 相机数据需要通过FileProvider对外共享
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        // Request code 8001 routes the result to the capture branch.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // 启动Activity
        startActivityForResult(intent, 8001);
    }

    /**
     * Checks front, back and hand-held in that order and reports the first missing one; a photo
     * whose load has not finished still counts as missing.
     */
    private boolean allPhotosTaken() {
        if (frontBitmap == null) {
            ToastUtils.showError(mContext, "正面照未拍摄");
            return false;
        } else if (backBitmap == null) {
            ToastUtils.showError(mContext, "反面照未拍摄");
            return false;
        } else if (handBitmap == null) {
            ToastUtils.showError(mContext, "手持证件照未拍摄");
            return false;
        }

        return true;
    }

    private void submitRealName() {

        // The photo check is repeated because this runs at the end of the upload chain; on failure
        // it closes the loading dialog the submit tap opened.
        if (!allPhotosTaken()) {
            hideLoading();
            return;
        }
        // Starts from the base params minus PdaSn; TenantID is added only when one came in the
        // intent.
        Map<String, String> map = RequestParams.getBaseParams(mContext);
        map.remove("PdaSn");//唯一识别序列号
        map.put("AccountID", accountId);//登录账号ID
        if (tenantId != -9999) {
            map.put("TenantID", tenantId + "");
        }


        //姓名
        map.put("RealName", authenticationName.getText().toString());
        //身份证号
        map.put("IdCard", authenticationIdcard.getText().toString());

        // Besides the three uploaded keys, the front photo alone is also sent inline: scaled,
        // compressed with 128 and Base64-encoded.
        String bitmapStr = ImageFileUtils.toBase64(ImageFileUtils.compressBitmap(ImageFileUtils.scaleBitmap(frontBitmap), 128));

        map.put("IDCardImg1", frontImageKey);
        map.put("IDCardImg2", backImageKey);
        map.put("TakeCardImg", handImageKey);

        // The map's keys are logged before the Base64 image is added, so the log line does not
        // carry the image data.
        Log.e("TGA", new Gson().toJson(map.keySet()));
        map.put("IDCardImgBase64", bitmapStr);

        // The params are encrypted with the sign key, then encoded and wrapped as the request
        // body.
        RequestBody body = RequestBodyUtils.create(RequestBodyUtils.encode(EncryptUtils.encryptParams(map, RequestParams.getSignKey())));

        // Loading is closed first. A true execute result opens the result screen with page "3",
        // the tenant and the account, and finishes this one; a false result shows the server
        // message and keeps the screen. Errors show the status and message joined by a dash.
        ApiClient.getApi(mContext).submitRealNameAuth(body).a(ApiClient.applySchedulers()).a(ApiClient.applyResult()).c(new
                                                                            HttpCallback<ResponseBooleanBean>() {
                                                                                @Override
                                                                                public void onSuccess(ResponseBooleanBean bean) {
                                                                                    hideLoading();
                                                                                    if (bean.isExcuteResult()) {
                                                                                        startActivity(new Intent(mContext, AuthResultActivity.class).putExtra("page", "3").putExtra("TenantID", tenantId).putExtra("AccountId", accountId));
                                                                                        finish();
                                                                                    } else {
                                                                                        ToastUtils.showError(mContext, bean.getExcuteMsg());
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError(int status, String message) {
                                                                                    ToastUtils.showError(mContext, status + "-" + message);
                                                                                    Log.e("TGA", status + "-->" + message);
                                                                                    hideLoading();
                                                                                }
                                                                            });
    }

    /**
     * When the check on a received fix passes, its province and city names overwrite the current
     * region and the field shows them joined directly, so "A" and "B" appear as "AB". These names
     * are resolved to ids on Next, like picked ones.
     */
    private class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.i()) {
                provinceName = location.k();
                cityName = location.l();
                registerProvinceCity.setText(provinceName + cityName);
                locationClient.b();
            }
        }
    }


    //图片选择

    /**
     * 初始化图片选择项
     */
    private void initPhotoPicker() {
        // Appends both options, giving the order 0 camera, 1 gallery that onOptionsSelect switches
        // on.
        photoOptions.add("拍照");
        photoOptions.add("从相册选择");

        photoPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Option 0 goes through the camera permission check. Option 1 builds the same
                // per-tile file name as openCamera and launches a gallery pick with code 8002.
                switch (options1) {
                    case 0: //拍照
                        requestCameraPermission();
                        break;
                    case 1: //图库
                        File parentFile = ImageFileUtils.getImageDir(mContext);
                        String photoFileName = "";
                        switch (currentPhotoViewId) {
                            case R.id.authentication_main_one:
                                photoFileName = photoPrefix + "正面照.jpg";
                                break;
                            case R.id.authentication_main_two:
                                photoFileName = photoPrefix + "反面照.jpg";
                                break;
                            case R.id.authentication_main_three:
                                photoFileName = photoPrefix + "手持照.jpg";
                                break;

                        }
                        File pickFile = new File(parentFile, photoFileName);

                        photoPath = pickFile.getAbsolutePath();
                        // The pick targets external image content; the chosen image returns as the
                        // result Uri, which onActivityResult hands to applyPhoto.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,
                                    "com.brirafen.jd.courier.fileprovider", pickFile));
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(intent, 8002);
                        break;
                }
            }
        })
                .c("获取图片方式")
                .a();

        photoPickerView.setPicker(photoOptions);
    }

    private void uploadNextImage() {

        String fNameUUID = System.currentTimeMillis() + ((int) (Math.random() * (1000 - 1 + 1)) + 1)
                + accountId;

        // The current time in millis and a random number from 1 to 1000 are added as numbers, then
        // the account id is appended as text. Millis 5000, random 7 and account "42" give
        // "500742", and step 0 makes the key "500742positive.jpg".
        String fName = System.currentTimeMillis() + ((int) (Math.random() * (1000 - 1 + 1)) + 1)
                + accountId;
        Map<String, String> map = RequestParams.getUploadParams(mContext);
        Log.e("TGA", uploadStep + "----------------->" + handImageKey + "------------>" + fName);
        // Each step sets its own key field with a front, back or hand-held suffix and puts it in
        // FileKey, with Type "2", for the token request.
        switch (uploadStep) {
            case 0:
                frontImageKey = fName + "positive" + ".jpg";
                map.put("FileKey", frontImageKey);
                break;
            case 1:
                backImageKey = fName + "opposite" + ".jpg";
                map.put("FileKey", backImageKey);
                break;
            case 2:
                handImageKey = fName + "hold" + ".jpg";
                map.put("FileKey", handImageKey);
                break;
        }
        map.put("Type", "2");
        RequestBody body = RequestBodyFactory.create(map, RequestParams.getSignKey());

        // A token reply leads to uploadWithToken. An empty reply or an error ends the chain and
        // closes the loading dialog, leaving uploadStep where it was.
        ApiClient.getApi(mContext).getQiniuToken(body).a(ApiClient.applySchedulers()).a(ApiClient.applyResult()).c(new HttpCallback<QiniuBean>() {

            @Override
            public void onSuccess(QiniuBean res) {
                if (res != null) {
                    uploadWithToken(res);
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(int status, String message) {
                hideLoading();
                Log.e("TGA", status + "-----getQiniuToken------>" + message);
            }
        });
    }

    private void uploadWithToken(QiniuBean bean) {
        // Entered with a step above 2, it resets and submits without uploading anything.
        if (uploadStep > 2) {
            uploadStep = 0;
            submitRealName();
        } else {
            // The generated name is kept as the upload name, and the key field is replaced by the
            // file path from the token reply; submitRealName later sends that path.
            String imgJey = "";
            Bitmap bitmap;
            switch (uploadStep) {
                case 0:
                    imgJey = frontImageKey;
                    frontImageKey = bean.getFilePath();
                    bitmap = frontBitmap;
                    break;
                case 1:
                    imgJey = backImageKey;
                    backImageKey = bean.getFilePath();
                    bitmap = backBitmap;
                    break;
                default:
                    imgJey = handImageKey;
                    handImageKey = bean.getFilePath();
                    bitmap = handBitmap;
                    break;
            }
            // The step is advanced only once the upload succeeds. After the third photo it
            // reaches 3, resets to 0 and submits.
            QiniuUploader.getInstance().upload(bitmap, bean, imgJey, new QiniuUploader.UploadCallback() {
                @Override
                public void onSuccess(String completeFileName) {
                    uploadStep++;
                    if (uploadStep > 2) {
                        uploadStep = 0;
                        submitRealName();
                    } else {
                        uploadNextImage();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failed upload ends the chain without advancing the step, so tapping submit
                    // again starts from this photo.
                    hideLoading();
                    Log.e("TGA", errorMsg);
                }
            });
        }
    }

}
