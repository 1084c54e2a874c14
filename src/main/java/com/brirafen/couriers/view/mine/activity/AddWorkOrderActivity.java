/*
 * Collects a work order from a courier (new order, resubmission or follow-up message, chosen by
 * `pageType`) and sends it through the station presenter. For a new order it gets one location
 * fix, has the presenter load nearby stations, and fills the station drop-down from the result.
 * Photos go into a grid of up to four slots that ends with an empty slot while there is room. On
 * submit, each filled slot is uploaded in order through the presenter and `uploadImage`, and the
 * returned URLs are joined into `imageUrls`. After the last upload, or when there are no images,
 * the submit call that matches `pageType` is made, and the presenter calls back into the `show*`
 * methods.
 */
package com.brirafen.couriers.view.mine.activity;

import com.bigkoo.pickerview.OptionsPickerView;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.StationSpinnerAdapter;
import com.brirafen.couriers.adapter.SuggestAdapter;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.binding.ActivityAddWorkOrderBinding;
import com.brirafen.couriers.contract.FileView;
import com.brirafen.couriers.contract.StationView;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.brirafen.couriers.listener.IndexListener;
import com.brirafen.couriers.presenter.StationInfoPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BitmapUtils;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.UploadManager;
import com.brirafen.couriers.util.UriUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：工单提交
 */
public class AddWorkOrderActivity extends BaseVBActivity<ActivityAddWorkOrderBinding,StationView, FileView<StationView>> implements StationView {
    /**
     * Mode of the screen: 1 new order, 2 resubmit, 3 continue message; it is overwritten from the
     * intent in `getTitleText`, and the layout, validation and final presenter call all branch on
     * it.
     */
    public int pageType = 1;

    private OptionsPickerView pickerView;

    /**
     * Path of the file the camera was told to write to; it is kept as a field because the camera
     * result intent does not carry the path back.
     */
    private String photoPath;

    // 当前选择的图片位置
    private int selectedPicIndex = 0;

    private SuggestAdapter picAdapter;
    /**
     * Backs the picture grid; each entry is one slot, and an entry without a pic URL is the empty
     * add-slot.
     */
    private List<SuggestBean> picList = new ArrayList<>();
    /**
     * Kept parallel to `stationDetails`: index i in both lists is the same station, so a typed
     * name can be mapped to its id by position.
     */
    private List<String> stationNames = new ArrayList<>();
    private List<StationDetailBean> stationDetails = new ArrayList<>();
    private StationSpinnerAdapter stationAdapter;
    private String productCategoryId = "";
    private String questionCategoryId = "";
    private String workOrderCode = "";
    private String productName = "";
    private String questionName = "";
    private LoadingDialog loadingDialog;

    /**
     * Stay at 0.0 unless a fix with an address arrives, and are sent as-is in `buildStationQuery`.
     */
    private double latitude;
    private double longitude;
    /**
     * Comma-joined URLs of uploaded images; cleared before each upload run and filled by
     * `onUploaded`.
     */
    private StringBuffer imageUrls = new StringBuffer();

    /**
     * Index of the slot whose upload is in flight; it also counts completed uploads.
     */
    private int uploadIndex = 0;
    /**
     * Blocks repeated taps on submit while an upload or request is running; cleared in `submit`
     * and set back to true in `setStationSaving`.
     */
    private boolean canSubmit = true;

    public LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();

    /**
     * Besides returning the title, this reads the "pageType" extra into the field (default 1); any
     * value other than 1 to 3 gives an empty title.
     */
    @Override
    protected String getTitleText() {
        // 1为新增，2为重新提交，3为继续留言
        pageType = getIntent().getIntExtra("pageType", pageType);
        switch (pageType) {
            case 1:
                return "提交工单";
            case 2:
                return "重新提交";
            case 3:
                return "继续留言";
            default:
                return "";
        }
    }

