/*
 * Base MVP activity that puts every screen inside a shared title-bar layout. It inflates the
 * subclass's own layout into the content frame and binds both. The title bar is hidden when no
 * title text is given, and the activity is registered with ActivityCollector. Subclasses fill in
 * the initViews, initListeners and initData hooks, which run in that order after the title bar is
 * set up. Clicks on the back, right image, second right image and right text views go through
 * onViewClicked to overridable hooks.
 */
package com.brirafen.couriers.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.StatusBarUtils;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.BaseMvpActivity;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * 统一的标题
 */
public abstract class BaseTitleActivity<V extends BaseView, E extends BasePresenter<V>>
        extends BaseMvpActivity<V, E> {

    /**
     * content
     */
    @BindView(R.id.fullBase_content)
    FrameLayout fullBaseContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Holds the unbinder from the bind call in setupTitleBar. onDestroy uses it both to release
     * the bindings and to decide whether to unregister from ActivityCollector.
     */
    private Unbinder unbinder;

    /**
     * A value of 0 or less means the subclass adds no layout of its own and only the title bar is
     * shown.
     */
    protected abstract @LayoutRes
    int getExtraLayoutId();

    /**
     * A null or empty result hides the whole title bar instead of showing a blank title.
     */
    protected abstract String getTitleText();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are bound as soon as the base onCreate returns. setupTitleBar binds again
        // after the extra layout has been added, so its views are included.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Color.parseColor reads "#AARRGGBB", so an alpha of 00 makes the status bar fully
        // transparent. A malformed string would throw IllegalArgumentException.
        setStatusBarColor("#00ffffff");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The shared title layout has to be set before setupTitleBar, which looks up
        // fullBase_content inside it.
        setContentView(R.layout.layout_base_title_activity);
        // Registered here. onDestroy removes it only when the unbinder has been set.
        ActivityCollector.getInstance().addActivity(this);
        setupTitleBar();
        //初始化界面及布局
        initViews();
        initListeners();
        initData();
    }

    /**
     * 保持沉浸式状态栏
     */
    protected void setStatusBarColor(String color){
        StatusBarUtils.setColor(this, Color.parseColor(color));
    }


    @SuppressLint("ResourceType")
    private void setupTitleBar() {
        // Looked up directly because the extra layout must be added before the Butter Knife bind
        // below runs.
        fullBaseContent = (FrameLayout) findViewById(R.id.fullBase_content);
        //添加了布局
        if(getExtraLayoutId() > 0){
            // The layout is inflated without a parent and added at index 0. In a FrameLayout that
            // places it below any children that come later, so they draw on top of it.
            View view = getLayoutInflater().inflate(getExtraLayoutId(), null);
            fullBaseContent.addView(view, 0);
        }
        // The bind runs after the extra layout is in place, so its views are included.
        this.unbinder = ButterKnife.bind(this);
        // TextUtils.isEmpty treats null and "" the same way, so both hide the title bar.
        if (!TextUtils.isEmpty(getTitleText())) {
            tvTitle.setText(getTitleText());
        }else{
            rlTitleLayout.setVisibility(View.GONE);
        }
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    @Override
    public void showMessage(int code, String message) {
        // This is the mirror of BaseFragment: only code 0 shows a toast, here a success toast. For
        // example, showMessage(0, "saved") shows "saved", and any other code shows nothing.
        if (code == 0) {
            ToastUtils.showSuccess(context, message);
        }
    }

    protected abstract void initListeners();

    @Override
    protected void onDestroy() {
        // Unregistering is tied to the unbinder, so an activity whose setupTitleBar never ran is
        // not removed from ActivityCollector.
        if (unbinder != null){
            unbinder.unbind();
            ActivityCollector.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // getCurrentFocus() returns null when no view has focus. The catch absorbs the
            // resulting exception along with any other, so the call simply does nothing.
            try {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_right1, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the four ids in the @OnClick list reach this switch. Back finishes the activity,
        // and the other three call empty hooks that subclasses override.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right1:
                onRightSecondImageClick();
                break;
            case R.id.iv_right:
                onRightImageClick();
                break;
            case R.id.tv_right:
                onRightTextClick();
                break;
            default:
                break;
        }
    }

    protected void onRightImageClick(){
    }

    protected void onRightSecondImageClick(){
    }

    protected void onRightTextClick(){
    }
}
