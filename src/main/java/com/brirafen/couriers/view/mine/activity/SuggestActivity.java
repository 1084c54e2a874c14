/*
 * Lets a user write feedback text with up to three pictures. It is sent as a new feedback entry,
 * or as a reply to an existing one when the screen is opened with a "suggest" extra. Picture slots
 * live in suggestList and are shown in a three-column grid. Tapping a slot records its index and
 * asks for camera or gallery, and the activity result stores the chosen file path in that slot. On
 * submit, pictures are uploaded one at a time from slot 0, and each returned URL is appended to
 * picUrls. When no pictures remain, the presenter sends the feedback or the reply. getHeaders and
 * getUploadParams expose the text and picUrls as request parameters.
 */
package com.brirafen.couriers.view.mine.activity;

import com.bigkoo.pickerview.OptionsPickerView;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brirafen.couriers.adapter.SuggestAdapter;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.binding.ActivitySuggestBinding;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.listener.IndexListener;
import com.brirafen.couriers.contract.AvatarPresenter;
import com.brirafen.couriers.contract.UploadView;
import com.brirafen.couriers.presenter.FileUploadPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BitmapUtils;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.UploadManager;
import com.brirafen.couriers.util.UriUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseVBActivity<ActivitySuggestBinding, UploadView, AvatarPresenter<UploadView>> implements UploadView {

    /**
     * Picture slots. initData adds one empty slot, and each picked image adds another until the
     * list holds three.
     */
    private List<SuggestBean> suggestList = new ArrayList<>();
    private SuggestAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Slot the next picked image goes into; the adapter's index callback sets it before the picker
     * opens.
     */
    private int selectedIndex = 0;
    /**
     * Index of the slot whose upload is running. It returns to 0 only when an upload yields an
     * empty URL.
     */
    private int uploadIndex = 0;
    /**
     * File the camera writes to. It is set before the camera starts because the camera result is
     * read from this path.
     */
    private String picturePath;
    /**
     * Comma-joined URLs of the uploaded pictures, built in slot order while the upload chain runs.
     */
    private StringBuffer picUrls = new StringBuffer();
    /**
     * getUploadParams dereferences this, so that map can only be built when the screen was opened
     * with the extra.
     */
    private SuggestBean suggestBean = null;
    /**
     * Stops a second submit while one is running. It is set to false when sending starts and back
     * to true by the result callbacks or a failed upload.
     */
    boolean canSubmit = true;

    private OptionsPickerView pickerView;
    private List<String> pickOptions = new ArrayList<>();

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Whether this extra is present decides the path at submit time: sendFeedback when it is
        // absent, sendReply when it is present.
        if (getIntent().hasExtra("suggest")) {
            suggestBean = (SuggestBean) getIntent().getSerializableExtra("suggest");
        }
    }

    /**
     * Both picker options request CAMERA first. If it is denied, neither camera nor gallery opens
     * and only a toast is shown.
     */
    private void checkCameraPermission(final boolean fromCamera) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean result) {
                if (result) {
                    if (fromCamera) {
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

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take pictures, nothing starts and picturePath keeps its previous value.
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            File cacheDir = BitmapUtils.getCacheDir(context);
            // The millisecond timestamp puts each capture into a new file in the cache directory.
            String fileName = System.currentTimeMillis() + ".jpg";
            File photoFile = new File(cacheDir, fileName);
            picturePath = photoFile.getAbsolutePath();
            Uri uri;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //大于7.0使用此方法
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);////Intent.FLAG_GRANT_READ_URI_PERMISSION 授予uri
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                //FileProvider 是一个 ContentProvider
                uri = FileProvider.getUriForFile(context, "com.brirafen.jd.courier.fileprovider", photoFile);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            //指定图片输出地址
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, 8001);
        }
    }

    private void bindClicks() {
        binding.submitButton.setOnClickListener(this);
        binding.suggestBackImage.setOnClickListener(this);
        binding.suggestRightLayout.setOnClickListener(this);
    }

    private void openGallery() {
        File cacheDir = BitmapUtils.getCacheDir(context);
        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = new File(cacheDir, fileName);
        // picturePath is updated here too, but the 8002 result branch reads the image from the Uri
        // in the result intent instead.
        picturePath = photoFile.getAbsolutePath();
        Intent selectIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The output Uri and grants are attached only from Android 7.0; below that the pick intent
        // carries no output location.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //大于7.0使用此方法
            Uri uriForFile = FileProvider.getUriForFile(context, "com.brirafen.jd.courier.fileprovider", photoFile);
            selectIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            selectIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            selectIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(selectIntent, 8002);
    }

    /**
     * A non-empty path wins. Otherwise the Uri is resolved to a file, and if that gives null the
     * slot is left unchanged. A new slot is added even when an existing picture was replaced.
     * Example: replacing A in [A, empty] gives [A2, empty, empty]; with three slots already,
     * nothing is added.
     */
    private void handleImageResult(String path, Uri uri) {
        if (StringUtils.isNotEmpty(path)) {
            suggestList.get(selectedIndex).setPicUrl(path);
        } else {
            if (uri != null) {
                File file = UriUtils.uriToFile(uri, context);
                if (file != null) {
                    suggestList.get(selectedIndex).setPicUrl(file.getAbsolutePath());
                }
            }
        }
        if (suggestList.size() < 3) {
            suggestList.add(new SuggestBean());
        }
        adapter.notifyDataSetChanged();
    }

    private void showImageSourceDialog() {
        // Built once on first use. The options are added only inside this branch, so later calls
        // reuse the same two entries without duplicates.
        if (pickerView == null) {
            pickOptions.add("拍照");
            pickOptions.add("从相册选择");

            OptionsPickerView.Builder pickerBuilder = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View v) {
                    // Option 0 is the camera and option 1 the gallery, in the order they were
                    // added to pickOptions.
                    switch (option1) {
                        case 0: {
                            checkCameraPermission(true);
                        }
                        break;
                        case 1: {
                            checkCameraPermission(false);
                        }
                        break;
                    }
                }
            });
            pickerBuilder.setTitleText("获取图片方式");
            pickerView = pickerBuilder.build();
            pickerView.setPicker(pickOptions);
        }
        pickerView.show();
    }

    @Override
    protected String getTitleText() {
        // The title is written into suggestTitleText in initData.
        return null;
    }

    @Override
    protected void initData() {
        bindClicks();
        binding.suggestTitleText.setText("意见反馈");
        // The first empty slot must exist before the adapter is built, because the picker result
        // writes into suggestList.get(selectedIndex).
        suggestList.add(new SuggestBean());
        adapter = new SuggestAdapter(context, suggestList);
        // Three columns, matching the three-slot limit in handleImageResult.
        binding.pictureRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        binding.pictureRecycler.setAdapter(adapter);
        adapter.setListener(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex = index;
                showImageSourceDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.btn_submit) {
            // Empty text blocks the submit before any permission is requested, even if pictures
            // were chosen.
            if (StringUtils.isEmpty(binding.contentEdit.getText().toString())) {
                ToastUtils.showToastIfNotNull(context, "内容不能为空");
                return;
            }
            // While this is false, clicks are ignored without a message, so a second tap cannot
            // start a second upload chain.
            if (canSubmit) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new BooleanObserver() {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            // Only slot 0 decides whether uploading starts; the upload callback
                            // then walks the remaining slots in order.
                            if (suggestList.size() > 0 && StringUtils.isNotEmpty(suggestList.get(0).getPicUrl())) {
                                canSubmit = false;
                                getPresenter().uploadPicture(new File(suggestList.get(0).getPicUrl()));
                            } else {
                                if (suggestBean == null) {
                                    getPresenter().sendFeedback();
                                } else {
                                    getPresenter().sendReply();
                                }
                                canSubmit = false;
                            }
                        } else {
                            // canSubmit is still true here, so tapping again retries the
                            // permission request.
                            ToastUtils.showToastIfNotNull(context, "您拒绝授权读取文件权限，上传数据失败");
                        }
                    }
                });
            }
        } else if (i == R.id.iv_suggest_back) {
            finish();
        } else if (i == R.id.rl_suggest_right) {
            startActivity(new Intent(context, FeedbackListActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8001:
                //拍照
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The captured file must pass BitmapUtils.isValidImageSize with 600. Otherwise
                // only a toast is shown and the slot is left unchanged.
                if (BitmapUtils.isValidImageSize(picturePath, 600)) {
                    handleImageResult(picturePath, null);
                } else {
                    ToastUtils.showToastIfNotNull(context, "拍照失败，请检查存储状况");
                }
                break;
            case 8002:
                //从相册选取
                if (resultCode != RESULT_OK) {
                    return;
                }
                // If the result intent is null, or resolving the Uri throws, the exception is
                // swallowed and the slot keeps its old picture.
                try {
                    Uri uri = data.getData();
                    handleImageResult(null, uri);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count badge is refreshed on first start and again when
        // returning from FeedbackListActivity.
        getPresenter().loadTotalCount();
    }

    @Override
    public AvatarPresenter<UploadView> createPresenter() {
        return new FileUploadPresenter(context);
    }


    @Override
    protected ActivitySuggestBinding createContentBinding() {
        return ActivitySuggestBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // show() is skipped when the dialog is already up, so repeated loading calls open it only
        // once.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUploadResult(ResponseBooleanBean result) {
        // Submit is re-enabled, the server message is shown, and the screen closes.
        canSubmit = true;
        ToastUtils.showToastIfNotNull(context, result.getExcuteMsg());
        finish();
    }

    @Override
    public void uploadFile(File file, QiniuBean data, String key) {
        // Passes the file, upload data and key to uploadImage, which drives the chain.
        uploadImage(file, data, key);
    }

    @Override
    public void showTotalCount(TotalCountBean result) {
        // A null result, or a count of zero or less, hides the badge.
        if (result != null && result.getTotalCount() > 0) {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(String.valueOf(result.getTotalCount()));
        } else {
            binding.countText.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Station parameters plus the typed text and the joined picture URLs. picUrls is read at
        // call time; the upload chain sends only after its last append.
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("Suggest", binding.contentEdit.getText().toString());
        params.put("PicUrl", picUrls.toString());
        return params;
    }

    //以下为上传图片时的处理
    private void uploadImage(File file, QiniuBean data, String key) {
        UploadManager.getInstance().upload(file, data, key, new UploadManager.UploadCallback() {
            @Override
            public void onUploaded(String picUrl) {
                // An empty URL ends the chain here. No request is sent, and the upload state and
                // canSubmit are reset so that the next submit starts again from the first slot.
                if (StringUtils.isEmpty(picUrl)) {
                    picUrls.setLength(0);
                    uploadIndex = 0;
                    canSubmit = true;
                }
                if (!StringUtils.isEmpty(picUrl)) {
                    picUrls.append(picUrl);
                    // Example with slots [A, B, empty]: A's URL sets uploadIndex to 1, a comma is
                    // added, and B is uploaded. B's URL sets it to 2 and another comma is added.
                    // Slot 2 is empty, so the request goes out with "urlA,urlB,". With [A, B, C],
                    // the third callback sets uploadIndex to 3, equal to the size, and sends
                    // "urlA,urlB,urlC".
                    uploadIndex++;
                    if (uploadIndex >= suggestList.size()) {
                        if (suggestBean == null) {
                            getPresenter().sendFeedback();
                        } else {
                            getPresenter().sendReply();
                        }
                    } else {
                        picUrls.append(",");
                        // Each slot is uploaded only after the previous slot's URL has arrived.
                        if (StringUtils.isNotEmpty(suggestList.get(uploadIndex).getPicUrl())) {
                            getPresenter().uploadPicture(new File(suggestList.get(uploadIndex).getPicUrl()));
                        } else {
                            if (suggestBean == null) {
                                getPresenter().sendFeedback();
                            } else {
                                getPresenter().sendReply();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Shows the message, closes the loading dialog, and closes the screen.
                ToastUtils.showSingleToast(context, msg);
                hideLoading();
                finish();
            }

            @Override
            public void onFailure(String message) {
                // A failure is handled like an empty URL, which resets the chain and re-enables
                // submit.
                onUploaded("");
            }

        });
    }

    @Override
    public Map<String, String> getUploadParams() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("MsgContent", binding.contentEdit.getText().toString());
        // suggestBean must be non-null here. Without the "suggest" extra this line throws a
        // NullPointerException.
        params.put("SuggestId", String.valueOf(suggestBean.getSuggestId()));
        params.put("PicUrl", picUrls.toString());
        return params;
    }

    @Override
    public void setUploading(boolean uploading) {
        // The uploading flag is not read: any call re-enables submit and closes the screen.
        canSubmit = true;
        finish();
    }
}
