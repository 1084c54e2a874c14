/*
 * Shows the signed-in courier's account page, where the user can change the avatar and region,
 * check identity verification, open password change and log out. The presenter fills the rows
 * through showIconItems, which then asks for user data that arrives in showUserInfo; onResume
 * re-checks verification. Each result callback writes its change into MyApplication's cached
 * UserInfo, saves it with UserInfoDao and redraws the screen. The avatar path runs from the picker
 * through a camera permission request, then the camera or gallery result, an upload credential
 * from the presenter, the QiniuUploader transfer and finally updateHeadImg. The region picker is
 * filled from CityDao as two parallel lists indexed by the chosen province.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.mvp.contract.account.IAccountDetailPresenter;
import com.brirafen.courier.mvp.contract.account.IAccountDetailView;
import com.brirafen.courier.mvp.presenter.AccountDetailPresenter;
import com.brirafen.courier.db.dao.CityDao;
import com.brirafen.courier.db.dao.UserInfoDao;
import com.brirafen.courier.db.bean.IconItem;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.Citys;
import com.brirafen.courier.db.entity.Province;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.utils.manager.AppManager;
import com.brirafen.couriers.utils.ImageFileUtils;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.SpUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.UriUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.activity.ResetPswWithOldActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.entrance.login.LoginActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的账号 Activitys
 */
public class AccountDetailActivity extends BaseManyActivity implements View.OnClickListener, IAccountDetailView {

  @BindView( R.id.tv_user_name )
  TextView              tvUserName;
  @BindView( R.id.tv_phone_no )
  TextView              tvPhoneNo;
  @BindView( R.id.ll_title )
  LinearLayout          llTitle;
  @BindView( R.id.rv )
  RecyclerView          rv;
  @BindView( R.id.cancel_login )
  Button                cancel_login;
  @BindView( R.id.tv_user_img )
  ImageView             userImg;
  private BaseRecycleAdapter<IconItem> adapter;
  /**
   * The adapter holds this list by reference, so showIconItems and showUserInfo change it in place
   * and then call notifyDataSetChanged instead of replacing it.
   */
  private List<IconItem>  iconItems = new ArrayList<>();
  private LoadingDialog2  loadingDialog;
  /**
   * Absolute path of the capture target file; openCamera and openAlbum set it before starting the
   * external screen, and the 8001 result reads it back.
   */
  private String          imagePath;
  private OptionsPickerView photoPicker;
  private List<Province>  provinces;
  private List<Citys>     cities    = new ArrayList<>();
  /**
   * regions and regionOptions are parallel: entry i of regionOptions lists the cities of province
   * i in regions.
   */
  private List<RegionInfo>         regions        = new ArrayList<>();
  private List<List<RegionInfo>>   regionOptions  = new ArrayList<>();
  /**
   * Order matters: index 0 is the camera and index 1 the gallery, matching the switch in
   * initPhotoPicker's listener.
   */
  private List<String>    photoOptions = new ArrayList<>();
  OptionsPickerView      cityPicker;
  /**
   * Static, so every instance of this activity shares one two-second fast-click window.
   */
  private static long     lastClickTime;

  @Override
  public BasePresenter createPresenter() {
    // Delegates to initPresenter; results of getPresenter() are cast to IAccountDetailPresenter
    // throughout this class.
    return initPresenter();
  }

  public IAccountDetailPresenter<IAccountDetailView> initPresenter() {
    return new AccountDetailPresenter( this );
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_account_detail;
  }

  @Override
  public String getTitleName() {
    return "我的账号";
  }

