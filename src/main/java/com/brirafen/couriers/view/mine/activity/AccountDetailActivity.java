/*
 * Runs the courier account screen: a row list of IconItem values, avatar replacement, real-name
 * status routing and logout. Tapping the image opens a two-option picker and requests the camera
 * permission, then launches the camera (8001) or the gallery (8002). onActivityResult passes a
 * file path or Uri to handleImageResult, which asks the presenter to upload. uploadHeadImgFile and
 * uploadHeadImage send the file through UploadManager, and showHeadImgUpdated writes the new image
 * URL into the application's UserInfo, the user cache and the screen. photoPath is shared between
 * the launch methods and onActivityResult, and iconItems is shared between the adapter and
 * showUserInfo.
 */
package com.brirafen.couriers.view.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.AccountDetailBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.contract.AvatarView;
import com.brirafen.couriers.contract.UserProfileView;
import com.brirafen.couriers.presenter.ProfilePresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BitmapUtils;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.UploadManager;
import com.brirafen.couriers.util.UriUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.bigkoo.pickerview.OptionsPickerView;
import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseVBActivity<AccountDetailBinding, UserProfileView, AvatarView<UserProfileView>> implements UserProfileView, View.OnClickListener {

    /**
     * Backing list of the adapter. showProfileIcons refills it in place so the adapter's reference
     * stays valid, and showUserInfo edits rows 0 to 4 by index.
     */
    private List<IconItem> iconItems = new ArrayList<>();
    private BaseRecyclerAdapter<IconItem> iconAdapter;

    private LoadingDialog loadingDialog;

    private OptionsPickerView photoPicker;
    private List<String> pickOptions = new ArrayList<>();
    /**
     * Target file path, set when the camera or gallery is launched and read back in
     * onActivityResult for request 8001.
     */
    private String photoPath;

    /**
     * Does nothing when no app handles image capture. The photo goes to a fixed file name in the
     * photo directory, so each capture overwrites the previous one.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            File dir = BitmapUtils.getPhotoDir(mContext);
            File image = new File(dir, "头像.jpg");
            photoPath = image.getAbsolutePath();
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", image);
            } else {
                imageUri = Uri.fromFile(image);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 8001);
        }
    }

    /**
     * The camera permission gates both choices. go2Camera picks the camera when true and the
     * gallery when false, and a denial only shows a toast.
     */
    private void checkCameraPermission(boolean go2Camera) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new BooleanObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            if (go2Camera) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        } else {
                            ToastUtils.showToastIfNotNull(mContext, "相机不可用，请在设置中关掉投柜拍照");
                        }
                    }
                });

    }

    /**
     * Static, so the 2000 ms window is shared by every instance of this activity.
     */
    private static long lastClickTime;

    /**
     * lastClickTime is updated on every call, including rejected ones, so steady taps less than 2
     * s apart keep being rejected. Example: taps at 10000 and 11500 ms give 1500 < 2000, so the
     * call returns true. The first call after launch sees lastClickTime 0 and returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD < 2000;
    }

    private void openGallery() {
        File dir = BitmapUtils.getPhotoDir(mContext);
        File image = new File(dir, "头像.jpg");
        photoPath = image.getAbsolutePath();
        // ACTION_PICK returns the chosen image's Uri in the result data. The photoPath set above
        // is not used for request 8002, because onActivityResult passes a null path.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", image));
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(photoPickerIntent, 8002);
    }

    /**
     * A non-empty path takes priority over the Uri, and the Uri is turned into a File by UriUtils
     * first. With neither, no upload starts.
     */
    private void handleImageResult(String photoPath, Uri uri) {
        if (StringUtils.isNotEmpty(photoPath)) {
            getPresenter().uploadAvatarFile(new File(photoPath));
        } else if (uri != null) {
            getPresenter().uploadAvatarFile(UriUtils.uriToFile(uri, mContext));
        }
    }

    /**
     * 初始化选择拍照或相册的选项列表
     */
    private void initPhotoPicker() {
        // Option index 0 is the camera and index 1 is the gallery; onOptionsSelect relies on this
        // order.
        pickOptions.add("拍照");
        pickOptions.add("从相册选择");
        OptionsPickerView.Builder pickerBuilder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (options1) {
                    case 0: {
                        checkCameraPermission(true);
                        break;
                    }
                    case 1: {
                        checkCameraPermission(false);
                        break;
                    }
                }
            }
        });
        pickerBuilder.setTitleText("获取图片方式");
        photoPicker = pickerBuilder.build();
        photoPicker.setPicker(pickOptions);
    }

    /**
     * On success, the presenter gets bean.getFilePath() rather than the path passed to the
     * callback. On failure, only the loading dialog is hidden.
     */
    private void uploadHeadImage(File uploadFile, QiniuBean bean, String uploadToken) {
        UploadManager.getInstance().upload(uploadFile, bean, uploadToken, new UploadManager.UploadCallback() {
            @Override
            public void onFailure(String qiniuFilePath) {
                hideProfileLoading();
            }

            @Override
            public void onSuccess(String qiniuFilePath) {
                getPresenter().showAvatarUrl(bean.getFilePath());
            }
        });

    }

    @Override
    public void showHeadImgUpdated(UpdateHeadImgResult resultBean) {
        // A null result returns without touching the cached user or the screen.
        if (resultBean == null) {
            return;
        }

        // On success, the new URL is written into the application's UserInfo, saved through
        // UserCacheManager and re-rendered by showUserInfo.
        if (resultBean.isExcuteResult()) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            userInfo.setHeadImg(resultBean.getHeadImgUrl());
            MyApplication.getInstance().userInfo = userInfo;
            UserCacheManager.saveUserInfo(userInfo);
            showUserInfo(userInfo);
        }
        // The default success text is shown only when the server message is empty. Otherwise the
        // server message is shown, for success and failure alike.
        if (resultBean.isExcuteResult() && StringUtils.isEmpty(resultBean.getExcuteMsg())) {
            ToastUtils.showToastIfNotNull(this.mContext, "更新头像成功");
        } else {
            ToastUtils.showToastIfNotNull(this.mContext, resultBean.getExcuteMsg());
        }
    }

    @Override
    public void showProfileLoading() {
        // One dialog is created lazily and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProfileLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public AvatarView<UserProfileView> createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected AccountDetailBinding createContentBinding() {
        return AccountDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showAuthenticationStatus(boolean isNeedResultPage,
                                         UserIsAuthenticationBean accountStatusBean) {
        // Loading is hidden before the null check, so a null result still dismisses the dialog.
        this.hideProfileLoading();
        if (accountStatusBean == null) {
            return;
        }

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            // The status is stored as text, e.g. 1 becomes "1", which is the form showUserInfo
            // compares against.
            userInfo.setAccountStatus("" + accountStatusBean.getAccountStatus());
            UserCacheManager.saveUserInfo(userInfo);
            userInfo.setAccountStatus("" + accountStatusBean.getAccountStatus());
            MyApplication.getInstance().userInfo = userInfo;
            showUserInfo(userInfo);
        }

        // Statuses 4 and 5 open AuthenticationActivity for result 3000. Any other status opens
        // AuthResultActivity with the name, id card, remark and status as extras.
        if (isNeedResultPage) {
            int mPage = accountStatusBean.getAccountStatus();
            if (mPage == 4 || mPage == 5) {
                startActivityForResult(new Intent(this, AuthenticationActivity.class), 3000);
            } else {
                startActivity(new Intent(mContext, AuthResultActivity.class)
                        .putExtra("name", accountStatusBean.getRealName())
                        .putExtra("idCard", accountStatusBean.getIdCard())
                        .putExtra("failContent", accountStatusBean.getRemark())
                        .putExtra("page", accountStatusBean.getAccountStatus()));
            }
        }
    }

    @Override
    public void uploadHeadImgFile(File updateFile, QiniuBean bean, String uploadToken) {
        // With a null bean nothing is uploaded, so loading is hidden here instead of in the upload
        // callbacks.
        if (bean != null) {
            uploadHeadImage(updateFile, bean, uploadToken);
        } else {
            hideProfileLoading();
        }
    }

    @Override
    public void showProfileIcons(List<IconItem> iconItemList) {
        // A null list is ignored, and in that case the avatar picker is not requested.
        if (iconItemList != null) {
            this.iconItems.clear();
            this.iconItems.addAll(iconItemList);
            iconAdapter.notifyDataSetChanged();
            getPresenter().showAvatarPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8001: {
                // A cancelled capture uploads nothing.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The captured file must pass compressImage (called with 600) before upload; a
                // false result shows a storage-failure toast instead.
                if (BitmapUtils.compressImage(photoPath, 600)) {
                    handleImageResult(photoPath, null);
                } else {
                    ToastUtils.showToastIfNotNull(mContext, "拍照失败，请检查存储状况");
                }
                break;
            }
            case 8002: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // If data is null, data.getData() throws and the catch silently drops the result.
                try {
                    Uri uri = data.getData();
                    handleImageResult(null, uri);
                } catch (Exception e) {
                    // a picked image that cannot be read is ignored
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Logout order: remove the push alias while user info still exists, open
            // LoginActivity, finish every other activity, then clear the cache and the in-memory
            // user. getAccountId must return numeric text, because Integer.parseInt throws
            // otherwise.
            case R.id.cancel_login: {
                if (MyApplication.getInstance().getUserInfo() != null) {
                    JPushInterface.deleteAlias(mContext, Integer.parseInt(MyApplication.getInstance().getUserInfo().getAccountId()));
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                ActivityCollector.getInstance().finishAllExcept(LoginActivity.class);
                UserCacheManager.clear();
                MyApplication.getInstance().userInfo = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the presenter's avatar loading flag each time the screen returns to the
        // foreground, for example after the camera or gallery.
        getPresenter().setAvatarLoading(false);
    }

    @Override
    public String getTitleText() {
        return "我的账号";
    }

    @Override
    public void initData() {
        // Row 0 shows its value in blue and every other row in gray; the right arrow follows
        // IconItem.isArrow.
        iconAdapter = new BaseRecyclerAdapter<IconItem>(mContext, iconItems, R.layout.activity_account_detail_item) {
            @Override
            protected void convert(Context context, ViewHolder viewHolder, IconItem item, int position) {
                ((ImageView) viewHolder.findView(R.id.tv_icon)).setImageResource(item.getIcon());
                viewHolder.setText2(R.id.tv_key, item.getKey());
                viewHolder.setText2(R.id.tv_value, item.getValue());
                if (position == 0) {
                    ((TextView) viewHolder.findView(R.id.tv_value)).setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                } else {
                    ((TextView) viewHolder.findView(R.id.tv_value)).setTextColor(context.getResources().getColor(R.color.color_gray2));
                }
                if (item.isArrow()) {
                    viewHolder.findView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.findView(R.id.iv_arrow_right).setVisibility(View.GONE);
                }
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 starts avatar loading, guarded by the 2 s double-click check. Row 1 opens
                // company editing only if AccountHelper.checkAccountStatus passes. Rows 4 and 5
                // open phone and password reset, and other rows do nothing.
                switch (position) {
                    case 0: {
                        if (isFastDoubleClick()) {
                            return;
                        }
                        getPresenter().setAvatarLoading(true);
                        break;
                    }
                    case 1: {
                        if (AccountHelper.checkAccountStatus(mContext)) {
                            startActivity(new Intent(mContext, EditCompanyActivity.class));
                        }
                        break;
                    }
                    case 4: {
                        startActivity(new Intent(AccountDetailActivity.this, ResetPhoneNewActivity.class));
                        break;
                    }
                    case 5: {
                        startActivity(new Intent(AccountDetailActivity.this, ResetPswWithOldActivity.class));
                        break;
                    }
                }
            }
        });
        binding.cancelLogin.setOnClickListener(this);
        getPresenter().clearAvatar();
        // The photo picker is built here, before the image click listener below can show it.
        initPhotoPicker();
        binding.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoPicker != null) {
                    photoPicker.show();
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        Log.d("UserInfoUserInfo", userInfo.getProvinceName() + userInfo.getCityName() + userInfo.getAreaName());

        // Needs at least five rows in iconItems and a non-null account status, because rows 0 to 4
        // are set by index and the status is compared with equals.
        if (userInfo != null && binding.phoneNo != null) {
            binding.userName.setText(StringUtils.isNotEmpty(userInfo.getIDCardRealName()) ? userInfo.getIDCardRealName() : userInfo.getAccountMobile());
            binding.phoneNo.setText(userInfo.getAccountMobile() == null ? "" : userInfo.getAccountMobile());
            // Row 0 reads as verified only for status "1"; its arrow is hidden when the status
            // ends with 1.
            iconItems.get(0).setValue(userInfo.getAccountStatus().equals("1") ? "已实名认证" : "前往验证");
            iconItems.get(0).setArrow(!userInfo.getAccountStatus().endsWith("1"));
            iconItems.get(1).setValue(userInfo.getExpressName());
            // The city row shows a fallback label when province and city are both empty. Otherwise
            // it joins the non-empty parts of province, city and area with no separators, e.g.
            // province A, an empty city and area C give "AC".
            if (StringUtils.isEmpty(userInfo.getProvinceName()) && StringUtils.isEmpty(userInfo.getCityName())) {
                iconItems.get(2).setValue("未获取到所属城市");
            } else {
                iconItems.get(2).setValue((StringUtils.isNotEmpty(userInfo.getProvinceName()) ? userInfo.getProvinceName() : "") + (StringUtils.isNotEmpty(userInfo.getCityName()) ? userInfo.getCityName() : "") + (StringUtils.isNotEmpty(userInfo.getAreaName()) ? userInfo.getAreaName() : ""));
            }
            iconItems.get(3).setValue(userInfo.getAccountTypeName());
            iconItems.get(4).setValue(userInfo.getAccountMobile());
            iconAdapter.notifyDataSetChanged();
            // The avatar is reloaded only for a non-empty URL, so an empty one keeps whatever
            // image is already shown.
            if (StringUtils.isNotEmpty(userInfo.getHeadImg())) {
                GlideUtils.loadWithLogo(mContext, userInfo.getHeadImg(), binding.userImage);
            }
        }
    }
}