    /**
     * Request fields for a new work order. The station id is not typed by the user, so the station
     * name in the text box is matched against `stationNames`, and the id at the same index in
     * `stationDetails` is used. If no name matches, `BelongStationId` is left out; `submit`
     * refuses that case for page type 1.
     */
    @Override
    public Map<String, String> buildStationParams() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("ProductCategoryId", productCategoryId);
        params.put("QuestionCategoryId", questionCategoryId);
        params.put("Content", binding.etContent.getText().toString());
        params.put("ContactPhone", binding.etPhone.getText().toString());
        params.put("ImageUrl", imageUrls.toString());
        // 转换成站点id
        for (int i = 0; i < stationNames.size(); i++) {
            if (StringUtils.isEqual(binding.etStation.getText().toString(), stationNames.get(i))) {
                params.put("BelongStationId", stationDetails.get(i).getStationId());
                break;
            }
        }
        return params;
    }

    /**
     * Query for nearby stations built from the coordinates stored by `LocationListener`.
     */
    @Override
    public Map<String, String> buildStationQuery() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("Latitude", String.valueOf(latitude));
        params.put("Longitude", String.valueOf(longitude));
        return params;
    }

    @Override
    public void showStationResult(ResponseBooleanBean result) {
        if (result.isExcuteResult()) {
            finish();
        } else {
            ToastUtils.showToastIfNotNull(context, result.getExcuteMsg());
        }
    }

    /**
     * Sets `canSubmit` back to true whatever the argument, so the user can tap submit again after
     * a finished or failed request.
     */
    @Override
    public void setStationSaving(boolean isSaving) {
        canSubmit = true;
    }

    @Override
    public FileView<StationView> createPresenter() {
        return new StationInfoPresenter(context);
    }


    @Override
    protected ActivityAddWorkOrderBinding createContentBinding() {
        return ActivityAddWorkOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showStationLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Fills the station drop-down. The first station is pre-filled into the text box, then both
     * parallel lists are extended together so their indexes stay aligned. A null or empty list
     * changes nothing.
     */
    @Override
    public void showStationDetails(List<StationDetailBean> details) {
        if (details != null && details.size() != 0) {
            binding.etStation.setText(details.get(0).getStationName());
            stationDetails.addAll(details);
            for (int i = 0; i < stationDetails.size(); i++) {
                stationNames.add(stationDetails.get(i).getStationName());
            }
            stationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideStationLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showStationUpdate(ResponseBooleanBean result) {
        if (result.isExcuteResult()) {
            finish();
        } else {
            ToastUtils.showToastIfNotNull(context, result.getExcuteMsg());
        }
    }

    /**
     * Fields for resubmitting an existing order: the order code from the intent plus the current
     * text and image URLs.
     */
    @Override
    public Map<String, String> buildStationHeaders() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("WorkOrderCode", workOrderCode);
        params.put("Content", binding.etContent.getText().toString());
        params.put("ImageUrl", imageUrls.toString());
        return params;
    }

    /**
     * Called back from the presenter once it has upload credentials for a file; the upload itself
     * is done in `uploadImage`.
     */
    @Override
    public void uploadStationImage(File file, QiniuBean jdBean, String token) {
        uploadImage(file, jdBean, token);
    }

    /**
     * Values passed in by the caller seed the category ids, names and order code; missing extras
     * keep the empty-string defaults.
     */
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("ProductCategoryId")) {
            productCategoryId = getIntent().getStringExtra("ProductCategoryId");
        }
        if (getIntent().hasExtra("QuestionCategoryId")) {
            questionCategoryId = getIntent().getStringExtra("QuestionCategoryId");
        }
        if (getIntent().hasExtra("ProductName")) {
            productName = getIntent().getStringExtra("ProductName");
        }
        if (getIntent().hasExtra("QuestionName")) {
            questionName = getIntent().getStringExtra("QuestionName");
        }
        if (getIntent().hasExtra("WorkOrderCode")) {
            workOrderCode = getIntent().getStringExtra("WorkOrderCode");
        }
    }

    /**
     * Request 100 returns from the product/question chooser; 8001 and 8002 return from the camera
     * and the gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 产品-问题选择完成
            case 100:
                if (data == null) {
                    break;
                }
                // Only the keys present in the result replace the current values, so a chooser
                // that returns only a product keeps the previous question id and name.
                if (data.hasExtra("ProductCategoryId")) {
                    productCategoryId = data.getStringExtra("ProductCategoryId");
                }
                if (data.hasExtra("QuestionCategoryId")) {
                    questionCategoryId = data.getStringExtra("QuestionCategoryId");
                }
                if (data.hasExtra("ProductName")) {
                    productName = data.getStringExtra("ProductName");
                }
                if (data.hasExtra("QuestionName")) {
                    questionName = data.getStringExtra("QuestionName");
                }
                if (StringUtils.isEmpty(questionName)) {
                    binding.tvProductName.setText(productName);
                } else {
                    binding.tvProductName.setText(productName + "-" + questionName);
                }
                break;
            // 拍照完成
            case 8001:
                // A cancelled capture leaves `photoPath` pointing at a file that was never
                // written, so it is ignored here.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The photo is put into the slot only when `BitmapUtils.isFileWithinLimit` accepts
                // the file at `photoPath`; otherwise the user is told to check storage.
                if (BitmapUtils.isFileWithinLimit(photoPath, 600)) {
                    handlePickedImage(photoPath, null);
                } else {
                    ToastUtils.showToastIfNotNull(context, "拍照失败，请检查存储状况");
                }
                break;
            // 选择相册完成
            case 8002:
                // The picked image arrives as a content URI in the result data, not in
                // `photoPath`. Any exception while converting it is swallowed, so the slot stays
                // unchanged.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                try {
                    handlePickedImage(null, data.getData());
                } catch (Exception ex) {
                    // ignore.
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // 选择站点
            case R.id.iv_station:
                binding.etStation.showDropDown();
                break;
            // 产品-问题选择（二级）
            case R.id.rl_product:
                Intent intent = new Intent(context, ChooseProductActivity.class);
                intent.putExtra("input_type_product", 1);
                startActivityForResult(intent, 100);
                break;
            // 提交
            case R.id.btn_submit:
                // A tap while an upload or request is in flight is dropped.
                if (!canSubmit) {
                    break;
                }
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `locationClient` is only created for page type 1, hence the null check.
        if (null != locationClient) {
            locationClient.stop();
        }
    }

    @Override
    protected void initData() {

        bindClickListeners();

        // The product, station and phone rows are shown only for a new order; the other modes send
        // only text and images.
        if (pageType == 1) {
            binding.rlProduct.setVisibility(View.VISIBLE);
            binding.rlStation.setVisibility(View.VISIBLE);
            binding.llPhone.setVisibility(View.VISIBLE);
        }
        // 问题类设置
        if (StringUtils.isEmpty(questionName)) {
            binding.tvProductName.setText(productName);
        } else {
            binding.tvProductName.setText(productName + "-" + questionName);
        }
        binding.etPhone.setText(MyApplication.getInstance().getUserInfo().getAccountMobile());
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the live character count against 200; this listener only displays the
                // count.
                binding.tvCount.setText(editable.length() + "/200");
            }
        });
        // 站点设置
        stationAdapter = new StationSpinnerAdapter(stationNames, context);
        // The adapter holds the same `stationNames` list that `showStationDetails` fills later, so
        // `notifyDataSetChanged` there is enough to refresh the drop-down.
        binding.etStation.setAdapter(stationAdapter);
        // 图片设置
        picList.add(new SuggestBean());
        // The list starts with one empty slot so the grid always has an add tile to tap.
        picAdapter = new SuggestAdapter(context, picList);
        binding.rlPictureSuccess.setLayoutManager(new GridLayoutManager(context, 3));
        binding.rlPictureSuccess.setAdapter(picAdapter);
        // The tapped slot index is stored first, because the picked image is written back to
        // `picList.get(selectedPicIndex)` when the result arrives.
        picAdapter.setListener(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedPicIndex = index;
                showPicSourceDialog();
            }
        });
        if (pageType == 1) {
            //初始化定位
            locationClient = new LocationClient(getApplicationContext());
            //注册监听函数
            locationClient.registerLocationListener(locationListener);
            // Location starts only after the location permissions are granted; the listener then
            // triggers the nearby-station load.
            requestLocationPermission();
        }
    }

    /**
     * Fields for a follow-up message on an existing order; the text goes under "Message" instead
     * of "Content".
     */
    @Override
    public Map<String, String> buildStationForm() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("WorkOrderCode", workOrderCode);
        params.put("Message", binding.etContent.getText().toString());
        params.put("ImageUrl", imageUrls.toString());
        return params;
    }

    /**
     * Handled the same way as the other result callbacks: finish on success, otherwise show the
     * server message.
     */
    @Override
    public void showStationError(ResponseBooleanBean result) {
        if (result.isExcuteResult()) {
            finish();
        } else {
            ToastUtils.showToastIfNotNull(context, result.getExcuteMsg());
        }
    }

    // 打开相机
    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing if no app on the device handles image capture.
        if (openCameraIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoDir = BitmapUtils.getPhotoDir(context);
            String photoName = System.currentTimeMillis() + ".jpg";
            File photoFile = new File(photoDir, photoName);
            // The target file is named by the current time in milliseconds, e.g.
            // 1700000000000.jpg, inside the directory from `BitmapUtils.getPhotoDir`.
            photoPath = photoFile.getAbsolutePath();
            Uri mImageCaptureUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mImageCaptureUri = FileProvider.getUriForFile(context,
                        "com.brirafen.jd.courier.fileprovider", photoFile);
            } else {
                mImageCaptureUri = Uri.fromFile(photoFile);
            }
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(openCameraIntent, 8001);
        }
    }

    // 请求相机权限
    private void requestCameraPermission(final boolean openCamera) {
        // The camera permission is requested for both sources; `openCamera` true goes to the
        // camera, false goes to the gallery.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(permission.CAMERA)
                .subscribe(new BooleanObserver() {
                    @Override
                    public void onNext(Boolean granted2) {
                        if (granted2) {
                            if (openCamera) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        } else {
                            ToastUtils.showToastIfNotNull(context, "相机不可用，请允许拍照");
                        }

                    }
                });
    }

    /**
     * Validates the input, then gets storage permission before uploading. Text is always required.
     * For a new order, the station name must match a loaded station and the phone number must pass
     * `isValidPhone`.
     */
    private void submit() {
        // 判空
        if (StringUtils.isEmpty(binding.etContent.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "内容不能为空");
            return;
        }
        if (pageType == 1) {
            // 站点校验
            boolean isStationExist = false;
            for (int i = 0; i < stationNames.size(); i++) {
                if (StringUtils.isEqual(binding.etStation.getText().toString(), stationNames.get(i))) {
                    isStationExist = true;
                    break;
                }
            }
            if (!isStationExist) {
                ToastUtils.showToastIfNotNull(context, "此站点名称不存在");
                return;
            }
            // 手机号校验
            if (!StringUtils.isValidPhone(binding.etPhone.getText().toString())) {
                ToastUtils.showToastIfNotNull(context, "联系人号码不合法");
                return;
            }
        }

        // Storage read/write permission is needed before the picked files are read for upload; if
        // it is refused, nothing is sent and `canSubmit` stays true.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new BooleanObserver() {

                    @Override
                    public void onNext(Boolean granted2) {
                        if (granted2) {
                            // Only slot 0 is checked: slots fill from the front, so an empty first
                            // slot means no images. Otherwise the upload chain starts at index 0
                            // with a cleared URL buffer.
                            if (picList.size() > 0 && StringUtils.isNotEmpty(picList.get(0).getPicUrl())) {
                                canSubmit = false;
                                uploadIndex = 0;
                                imageUrls.setLength(0);
                                getPresenter().uploadFile(new File(picList.get(0).getPicUrl()));
                                return;
                            }
                            // 无图片
                            canSubmit = false;
                            // No images to upload, so the request matching the page type is sent
                            // directly.
                            switch (pageType) {
                                case 1:
                                    getPresenter().submitWorkOrder();
                                    break;
                                case 2:
                                    getPresenter().resubmitWorkOrder();
                                    break;
                                case 3:
                                    getPresenter().addMessage();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtils.showToastIfNotNull(context, "您拒绝授权读取文件权限，上传数据失败");
                        }

                    }
                });

    }

    private void bindClickListeners() {
        binding.btnSubmit.setOnClickListener(this);
        binding.ivStation.setOnClickListener(this);
        binding.rlProduct.setOnClickListener(this);
    }

    /**
     * 选择相册
     */
    private void openGallery() {
        // A target file and `photoPath` are also prepared here, but the gallery result is read
        // from the returned URI in `onActivityResult`.
        File photoDir = BitmapUtils.getPhotoDir(context);
        String photoName = System.currentTimeMillis() + ".jpg";
        File photoFile = new File(photoDir, photoName);
        photoPath = photoFile.getAbsolutePath();
        Intent mGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // As with the camera, a content URI with grant flags is used from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mGallery.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                    "com.brirafen.jd.courier.fileprovider", photoFile));
            mGallery.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mGallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(mGallery, 8002);
    }

    /**
     * 处理从相册或相机返回的图片
     */
    private void handlePickedImage(String path, Uri uri) {
        // 拍照返回时，直接使用路径，相册返回时，将uri转化为文件路径
        if (StringUtils.isNotEmpty(path)) {
            // A camera result fills the slot from the file path. A gallery URI is converted to a
            // file first, and if that conversion returns null the slot stays empty.
            picList.get(selectedPicIndex).setPicUrl(path);
        } else if (uri != null) {
            File f = UriUtils.uriToFile(uri, context);
            if (f != null) {
                picList.get(selectedPicIndex).setPicUrl(f.getAbsolutePath());
            }
        }
        // 新增图片
        if (picList.size() < 4 && selectedPicIndex == picList.size() - 1) {
            // A new empty slot is added only when the last slot, the add tile, was filled and
            // there are fewer than four entries. Four slots is the cap, so at most four images can
            // be chosen.
            picList.add(new SuggestBean());
        }
        picAdapter.notifyDataSetChanged();
    }

    private List<String> pickerItems = new ArrayList<>();

    private void showPicSourceDialog() {
        // The picker is built once and reused, which also keeps `pickerItems` from being filled
        // twice.
        if (pickerView == null) {
            pickerItems.add("拍照");
            pickerItems.add("从相册选择");
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // `options1` is the position in `pickerItems`: 0 is the camera, 1 is the
                    // gallery.
                    switch (options1) {
                        // 拍照
                        case 0:
                            requestCameraPermission(true);
                            break;
                        // 选择相册
                        case 1:
                            requestCameraPermission(false);
                            break;
                        default:
                            break;
                    }
                }
            });
            builder.setTitleText("获取图片方式");
            pickerView = builder.build();
            pickerView.setPicker(pickerItems);
        }
        pickerView.show();
    }

    /**
     * 定位SDK监听函数
     */
    private class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Drops a fix that arrives after the activity is no longer valid, so the presenter and
            // views are not touched.
            if (isActivityInvalid()) {
                return;
            }
            // Coordinates are taken only from a fix that includes an address; otherwise they stay
            // at their previous values, 0.0 at first.
            if (location != null && location.hasAddr()) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationClient.stop();
            }
            // Stations are loaded after every callback, with or without a usable fix, and the
            // client is stopped, so location runs once per screen.
            getPresenter().loadNearbyStations();
            locationClient.stop();
        }

    }

    /**
     * The address is requested because the listener only accepts fixes that have one; coordinates
     * come back in Baidu's BD09ll system.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("BD09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(permission.ACCESS_COARSE_LOCATION,
                permission.ACCESS_FINE_LOCATION)
                .subscribe(new BooleanObserver() {

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            startLocation();
                        } else {
                            ToastUtils.showToastIfNotNull(context, "请开启定位权限，再点击搜索");
                        }
                    }
                });
    }

    /**
     * Uploads one file, then advances the chain. Example with four filled slots: the URLs are
     * appended as "u1", ",u2", ",u3", ",u4", giving "u1,u2,u3,u4". `uploadIndex` then reaches 4,
     * which equals `picList.size()`, and the final request is sent.
     */
    private void uploadImage(File path, final QiniuBean token, String prefix) {
        UploadManager.getInstance().upload(path, token, prefix,
                new UploadManager.UploadCallback() {

                    @Override
                    public void onSuccess(String msg) {
                        // The callback path that finishes the screen right after showing the
                        // message, without waiting for a presenter result.
                        ToastUtils.showSingleToast(context, msg);
                        hideStationLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Lets the user tap submit again after a failed upload.
                        setStationSaving(false);
                    }

                    @Override
                    public void onUploaded(String imageUrl) {
                        // An empty URL ends the chain with no request sent, and `canSubmit` stays
                        // false.
                        if (!StringUtils.isEmpty(imageUrl)) {
                            imageUrls.append(imageUrl);
                            uploadIndex++;
                            // Every slot has been uploaded, so the request matching the page type
                            // is sent with the joined URLs.
                            if (uploadIndex >= picList.size()) {
                                switch (pageType) {
                                    case 1:
                                        getPresenter().submitWorkOrder();
                                        break;
                                    case 2:
                                        getPresenter().resubmitWorkOrder();
                                        break;
                                    case 3:
                                        getPresenter().addMessage();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // The separator is written before the next slot is inspected,
                                // whether or not that slot holds an image.
                                imageUrls.append(",");
                                // A filled next slot continues the chain; an empty one is the add
                                // tile, so the request is sent instead.
                                if (StringUtils.isNotEmpty(picList.get(uploadIndex).getPicUrl())) {
                                    getPresenter().uploadFile(new File(picList.get(uploadIndex).getPicUrl()));
                                } else {
                                    // 无图片
                                    switch (pageType) {
                                        case 1:
                                            getPresenter().submitWorkOrder();
                                            break;
                                        case 2:
                                            getPresenter().resubmitWorkOrder();
                                            break;
                                        case 3:
                                            getPresenter().addMessage();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }


}