  @Override
  public void initView() {

    adapter = new BaseRecycleAdapter<IconItem>( mContext, iconItems , R.layout.activity_account_detail_item) {
      @Override
      protected void convert(Context context, BaseViewHolder holder, IconItem item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.tv_icon);
        imageView.setImageResource(item.getIcon());
        holder.setText2(R.id.tv_key, item.getKey());
        holder.setText2(R.id.tv_value, item.getValue());
        // Only the first row, the verification status, gets the blue value colour. Both branches
        // set a colour, and both branches of the arrow check below set visibility, because
        // RecyclerView reuses row views.
        if (position == 0) {
          ((TextView) holder.getView(R.id.tv_value)).setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
        } else {
          ((TextView) holder.getView(R.id.tv_value)).setTextColor(context.getResources().getColor(R.color.color_gray2));
        }
        if (item.isArrow()) {
          holder.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
        } else {
          holder.getView(R.id.iv_arrow_right).setVisibility(View.GONE);
        }
      }
    };
    rv.setLayoutManager( new LinearLayoutManager( mContext ) );
    rv.setAdapter( adapter );
    adapter.setOnItemClickListener( new BaseRecycleAdapter.OnItemClickListener() {
      @Override
      public void onItemClick( View view , int position ) {
        // Positions follow the row order of iconItems: 0 re-checks verification with navigation
        // allowed, 2 opens the region picker, and 5 opens the password change screen; other rows
        // do nothing.
        switch (position) {
          case 0:
            // Taps that come within two seconds of the previous one are dropped, so the
            // verification request and the screen it opens are not started twice.
            if (!isFastClick()) {
              ((IAccountDetailPresenter) getPresenter()).checkAuthentication(true);
            }
            break;
          case 2:
            loadRegionData();
            break;
          case 5:
            startActivity(new Intent(AccountDetailActivity.this, ResetPswWithOldActivity.class));
            break;
          default:
            break;
        }
      }
    } );
    cancel_login.setOnClickListener(this);
    ((IAccountDetailPresenter) getPresenter()).loadIconItems();
    initPhotoPicker();
    userImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (photoPicker != null) photoPicker.e();
      }
    });
  }

  @Override
  protected void onResume() {
    // Runs on every return to this screen, including coming back from AuthenticationActivity, with
    // navigation off so the status is refreshed without opening another screen.
    super.onResume();
    ((IAccountDetailPresenter) getPresenter()).checkAuthentication(false);
  }

  @Override
  public void showUserInfo( UserInfo userInfo ) {
    // Returns early once the views are unbound, because unbind sets tvPhoneNo to null. The lines
    // below write into rows 0 to 4, so iconItems must already hold at least five items.
    if (userInfo == null || tvPhoneNo == null) return;
    tvUserName.setText( userInfo.getIDCardRealName() );
    tvPhoneNo.setText( userInfo.getAccountMobile() == null ? "" : userInfo.getAccountMobile());
    // Status "1" shows the verified text; any other status shows the prompt text, and the next
    // line turns the arrow on.
    iconItems.get(0).setValue((userInfo.getAccountStatus().equals("1") ? "已实名认证" : "前往验证"));
    iconItems.get(0).setArrow(!userInfo.getAccountStatus().endsWith("1"));
    iconItems.get(1).setValue(userInfo.getExpressName());
    // Missing names become empty strings: a province "X" with no city shows just "X", and with
    // both missing the value is empty.
    iconItems.get( 2 ).setValue( ( StringUtils.isNotEmpty( userInfo.getProvinceName() ) ? userInfo.getProvinceName() : "" )
      + ( StringUtils.isNotEmpty( userInfo.getCityName() ) ? userInfo.getCityName() : "" ) );
    iconItems.get(3).setValue(userInfo.getAccountTypeName());
    iconItems.get(4).setValue(userInfo.getAccountMobile());
    adapter.notifyDataSetChanged();
    if (StringUtils.isNotEmpty(userInfo.getHeadImg())) {
      ImageLoader.loadHeadImg( mContext , userInfo.getHeadImg() , userImg);
    }
  }

  @Override
  public void showIconItems(List<IconItem> items) {
    if(items != null){
      iconItems.clear();
      iconItems.addAll(items);
      adapter.notifyDataSetChanged();
      ((IAccountDetailPresenter) getPresenter()).loadUserInfo();
    }
  }

  @OnClick( R.id.cancel_login )
  @Override
  public void onClick( View v ) {
    switch (v.getId()) {
      case R.id.cancel_login:
        // The alias is removed before UserInfoDao and the cached user are cleared, because its id
        // comes from that cached user. The account id must be a numeric string for parseInt.
        if(MyApplication.getInstance().getUserInfo()!=null){
          JPushInterface.deleteAlias( mContext, Integer.parseInt( MyApplication.getInstance().getUserInfo().getAccountId() ) );
        }
        // Finishes every tracked activity, then opens login and wipes the stored user, the
        // preferences and the in-memory user before finishing this screen too.
        AppManager.getInstance().finishAllActivity();
        startActivity( new Intent( mContext, LoginActivity.class ) );
        UserInfoDao.deleteAll();
        SpUtils.clear( mContext );
        MyApplication.getInstance().currentUser = null;
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void showLoading() {
    // One dialog is created lazily and reused by every later call.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog2( mContext );
    }
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Returns true when less than 2000 ms have passed since the previous call, and records the time
   * either way. Calls at 10000, 11500 and 13000 ms return false, true, true, because the blocked
   * call at 11500 still moves the window.
   */
  public static boolean isFastClick() {
    long time = System.currentTimeMillis();
    boolean flag = time - lastClickTime < 2000;
    lastClickTime = time;
    return flag;
  }

  @Override
  public void onAuthStatusResult( boolean canNavigate, UserIsAuthenticationBean userIsAuthentication ) {
    hideLoading();
    if (userIsAuthentication != null) {
      UserInfo userInfo = MyApplication.getInstance().getUserInfo();
      if (userInfo != null) {
        // The status arrives as a number and is stored as its string form, so 1 becomes "1", the
        // value showUserInfo compares against.
        userInfo.setAccountStatus(userIsAuthentication.getAccountStatus() + "");
        UserInfoDao.updateUserInfo(userInfo);
        userInfo.setAccountStatus(userIsAuthentication.getAccountStatus() + "");
        MyApplication.getInstance().currentUser = userInfo;
        showUserInfo(userInfo);
      }
      // canNavigate is true only for a tap on row 0; the onResume check passes false and only
      // refreshes the display.
      if (canNavigate && userIsAuthentication != null) {
        // Statuses 4 and 5 open AuthenticationActivity with request code 3000. Every other status
        // opens AuthResultActivity with the name, ID number, remark and the status passed as
        // "page".
        switch (userIsAuthentication.getAccountStatus()) {
          case 4:
          case 5:
            startActivityForResult(new Intent(AccountDetailActivity.this, AuthenticationActivity.class), 3000);
            break;
          default:
            startActivity( new Intent( mContext, AuthResultActivity.class )
              .putExtra( "name" , userIsAuthentication.getRealName() )
                .putExtra( "idCard" , userIsAuthentication.getIdCard() )
                .putExtra( "failContent" , userIsAuthentication.getRemark() )
                .putExtra( "page" , userIsAuthentication.getAccountStatus() ));
            break;
        }

      }
    }
  }

  @Override
  public void onHeadImgUpdated(UpdateHeadImgResult result) {
    if (result != null) {
      if (result.isExcuteResult()) {
        // On success the new URL goes into the cached user, which is then saved and redrawn.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        userInfo.setHeadImg(result.getHeadImgUrl());
        MyApplication.getInstance().currentUser = userInfo;
        UserInfoDao.saveUserInfo(userInfo);
        showUserInfo(userInfo);
      }
      // The server message is shown whenever the call failed or returned text; the fixed success
      // message appears only for a success with an empty message.
      if (!result.isExcuteResult() || !StringUtils.isEmpty(result.getExcuteMsg())) {
        ToastUtils.showToast(mContext, result.getExcuteMsg());
      } else {
        ToastUtils.showToast(mContext, "更新头像成功");
      }
    }
  }

  @Override
  public void onUploadResult(File file, QiniuBean bean, String msg) {
    // A null upload credential ends the flow here and closes the loading dialog; otherwise the
    // file goes on to uploadHeadImg.
    if (bean != null) {
      uploadHeadImg(file, bean, msg);
    } else {
      hideLoading();
    }
  }

  @Override
  public void onRegionUpdated(ResponseBooleanBean responseBooleanBean, String provinceName, String citysName) {
    if (responseBooleanBean != null) {
      // Only a successful result changes the cached user; a failed one leaves the shown region as
      // it was.
      if (responseBooleanBean.isExcuteResult()) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        userInfo.setProvinceName(provinceName);
        userInfo.setCityName(citysName);
        MyApplication.getInstance().currentUser = userInfo;
        UserInfoDao.saveUserInfo(userInfo);
        showUserInfo(userInfo);
      }
    }
  }

  //***********************************图片相关**********************
  private void initPhotoPicker() {
    // Each call appends both options to photoOptions again, so this should run only once, from
    // initView.
    photoOptions.add("拍照");
    photoOptions.add("从相册选择");
    photoPicker = new OptionsPickerView.Builder( mContext, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the row index in photoOptions: 0 takes a picture and 1 picks from the
        // gallery. Both first go through the camera permission check.
        switch (options1) {
          case 0:
            checkCameraPermission(true);
            break;
          case 1:
            checkCameraPermission(false);
            break;
          default:
            break;
        }
      }
    } ).c( "获取图片方式" ).build();
    photoPicker.setPicker(photoOptions);
  }

  private void checkCameraPermission(final boolean modeCamera) {
    RxPermissions permissions = new RxPermissions(AccountDetailActivity.this);
    // The camera permission is requested in both modes, so refusing it also blocks picking from
    // the gallery.
    permissions.b(new String[]{Manifest.permission.CAMERA})
      .c(new PermissionObserver() {
        @Override
        public void onNext(Object o) {
          handlePermissionResult((Boolean) o);
        }
        public void handlePermissionResult(Boolean o) {
          if (o) {
            //申请的权限全部允许
            if (modeCamera) {
              openCamera();
            } else {
              openAlbum();
            }
          } else {
            //只要有一个权限被拒绝，就会执行
            ToastUtils.showToast(AccountDetailActivity.this.mContext, "相机不可用，请在设置中关掉投柜拍照");
          }
        }
      });
  }

  private void openCamera() {
    Intent takePhotoIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
    // Nothing happens, and no message appears, if no app can handle the capture intent.
    if (takePhotoIntent.resolveActivity(mContext.getPackageManager()) != null) {
      File path = ImageFileUtils.getImageDir(mContext);
      // Every capture reuses the same file name in the image directory, so a new photo replaces
      // the previous one.
      File photo = new File(path, "头像.jpg");
      imagePath = photo.getAbsolutePath();
      Uri imageUri;
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageUri = FileProvider.getUriForFile(mContext, "com.brirafen.jd.courier.fileprovider", photo);
      } else {
        imageUri = Uri.fromFile(photo);
      }
      takePhotoIntent.putExtra( MediaStore.EXTRA_OUTPUT, imageUri );
      // Request code 8001 sends the result to the camera branch of onActivityResult.
      startActivityForResult( takePhotoIntent, 8001 );
    }
  }

  private void openAlbum() {
    File path = ImageFileUtils.getImageDir(mContext);
    File photo = new File(path, "头像.jpg");
    imagePath = photo.getAbsolutePath();
    Intent openAlbumIntent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      openAlbumIntent.putExtra( MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile( mContext, "com.brirafen.jd.courier.fileprovider", photo ));
      openAlbumIntent.addFlags( Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
      openAlbumIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
    }
    // Request code 8002; the picked image comes back as a URI in the result data.
    startActivityForResult( openAlbumIntent, 8002 );
  }

  @Override
  public void onActivityResult( int requestCode , int resultCode , Intent data ) {
    super.onActivityResult( requestCode , resultCode , data );
    switch (requestCode) {
      case 8001:
        if (resultCode == Activity.RESULT_OK) {
          // The camera wrote to imagePath through EXTRA_OUTPUT. compressImage is called on that
          // path with 600, and the file is uploaded only when it returns true; otherwise the
          // storage toast appears.
          if (ImageFileUtils.compressImage(imagePath, 600)) {
            handleImage(imagePath, null);
          } else {
            ToastUtils.showToast(mContext, "拍照失败，请检查存储状况");
          }
        }
        break;
      case 8002:
        if (resultCode == Activity.RESULT_OK) {
          // A missing result intent, or a failure while reading its URI, is caught and ends the
          // method without uploading anything.
          try {
            Uri selectedImage = data.getData();
            handleImage(null, selectedImage);
          } catch (Exception e) {
            return;
          }
        }
        break;
      default:
        break;
    }
  }

  private void handleImage(String path, Uri uri) {
    // A file path takes precedence over a URI; a URI is first turned into a File by UriUtils, and
    // with neither no upload starts.
    if (StringUtils.isNotEmpty(path)) {
      File mAvatarFile = new File(path);
      ((IAccountDetailPresenter) getPresenter()).requestUploadToken(mAvatarFile);
    } else if (uri != null) {
      ((IAccountDetailPresenter) getPresenter()).requestUploadToken(UriUtils.uriToFile(uri, mContext));
    }
  }

  private void uploadHeadImg(final File file,final QiniuBean bean,final String msg){
    // On success the presenter receives bean.getFilePath(), not the imgUrl given to the callback;
    // a failure only closes the loading dialog.
    QiniuUploader.getInstance().upload( file , bean , msg , new QiniuUploader.UploadCallback() {
      @Override
      public void onSuccess(String imgUrl) {
        ((IAccountDetailPresenter) getPresenter()).updateHeadImg(bean.getFilePath());
      }

      @Override
      public void onFailure(String error) {
        hideLoading();
      }
    });
  }

  private void loadRegionData(){
    // Rebuilds both picker lists from the database on every tap, clearing them first so entries
    // are not repeated. With no provinces the picker is not shown.
    provinces = CityDao.getAllProvinces();
    regions.clear();
    regionOptions.clear();
    if(provinces == null || provinces.size() == 0){
      return;
    }
    for(int i =0; i<provinces.size(); i++){
      // Province ids must be numeric strings, and the same id fills both id fields of the province
      // entry.
      RegionInfo region = new RegionInfo( Integer.parseInt( provinces.get( i ).getId() ) ,
        Integer.parseInt( provinces.get( i ).getId() ) , provinces.get( i ).getName() );
      regions.add(region);
      cities.addAll(provinces.get(i).getCity());
      List<RegionInfo> options = new ArrayList<>();
      // A province without cities gets an empty option list, so regionOptions stays as long as
      // regions; the picker index options1 is used for both lists.
      if(provinces.get(i).getCity().size() > 0){
        for(int j=0; j<provinces.get(i).getCity().size(); j++){
          // Each city entry carries its own id and its province id, both parsed as integers.
          options.add(new RegionInfo(Integer.parseInt(provinces.get(i).getCity().get(j).getId()), Integer.parseInt(provinces.get(i).getCity().get(j).getProvinceId()), provinces.get(i).getCity().get(j).getName()));
        }
      }
      regionOptions.add(options);
    }
    showRegionPicker();
  }

  private void showRegionPicker(){
    // The picker is built once and reused; only its data is reset below on each call.
    if(cityPicker == null){
      cityPicker = new OptionsPickerView.Builder( AccountDetailActivity.this ,
        new OptionsPickerView.OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect( int options1 , int option2 , int options3 , View v ) {
            // options1 picks the province in regions and option2 picks the city in that province's
            // list. For example, 1 and 0 send the id and name of regions[1] and of
            // regionOptions[1][0].
            cityPicker.g();
            ((IAccountDetailPresenter) getPresenter()).updateRegion(String.valueOf(regions.get(options1).getId()),String.valueOf(regionOptions.get(options1).get(option2).getId())
            ,regions.get(options1).getName(),regionOptions.get(options1).get(option2).getName());
          }
        }).setLayoutRes( R.layout.pickerview_options , new com.bigkoo.pickerview.listener.CustomListener() {
        @Override
        public void customLayout( View v ) {
          Button btnSubmit = (Button) v.findViewById( R.id.btnSubmit );
          Button btnCancel = (Button) v.findViewById( R.id.btnCancel );
          btnSubmit.setTag( "submit" );
          btnCancel.setTag( "cancel" );
          btnSubmit.setOnClickListener( new View.OnClickListener() {           //按钮点击事件
            @Override
            public void onClick( View v ) {
              /** 隐藏选择框*/
              cityPicker.a();
            }
          } );
          btnCancel.setOnClickListener( new View.OnClickListener() {           //按钮点击事件
            @Override
            public void onClick( View v ) {
              cityPicker.g();
            }
          } );
        }
      } ).a( "确认" ).
        b( "取消" ).build();
    }
    // The data is set again before showing, so a picker built on an earlier call shows the freshly
    // loaded lists.
    cityPicker.setPicker(regions, regionOptions);
    cityPicker.e();
  }
}
