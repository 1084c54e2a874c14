/*
 * Runs a two-page real-name verification screen for a courier account. Page one collects name, ID
 * number, ID validity dates, courier company and province/city, with the location filled from the
 * Baidu location client. Pressing next validates the page and hands off to the presenter, which
 * reads the request JSON from getProvinceCode; setProvinceRefreshing(true) then switches to page
 * two. Page two takes three ID photos by camera or gallery, and submit chains a token request and
 * upload per photo before posting the verification. The upload chain shares uploadIndex and the
 * three image-key fields, and photo results are routed by currentPhotoViewId.
 */
package com.brirafen.couriers.view.mine.activity;

import com.bigkoo.pickerview.OptionsPickerView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.UpdateRealNameBean;
import com.brirafen.couriers.bean.UpdateRealNameBean2;
import com.brirafen.couriers.binding.ActivityAuthenticationBinding;
import com.brirafen.couriers.contract.ListPresenterBase;
import com.brirafen.couriers.contract.ProvinceView;
import com.brirafen.couriers.db.bean.ExpressCompanyId;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.Areas;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.presenter.AreaPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BitmapUtils;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.UploadManager;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.ChooseTimeDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AuthenticationActivity extends BaseVBActivity<ActivityAuthenticationBinding, ProvinceView, ListPresenterBase<ProvinceView>> implements ProvinceView {
  /**
   * Alias of the base class binding, assigned in initExtraViews; every view access in this class
   * goes through it, so it is null before that call.
   */
  private ActivityAuthenticationBinding mBinding;

  /**
   * Built by initPhotoPicker from initData, and rebuilt in onClick only if it is still null; one
   * dialog serves all three photo tiles, with currentPhotoViewId telling the result handlers which
   * tile is meant.
   */
  private OptionsPickerView photoPickerDialog; //底部选取器对话框

  @Override
  protected ActivityAuthenticationBinding createContentBinding() {
    return ActivityAuthenticationBinding.inflate(getLayoutInflater());
  }


  private String accountId;
  private String phone;
  /**
   * -9999 marks that no TenantID extra was given; submitAuth leaves TenantID out for this value,
   * while getProvinceCode sends it as the string "-9999".
   */
  private int tenantId = -9999;

  //相机界面的请求码
  private static final int CAMERA_PHOTO = 8001;
  //从相册选取照片的请求码
  private static final int READ_PHOTO = 8002;
  /**
   * 照片名称前缀
   */
  private String photoNamePrefix;
  /**
   * 正面照
   */
  private Bitmap frontPhoto;
  /**
   * 反面照
   */
  private Bitmap backPhoto;
  /**
   * 手持照
   */
  private Bitmap handheldPhoto;
  /**
   * 正面照的文件key
   */
  private String frontImageKey;
  /**
   * 反面照的文件key
   */
  private String backImageKey;
  /**
   * 手持照的文件key
   */
  private String handheldImageKey;
  /**
   * 当前选择的相片控件id
   */
  private int currentPhotoViewId = 0;
  /**
   * 保存相片的地址
   */
  private String photoPath;
  /**
   * 获取图片方式的选项
   */
  private List<String> photoMenuItems = new ArrayList<>();

  /**
   * 定位类
   */
  public LocationClient locationClient = null;
  /**
   * Single listener instance, registered once on the client in initExtraViews.
   */
  private LocationListener locationListener = new LocationListener();
  /**
   * Replaced by a new dialog on each showTimePicker call; onDestroy dismisses the current one if
   * it is showing.
   */
  private ChooseTimeDialog timeSelectDialog;
  private int timeSelectFlag;

  private LoadingDialog loadingDialog;


  /**
   * Fills the province/city field from the first location fix that carries an address, and only
   * while that field is still empty.
   */
  private class LocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // Fixes without an address change nothing, so the client keeps running and the polling
      // thread keeps requesting.
      if (location.hasAddr()) {
        // A value already in the field, typed or from an earlier fix, is never overwritten; the
        // early return also leaves the client running.
        if (!mBinding.registerProvinceCity.getText().toString().isEmpty()) {
          return;
        }
        provinceName = location.getProvince();
        cityName = location.getCity();
        areaName = location.getDistrict();

        // fillAddress, called just below, overwrites this with province, city and district joined
        // with no separator.
        mBinding.registerProvinceCity.setText(provinceName + cityName);

        // Stopping here ends updates for now, but onResume restarts the client and the polling
        // thread keeps calling requestLocation.
        locationClient.stop();
        fillAddress();


      }

    }
  }

  /**
   * Empty until RegisterCompanyActivity returns an express_id; getProvinceCode parses it as an
   * int, so the empty value makes that method toast and return null.
   */
  private String expressCompanyId = "";
  private String expressName = "";
  private int companyChooseCount = 0;
  /**
   * Loop condition of the polling thread started in initExtraViews; onDestroy clears it to let the
   * thread exit after its current sleep.
   */
  private boolean locationPolling = true;

  @Override
  public ListPresenterBase<ProvinceView> createPresenter() {
    // The presenter is created with the activity context and drives the province list and the
    // page-one submission through the ProvinceView methods.
    return new AreaPresenter(mContext);
  }

  @Override
  public String getTitleText() {
    // The title is left empty here because initData writes the visible title into tvTitle.
    return "";
  }

  @Override
  protected void initExtraViews() {
    super.initExtraViews();
    mBinding = binding;

    // When opened with an AccountId extra, both account and phone come from the intent; otherwise
    // they come from the logged-in user, and without one the screen closes at once.
    if (getIntent().hasExtra("AccountId")) {
      accountId = getIntent().getStringExtra("AccountId");
      phone = getIntent().getStringExtra("phone");
    } else {
      if (MyApplication.getInstance().getUserInfo() == null) {
        ToastUtils.showSingleToast(getApplication(), "登录失效请重新登录!");
        finish();
        return;
      }
      accountId = MyApplication.getInstance().getUserInfo().getAccountId();
      phone = MyApplication.getInstance().getUserInfo().getAccountMobile();
    }
    // TenantID is optional; without it tenantId keeps its -9999 default.
    if (getIntent().hasExtra("TenantID")) {
      tenantId = getIntent().getIntExtra("TenantID", -9999);
    }

    // The client is built on the application context so it is not tied to this activity instance.
    locationClient = new LocationClient(getApplicationContext());
    locationClient.registerLocationListener(locationListener);

    // With permission already granted this starts location at once; otherwise the request uses
    // code 7999, and startLocation runs from onRequestPermissionsResult after a grant.
    checkLocationPermission();
    startLocationPolling();


    // Starts the presenter's list loading; the province data that matchLocationIds searches
    // reaches this view through showProvinces.
    getPresenter().onListStart();
  }


  /**
   * Request code 8000 is matched in onRequestPermissionsResult, which opens the camera on a grant.
   */
  private void checkCameraPermission() {
    if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 8000);
    } else {
      openCamera();
    }

  }

  /**
   * Names the target file after the selected tile and stores its absolute path in photoPath,
   * because the CAMERA_PHOTO result handler compresses and shows the photo from that path rather
   * than from the returned intent.
   */
  private void openCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
      //创建临时文件
      File picPath = BitmapUtils.getPhotoDir(mContext);
      String photoName = "";
      switch (currentPhotoViewId) {
        case R.id.authentication_main_one:
          photoName = photoNamePrefix + "正面照.jpg";
          break;
        case R.id.authentication_main_two:
          photoName = photoNamePrefix + "反面照.jpg";
          break;
        case R.id.authentication_main_three:
          photoName = photoNamePrefix + "手持照.jpg";
          break;
      }

      File targetFile = new File(picPath, photoName);
      photoPath = targetFile.getAbsolutePath();
      Uri uri;
      if (Build.VERSION.SDK_INT >= 24) { //大于7.0使用此方法
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        uri = FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", targetFile);
      } else {
        uri = Uri.fromFile(targetFile);
      }
      // With EXTRA_OUTPUT set, the camera app writes the full image into targetFile.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      startActivityForResult(intent, CAMERA_PHOTO);
    } else {
      // Reached when no installed app can handle the capture intent.
      ToastUtils.showToastIfNotNull(mContext, "相机不可用，请在设置中关掉投柜拍照");
    }
  }

  /**
   * Request code 7999 is matched in onRequestPermissionsResult; the tv_start_location button also
   * calls this to retry.
   */
  private void checkLocationPermission() {
    if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 7999);
    } else {
      startLocation();
    }
  }

  /**
   * Every listener is this activity, so all clicks are dispatched by view id in onClick.
   */
  private void initClickListeners() {
    mBinding.ivAuthenticationBack.setOnClickListener(this);
    mBinding.authenticationNext.setOnClickListener(this);
    mBinding.authenticationSubmit.setOnClickListener(this);
    mBinding.registerProvinceCity.setOnClickListener(this);
    mBinding.startTime.setOnClickListener(this);
    mBinding.endTime.setOnClickListener(this);
    mBinding.authenticationMainOne.setOnClickListener(this);
    mBinding.authenticationMainTwo.setOnClickListener(this);
    mBinding.authenticationMainThree.setOnClickListener(this);
    mBinding.registerExpressCompanyName.setOnClickListener(this);
    mBinding.tvRight1.setOnClickListener(this);
    mBinding.timeSelect.setOnClickListener(this);
    mBinding.tvStartLocation.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Restarts location each time the screen returns to the foreground, pairing with the stop in
    // onPause so no updates arrive while it is hidden.
    locationClient.restart();


  }

  @Override
  protected void onPause() {
    super.onPause();


    locationClient.stop();
  }

  /**
   * The selected index follows the order in which items are added: 0 goes through the camera
   * permission check, 1 opens the gallery picker.
   */
  private void initPhotoPicker() {
    //获取照片方式
    photoMenuItems.add("拍照");
    photoMenuItems.add("从相册选择");
    OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        if (options1 == 0) {
          checkCameraPermission();
        } else if (options1 == 1) {
          //创建临时文件
          File picPath = BitmapUtils.getPhotoDir(mContext);
          String photoName = "";
          switch (currentPhotoViewId) {
            case R.id.authentication_main_one:
              photoName = photoNamePrefix + "正面照.jpg";

              break;
            case R.id.authentication_main_two:
              photoName = photoNamePrefix + "反面照.jpg";
              break;
            case R.id.authentication_main_three:
              photoName = photoNamePrefix + "手持照.jpg";
              break;
          }
          // photoPath is set on this path too, but the READ_PHOTO result handler shows the image
          // from the URI returned in the intent, not from this file.
          File targetFile = new File(picPath, photoName);
          photoPath = targetFile.getAbsolutePath();
          Intent pickIntent = new Intent(Intent.ACTION_PICK,
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

          if (Build.VERSION.SDK_INT >= 24) { //大于7.0使用此方法
            pickIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", targetFile));
            pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          }
          startActivityForResult(pickIntent, READ_PHOTO);
        }
      }
    });
    builder.setTitleText("获取图片方式");
    photoPickerDialog = builder.build();
    photoPickerDialog.setPicker(photoMenuItems);
  }

  /**
   * A background thread calls locationClient.requestLocation() every 2000 ms until onDestroy clears
   * locationPolling. The null check is needed because onDestroy sets locationClient to null while
   * the thread may still be running.
   */
  private void startLocationPolling() {
    // The loop sleeps before each request, so the first requestLocation happens 2000 ms after
    // start and then every 2000 ms.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (locationPolling) {
          try {
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          if (locationClient != null) {
            locationClient.requestLocation();
          }

        }
      }
    });
    thread.start();
  }

  /**
   * setIsNeedAddress(true) is what lets fixes carry an address, and LocationListener ignores every
   * fix without one; BD09ll sets the coordinate type of the returned values.
   */
  private void startLocation() {
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置打开高精度定位模式
    option.setCoorType("BD09ll");//设置返回值的坐标类型。
    option.setIsNeedAddress(true);
    locationClient.setLocOption(option);

    //开启定位
    locationClient.start();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    // Any exception thrown while handling the result is swallowed, so a failing openCamera or
    // startLocation leaves the screen as it was.
    try {
      switch (requestCode) {
        case 8000: {
          if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              openCamera();
            } else {
              ToastUtils.showToastIfNotNull(mContext, "开启相机权限失败");
            }
          }
          break;
        }
        case 7999: {
          if (grantResults == null || grantResults.length <= 0) {
            showPermissionTip();
            return;
          } else {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              startLocation();
              return;
            } else {
              showPermissionTip();
              return;
            }
          }
        }
      }
    } catch (Exception e) {
      // 权限回调中的异常直接忽略
    }

  }

  /**
   * Shows a dialog with only the confirm button, which just dismisses it; it does not request the
   * permission again.
   */
  private void showPermissionTip() {

    MessageDialog messageDialog = new MessageDialog(mContext);
    messageDialog.show();
    messageDialog.setCancelVisible(false);
    messageDialog.setEnterText("确定");
    messageDialog.setContentText("为了保证您能正常使用星河快递柜， 请允许APP使用你的位置信息");

    messageDialog.setCallback(new MessageDialog.MessageDialogListener() {
      @Override
      public void onConfirm() {
        messageDialog.dismiss();
      }

      @Override
      public void onCancel() {

      }
    });

  }

  @Override
  public void onClick(View view) {
    // The three photo tiles store their own id so the camera and gallery results update the right
    // tile.
    super.onClick(view);
    switch (view.getId()) {
      case R.id.authentication_main_one:
      case R.id.authentication_main_two:
      case R.id.authentication_main_three:
        currentPhotoViewId = view.getId();

        if (photoPickerDialog == null) {
          initPhotoPicker();
        }
        photoPickerDialog.show();
        break;

      case R.id.authentication_submit:
        // The loading dialog stays up across the whole token and upload chain and is hidden only
        // on a failure or when submitAuth finishes.
        showProvinceLoading();
        getQiniuToken();
        break;
      case R.id.authentication_next:
        // A failed check has already shown its own toast, so the click just ends.
        if (!validateInput()) {
          return;
        }
        // The location ids are resolved from provinceList before the presenter takes over the
        // page-one submission.
        matchLocationIds();
        getPresenter().onListStop();
        break;
      case R.id.iv_authentication_back:

        onBackClick();
        break;
      case R.id.tv_right1:
        finish();
        break;
      case R.id.time_select:
      case R.id.start_time:
      case R.id.end_time:
        KeyboardUtil.hideKeyboard(mContext);
        showTimePicker();

        break;
      case R.id.register_express_company_name:
        // Request code 100 is matched in onActivityResult, which takes express_id and express_name
        // from the returned intent.
        startActivityForResult(new Intent(mContext, RegisterCompanyActivity.class).putExtra("chooseCompanyCount",0), 100);
        companyChooseCount++;
        break;
      case R.id.tv_start_location:
        checkLocationPermission();
        break;

    }
  }

  /**
   * On page one back closes the screen; on page two it only returns to page one, keeping entered
   * text and photos.
   */
  private void onBackClick() {
    if (mBinding.authenticationPageOne.getVisibility() == View.VISIBLE) {
      finish();
    } else {
      mBinding.authenticationPageOne.setVisibility(View.VISIBLE);
      mBinding.authenticationPageTwo.setVisibility(View.GONE);
    }
  }

  /**
   * A new dialog is opened each time, with its range preset from the current text of the start and
   * end fields.
   */
  private void showTimePicker() {
    timeSelectDialog = new ChooseTimeDialog(mContext);
    timeSelectDialog.show();
    timeSelectDialog.setDateRange(mBinding.startTime.getText().toString(), mBinding.endTime.getText().toString());
    timeSelectDialog.setOnQueryListener(new ChooseTimeDialog.OnQueryListener() {
      @Override
      public void onQuery(int type, String startTime, String endTime) {
        timeSelectFlag = 1;
        // Type 0 changes no field, though timeSelectFlag has already been set.
        if (type == 0) {
          return;
        }

        // If either end equals the changqi string, the middle label shows it and both dates are
        // cleared, so getProvinceCode sends IsEffective "true" and no date fields.
        if (getResources().getText(R.string.changqi).equals(startTime) || getResources().getText(R.string.changqi).equals(endTime)) {
          mBinding.tvMidTime.setText(getResources().getText(R.string.changqi));
          mBinding.startTime.setText("");
          mBinding.endTime.setText("");
          isLongTermValid = true;
        } else {

          // The dates are swapped unless daysBetweenDates returns a negative value; equal dates
          // give 0 and take the swap branch, which leaves the fields unchanged.
          if (DateUtils.daysBetweenDates(startTime, endTime) < 0) {
            mBinding.startTime.setText(startTime);
            mBinding.endTime.setText(endTime);
          } else {
            mBinding.startTime.setText(endTime);
            mBinding.endTime.setText(startTime);
          }
          mBinding.tvMidTime.setText("至");
          isLongTermValid = false;
        }
      }
    });
  }


  /**
   * 身份证是否长期有效
   */
  boolean isLongTermValid = false;

  /**
   * 根据输入的字段是否都已填写切换下一步按钮的样式
   */
  public void bindInputWatchers() {

    // textChanges emits the current text on subscribe and skip(1) drops that, and combineLatest
    // emits only after all four sources have emitted, so the button style changes only once every
    // field has changed at least once, the location fill included.
    Observable.combineLatest(
        RxTextView.textChanges(mBinding.authenticationName).skip(1),
        RxTextView.textChanges(mBinding.authenticationIdcard).skip(1),
        RxTextView.textChanges(mBinding.registerExpressCompanyName).skip(1),
        RxTextView.textChanges(mBinding.registerProvinceCity).skip(1),
        (t1, t2, t3, t4) -> {
          boolean t1Valid = StringUtils.isNotEmpty(t1.toString());
          boolean t2Valid = StringUtils.isNotEmpty(t2.toString());
          boolean t3Valid = StringUtils.isNotEmpty(t3.toString());
          boolean t4Valid = StringUtils.isNotEmpty(t4.toString());
          return (t1Valid && t2Valid && t3Valid && t4Valid);
        }
    ).subscribe(aBoolean -> {
      // Only the look of the next button changes; the click still runs validateInput whatever the
      // style.
      if (aBoolean) {
        mBinding.authenticationNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mBinding.authenticationNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
      } else {
        mBinding.authenticationNext.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        mBinding.authenticationNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
      }
    });

  }


  @Override
  public String getProvinceCode() {
    Map<String, String> map = AccountHelper.buildBaseParams(mContext);
    map.put("AccountID", accountId);
    map.put("RealName", mBinding.authenticationName.getText().toString());
    map.put("IdCard", mBinding.authenticationIdcard.getText().toString());
    map.put("BdProvinceName", provinceName + "");
    map.put("BdCityName", cityName + "");
    map.put("BdAreaName", areaName + "");
    map.put("IsEffective", isLongTermValid + "");
    map.put("TenantID", tenantId + "");
    map.put("Phone", phone);
    String startTime = mBinding.startTime.getText().toString();
    String endTime = mBinding.endTime.getText().toString();

    // Both dates go into the map only when both fields are filled, and the same test picks
    // UpdateRealNameBean2 over UpdateRealNameBean below.
    if (StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime)) {
      map.put("IDCardEffectStartTime", startTime);
      map.put("IDCardEffectEndTime", endTime);
    }

    try {

      List<ExpressCompanyId> expressCompany = new ArrayList<>();
      // An empty or non-numeric expressCompanyId throws NumberFormatException here, giving a toast
      // and the null return at the end.
      expressCompany.add(new ExpressCompanyId(Integer.parseInt(expressCompanyId)));
      if (StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime)) {
        UpdateRealNameBean2 t = new UpdateRealNameBean2<>(map, expressCompany);
        return new Gson().toJson(t);
      }

      UpdateRealNameBean t = new UpdateRealNameBean<>(map, expressCompany);

      return new Gson().toJson(t);
    } catch (NumberFormatException e) {
      ToastUtils.showToastIfNotNull(mContext, "请选择所属快递公司");
    }

    return null;
  }

  @Override
  public void showProvinceLoading() {
    // One dialog is created on first use and reused, so repeated calls never stack dialogs.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(mContext);
    }
    loadingDialog.show();
  }

  @Override
  public void hideProvinceLoading() {


    // The isShowing check makes calls from several failure paths harmless when the dialog is
    // already gone.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void setProvinceRefreshing(boolean refresh) {
    // A false value changes nothing.
    if (refresh) {
      // The details are in; the photo page takes the ID photos, and its submit opens the result.
      mBinding.authenticationPageOne.setVisibility(View.GONE);
      mBinding.authenticationPageTwo.setVisibility(View.VISIBLE);
      UserInfo userInfo = MyApplication.getInstance().getUserInfo();
      if (userInfo != null) {
        userInfo.setProvinceName(provinceName);
        userInfo.setCityName(cityName);
        userInfo.setExpressName(expressName);
        // The id is stored only when one was chosen; the express name is stored even when empty.
        if (StringUtils.isNotEmpty(expressCompanyId)) {
          userInfo.setExpressId(Integer.parseInt(expressCompanyId));
        }
      }

      ToastUtils.showSingleToast(mContext, "信息已提交");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (timeSelectDialog != null && timeSelectDialog.isShowing()) {
      timeSelectDialog.dismiss();
    }
    // The flag is cleared before the client is nulled; the thread's null check covers a request
    // still in progress between the two.
    locationPolling = false;
    locationClient = null;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        if (data != null) {
          if (data.hasExtra("express_id")) {
            expressCompanyId = data.getStringExtra("express_id");
            expressName = data.getStringExtra("express_name");
            mBinding.registerExpressCompanyName.setText(expressName);
          }
        }
        break;
      case CAMERA_PHOTO: {
        if (resultCode == RESULT_OK) {
          boolean scale = BitmapUtils.compressImage(photoPath, 600);
          if (scale) {
            showPhoto(photoPath, null);
          } else {
            ToastUtils.showToastIfNotNull(mContext, "拍照失败，请检查存储状况");
          }

        }
        break;
      }
      case READ_PHOTO: {
        if (resultCode == RESULT_OK) {


          try {
            showPhoto(null, data.getData());

          } catch (Exception e) {
            e.printStackTrace();
          }

        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * A non-empty path wins over the URI; each case loads with cacheNoneOptions so a retaken photo
   * under the same file name is not served from cache.
   */
  private void showPhoto(String path, Uri uri) {
    switch (currentPhotoViewId) {
      case R.id.authentication_main_one: {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
        requestBuilder.load(StringUtils.isNotEmpty(path) ? path : uri);
        requestBuilder.apply(GlideUtils.cacheNoneOptions)
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The field is set only when Glide delivers the bitmap, so checkPhotos still sees
                // null if the load has not finished or failed.
                frontPhoto = bitmap;
                mBinding.authenticationMainOne.setBackground(new BitmapDrawable(bitmap));
              }
            });

        // The tile's children are hidden at once, before the bitmap arrives, so the placeholder
        // disappears even while the image is loading.
        for (int i = 0; i < mBinding.authenticationMainOne.getChildCount(); i++) {
          mBinding.authenticationMainOne.getChildAt(i).setVisibility(View.GONE);
        }
        break;
      }
      case R.id.authentication_main_two: {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
        requestBuilder.load(StringUtils.isNotEmpty(path) ? path : uri);
        requestBuilder.apply(GlideUtils.cacheNoneOptions)
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                backPhoto = bitmap;
                mBinding.authenticationMainTwo.setBackground(new BitmapDrawable(bitmap));
              }
            });
        for (int i = 0; i < mBinding.authenticationMainTwo.getChildCount(); i++) {
          mBinding.authenticationMainTwo.getChildAt(i).setVisibility(View.GONE);
        }
        break;
      }
      case R.id.authentication_main_three: {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
        requestBuilder.load(StringUtils.isNotEmpty(path) ? path : uri);
        requestBuilder.apply(GlideUtils.cacheNoneOptions)
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                handheldPhoto = bitmap;
                mBinding.authenticationMainThree.setBackground(new BitmapDrawable(bitmap));
              }
            });
        for (int i = 0; i < mBinding.authenticationMainThree.getChildCount(); i++) {
          mBinding.authenticationMainThree.getChildAt(i).setVisibility(View.GONE);
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * 检查照片拍摄情况
   */
  private boolean checkPhotos() {
    // The checks run front, back, handheld, and only the first missing photo is reported.
    if (frontPhoto == null) {
      ToastUtils.showToastIfNotNull(mContext, "正面照未拍摄");
      return false;
    }
    if (backPhoto == null) {
      ToastUtils.showToastIfNotNull(mContext, "反面照未拍摄");
      return false;
    }
    if (handheldPhoto == null) {
      ToastUtils.showToastIfNotNull(mContext, "手持证件照未拍摄");
      return false;
    }
    return true;
  }

  /**
   * 检查输入是否为空及是否合法
   */
  private boolean validateInput() {

    // Checks run in a fixed order (name, ID number, company, city) and stop at the first failure
    // with its own toast; dates and photos are not checked here.
    String name = mBinding.authenticationName.getText().toString();
    if (StringUtils.isEmpty(name)) {
      ToastUtils.showToastIfNotNull(mContext, "姓名未填写");
      return false;
    }
    if (!StringUtils.isValidName(name)) {
      ToastUtils.showToastIfNotNull(mContext, "姓名不正确");
      return false;
    }
    String idCardNumber = mBinding.authenticationIdcard.getText().toString();
    if (StringUtils.isEmpty(idCardNumber)) {
      ToastUtils.showToastIfNotNull(mContext, "身份证号未填写");
      return false;
    }
    if (!StringUtils.isValidIdCard(idCardNumber)) {
      ToastUtils.showToastIfNotNull(mContext, "身份证号不合法");
      return false;
    }
    if (StringUtils.isEmpty(mBinding.registerExpressCompanyName.getText().toString().trim())) {
      ToastUtils.showToastIfNotNull(mContext, "请选择所属的快递公司");
      return false;
    }

    if (StringUtils.isEmpty(mBinding.registerProvinceCity.getText().toString().trim())) {
      ToastUtils.showToastIfNotNull(mContext, "请选您所属的城市");
      return false;
    }


    return true;
  }


  /**
   * 此出为定位后自动添加的位置信息
   */
  private String provinceName = "", cityName = "", areaName = "";
  //此处为通过名称匹配出来的id
  private String provinceId, cityId, areaId;
  private List<Province> provinceList = new ArrayList<>();


  /**
   * 填充定位出来的地址
   */
  private void fillAddress() {
    // The three names are joined with no separator, and this text replaces what the listener had
    // just set.
    StringBuffer stringBuffer = new StringBuffer().append(provinceName).append(cityName).append(areaName);
    mBinding.registerProvinceCity.setText(stringBuffer.toString());

  }

  /**
   * 根据定位出来的地址名称去匹配对应的地址ID
   */
  private void matchLocationIds() {
    // Names are matched by substring in both directions, so a name with or without its
    // administrative suffix matches the list entry either way.
    Log.e("TGA", provinceName + "----------->" + cityName + "------------->" + areaName);
    for (int i = 0; i < provinceList.size(); i++) {
      // No break is used, so when several entries match the last one wins; an empty name is
      // contained in every name, so an empty cityName matches every city and leaves the last
      // city's id.
      if (provinceName.contains(provinceList.get(i).getName()) || provinceList.get(i).getName().contains(provinceName)) {
        provinceId = provinceList.get(i).getId();
        List<Citys> cityListTemp = provinceList.get(i).getCity();
        if (cityListTemp != null) {
          for (int j = 0; j < cityListTemp.size(); j++) {
            if (cityName.contains(cityListTemp.get(j).getName()) || cityListTemp.get(j).getName().contains(cityName)) {
              cityId = cityListTemp.get(j).getId();

              List<Areas> areaList = cityListTemp.get(j).getArea();
              if (areaList != null) {

                for (int k = 0; k < areaList.size(); k++) {
                  if (areaName.contains(areaList.get(k).getName()) || areaList.get(k).getName().contains(areaName)) {
                    // Ids are only assigned, never cleared, so a run that finds no match keeps the
                    // ids from an earlier run.
                    areaId = areaList.get(k).getId();
                  }
                }
              }
            }
          }
        }


      }
    }

    Log.e("TGA", provinceId + "----------->" + cityId + "------------->" + areaId);
  }

  private void getQiniuToken() {
    // currentTimeMillis() plus the int is long addition done before accountId is appended: millis
    // 1000, random 42 and accountId "7" give "10427".
    String imgName = System.currentTimeMillis() + (int) (Math.random() * 1000 + 1) + accountId;
    String fileName = System.currentTimeMillis() + (int) (Math.random() * 1000 + 1) + accountId;
    String headFileUrl = fileName + "positive.jpg";
    String backFileUrl = fileName + "opposite.jpg";
    String handFileUrl = fileName + "hold.jpg";


    Map<String, String> param = AccountHelper.buildDefaultParams(mContext);

    Log.e("TGA", uploadIndex + "----------------->" + handheldImageKey+ "------------>" +fileName);
    // The key for the photo at uploadIndex is saved in its key field before the token request, and
    // uploadImage later uses it as the upload key.
    switch (uploadIndex) {
      case 0:
        frontImageKey = headFileUrl;
        param.put("FileKey", headFileUrl);
        break;
      case 1:
        backImageKey = backFileUrl;
        param.put("FileKey", backFileUrl);
        break;
      case 2:
        handheldImageKey = handFileUrl;
        param.put("FileKey", handFileUrl);
        break;
    }
    param.put("Type", "2");

    RequestBody body = TgaLogger.buildBody(param, AccountHelper.getToken());

    // A null result ends the chain with the loading dialog hidden and no toast.
    HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getQiniuToken(body)).subscribe(new ErrorHandlingObserver<QiniuBean>() {
      @Override
      public void onFailure(int errorCode, String errorMsg) {

        hideProvinceLoading();
        Log.e("TGA", errorCode + "-----getQiniuToken------>" + errorMsg);
      }

      @Override
      public void onSuccess(QiniuBean result) {
        if (result != null) {
          uploadImage(result);
        } else {
          hideProvinceLoading();
        }
      }
    });
  }

  /**
   * 0, 1 and 2 pick the front, back and handheld photo; it moves to 3 after the third upload
   * starts and is reset to 0 before submitAuth.
   */
  private int uploadIndex = 0;

  // 三张照片依次获取token并上传，全部上传完成后提交认证信息
  private void uploadImage(QiniuBean qiniuResult) {
    // Entry with an index past 2 means every photo is already uploaded, so the chain goes straight
    // to submission.
    if (uploadIndex > 2) {
      uploadIndex = 0;
      submitAuth();
      return;
    }
    String keyName = "";
    Bitmap bitmap = null;

    switch (uploadIndex) {
      case 0:
        bitmap = frontPhoto;
        keyName =frontImageKey;
        // The key field now switches from the upload key to the file path returned with the token,
        // and submitAuth sends that path.
        frontImageKey = qiniuResult.getFilePath();
        break;
      case 1:
        bitmap = backPhoto;
        keyName =backImageKey;
        backImageKey = qiniuResult.getFilePath();
        break;

      case 2:
        keyName = handheldImageKey;
        bitmap = handheldPhoto;
        handheldImageKey = qiniuResult.getFilePath();
        break;
    }
    // Incremented before the upload starts, so after the third photo onSuccess sees 3.
    uploadIndex++;
    UploadManager.getInstance().upload(bitmap, qiniuResult, keyName, new UploadManager.UploadCallback() {
      @Override
      public void onFailure(String message) {

        // Stepping back lets the next submit click request a new token for the same photo; photos
        // already uploaded keep their paths and are not sent again.
        uploadIndex--;
        hideProvinceLoading();
        ToastUtils.showToastIfNotNull(mContext, "图片上传失败，请重试");
        Log.e("TGA", message);


      }

      @Override
      public void onSuccess(String key) {

        // Trace: submit → token(0) → front upload, index 1 → token(1) → back upload, index 2 →
        // token(2) → handheld upload, index 3 → submitAuth.
        if (uploadIndex > 2) {
          uploadIndex = 0;
          submitAuth();
          return;
        } else {
          getQiniuToken();
        }
      }
    });

  }


  /**
   * 提交认证信息
   */
  private void submitAuth() {

    // Photos are checked only here, after all uploads have run; a missing photo hides the loading
    // dialog with the uploads already done.
    if (!checkPhotos()) {
      hideProvinceLoading();
      return;
    }

    Map<String, String> map = AccountHelper.buildBaseParams(mContext);
    // PdaSn from the base params is removed, so this request leaves it out.
    map.remove("PdaSn");
    map.put("AccountID", accountId);
    if (tenantId != -9999) {
      map.put("TenantID", tenantId + "");
    }
    map.put("RealName", mBinding.authenticationName.getText().toString());
    map.put("IdCard", mBinding.authenticationIdcard.getText().toString());
    // Besides the three file paths, the front photo is sent inline as base64, after compression
    // with 128.
    String base64 = BitmapUtils.toBase64(BitmapUtils.compress(BitmapUtils.toImageData(frontPhoto), 128));

    map.put("IDCardImg1", frontImageKey);
    map.put("IDCardImg2", backImageKey);
    map.put("TakeCardImg", handheldImageKey);

    map.put("IDCardImgBase64", base64);

    // Its return value is not used, so the request relies on what the call does to map in place
    // before it is serialized.
    ParamEncryptor.encrypt(map, AccountHelper.getToken());
    String json = JsonUtils.toJson(map);
    RequestBody requestBody = JsonUtils.toRequestBody(json);
    HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().submitRealNameAuth(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
      @Override
      public void onFailure(int errorCode, String errorMsg) {
        ToastUtils.showToastIfNotNull(mContext, errorCode + "-" + errorMsg);
        Log.e("TGA", errorCode + "-->" + errorMsg);
        hideProvinceLoading();

      }

      @Override
      public void onSuccess(ResponseBooleanBean result) {
        hideProvinceLoading();
        // On success the result page opens with page "3", the tenant and the account, and this
        // screen finishes; otherwise the server's message is shown and the user stays on page two.
        if (result.isExcuteResult()) {

          startActivity(new Intent(mContext, AuthResultActivity.class)
              .putExtra("page", "3").putExtra("TenantID", tenantId).putExtra("AccountId", accountId));
          finish();
        } else {
          ToastUtils.showToastIfNotNull(mContext, result.getExcuteMsg());
        }
      }
    });

  }

  @Override
  public void showProvinces(List<Province> infoList) {
    this.provinceList.clear();
    this.provinceList.addAll(infoList);
  }

  @Override
  public void initData() {
    initClickListeners();
    mBinding.tvTitle.setText("实名认证");

    initPhotoPicker();

    bindInputWatchers();
  }
}
