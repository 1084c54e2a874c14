/*
 * Displays a page chosen by the web_type extra. Types -1, 4 and 5 load the URL passed as link, and
 * type 3 shows the CouponRule text in a plain text view instead of the web view. Every other value
 * asks the server for an agreement URL by type and loads it when the reply arrives. The title
 * comes from the loaded document, falling back to a fixed title per type. Links with app or
 * contact schemes go to the system, and all other links stay inside the web view. If an id extra
 * is present, it is sent once through the announcement update call.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirafen.couriers.bean.MyRule;
import com.brirafen.couriers.binding.ActivityWebViewBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

public class WebViewActivity extends BaseVBActivity<ActivityWebViewBinding, BaseView, BasePresenter<BaseView>> {
  /**
   * Only assigned in getTitleText. initExtraViews and initData branch on it, so they see 0 unless
   * getTitleText has already run.
   */
  int webType;
  String couponRule = "";
  String url = "https://courier.example/registerprotocol.html";

  String announcementId;

  @Override
  protected String getTitleText() {
    webType = getIntent().getIntExtra("web_type", 0);
    return " ";
  }

  @Override
  protected ActivityWebViewBinding createContentBinding() {
    return ActivityWebViewBinding.inflate(getLayoutInflater());
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initExtraViews() {
    super.initExtraViews();
    announcementId = getIntent().getStringExtra("id");
    if (webType == -1) {
      url = getIntent().getStringExtra("link");
    } else if (webType == 3) {
      couponRule = getIntent().getStringExtra("CouponRule");
    } else if (webType == 4 || webType == 5) {
      url = getIntent().getStringExtra("link");
    } else {
      loadAgreementRule();
    }
  }

  @Override
  protected void onDestroy() {
    if (binding.webviewPolicy != null) {
      // The web view is blanked, cleared, detached from its parent and only then destroyed, all
      // before the activity's own teardown.
      binding.webviewPolicy.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      binding.webviewPolicy.setTag(null);
      binding.webviewPolicy.clearHistory();
      ((ViewGroup) binding.webviewPolicy.getParent()).removeView(binding.webviewPolicy);
      binding.webviewPolicy.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void initData() {
    WebSettings webSettings = binding.webviewPolicy.getSettings();
    // The zoom and overview settings fit wide pages to the screen, and the app cache lives in the
    // app's private 'cache' directory.
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(false);
    webSettings.setSavePassword(false);
    webSettings.setJavaScriptEnabled(true);
    final String mCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
    webSettings.setAppCachePath(mCachePath);
    binding.webviewPolicy.setWebViewClient(webViewClient);
    // Types -1, 4 and 5 load url right away. The server-backed types load later, from
    // loadAgreementRule's success callback, and type 3 swaps in the text view.
    if (webType == -1) {
      loadUrlIntoWebView();
    } else if (webType == 4 || webType == 5) {
      loadUrlIntoWebView();
    } else if (webType == 3) {
      binding.webviewPolicy.setVisibility(View.GONE);
      binding.tvContent.setVisibility(View.VISIBLE);
      binding.tvContent.setText(couponRule);
    }
    binding.webviewPolicy.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtils.isNotEmpty(title)) {
          setTitleText(title);
        } else {
          setTitleText(getTitleByType());
        }
      }
    });

    if (StringUtils.isNotEmpty(announcementId)) {
      updateAnnouncementStatus(announcementId);
    }
  }

  /**
   * Returning true keeps every navigation under this client. The listed schemes open an outside
   * app through ACTION_VIEW, a failure to start one is swallowed, and any other URL loads in this
   * same view.
   */
  WebViewClient webViewClient = new WebViewClient() {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url == null) return false;

      try {
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("dianping://") || url.startsWith("openapp.jdmobile://")) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(intent);
          return true;
        }
      } catch (Exception e) {
        return true;
      }

      view.loadUrl(url);
      return true;
    }
  };

  /**
   * Fallback titles by web_type: 0 user agreement, 1 coupon agreement, 2 rental agreement, 3
   * coupon usage notes, 4 home-page ad, 5 privacy policy. Any other value, including -1, gets
   * announcement details.
   */
  private String getTitleByType() {
    if (getIntent().getIntExtra("web_type", 0) == 0) {
      return "示例快递柜用户协议";
    } else if (getIntent().getIntExtra("web_type", 0) == 1) {
      return "优惠券协议";
    } else if (getIntent().getIntExtra("web_type", 0) == 2) {
      return "租用协议";
    } else if (webType == 3) {
      return "优惠券使用说明";
    } else if (getIntent().getIntExtra("web_type", 0) == 4) {
      return "首页广告";
    } else if (getIntent().getIntExtra("web_type", 0) == 5) {
      return "隐私政策";
    } else {
      return "公告详情";
    }
  }

  private void loadUrlIntoWebView() {
    if (binding.webviewPolicy != null) {
      binding.webviewPolicy.loadUrl(url);
    }
  }

  /**
   * Sends the station parameters plus Type in a body built with the account token. On failure, the
   * message is toasted and the screen closes. On success, the reply's URL replaces url and is
   * loaded, unless the activity is finishing or the reply is null.
   */
  private void loadAgreementRule() {
    Map<String, String> dataMap = AccountHelper.buildStationParams(context);
    dataMap.put("Type", webType + "");
    RequestBody body = TgaLogger.buildBody(dataMap, AccountHelper.getToken());
    HttpApiHelper.Companion.unwrapResponse(
        HttpApiHelper.Companion.getInstance().getDataApi().getAgreementRule(body)).subscribe(new ErrorHandlingObserver<MyRule>() {

      @Override
      public void onFailure(int code, String msg) {
        ToastUtils.showSingleToast(context, msg);
        finish();
        Log.e("TGA", code + "-getCourierGetMoney-" + msg);
      }

      @Override
      public void onSuccess(MyRule ruleBean) {
        if (isFinishing() || ruleBean == null) return;
        url = ruleBean.getUrl();
        loadUrlIntoWebView();
      }
    });
  }

  /**
   * The success result is ignored, and a failure is only logged.
   */
  private void updateAnnouncementStatus(String announcementId) {
    if (announcementId == null) {
      return;
    }
    Map<String, String> dataMap = AccountHelper.buildStationParams(context);
    dataMap.put("AnnouncementId", announcementId + "");
    RequestBody body = TgaLogger.buildBody(dataMap, AccountHelper.getToken());
    HttpApiHelper.Companion.unwrapResponse(
        HttpApiHelper.Companion.getInstance().getCommonApi().updateAnnouncement(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {

      @Override
      public void onSuccess(ResponseBooleanBean ruleBean) {
      }

      @Override
      public void onFailure(int code, String msg) {
        Log.e("TGA", code + "-updateSystemStatus-" + msg);
      }
    });
  }
}
