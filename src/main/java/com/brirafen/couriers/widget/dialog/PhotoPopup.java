/*
 * Photo viewer: a focusable PopupWindow, as wide as the screen, centred in the anchor's window and
 * holding a ViewPager with one page per image URL. The constructor calls show, which resets the
 * page list, stores the URLs and start index, opens the popup through showPopup and then builds
 * the pager in initViewPager; showPopup must run first because initViewPager reads contentView.
 * While the popup is up, the activity window is made fully transparent, and the dismiss listener
 * restores it. A touch on the content, a click on the current image or its overlay view, or the
 * back key dismisses the popup. Glide loads the start image at once and each other image when its
 * page is selected.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brirafen.couriers.adapter.ViewPagerAdapter;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPopup {

    /**
     * Set to null by the touch and click handlers after they dismiss; the back-key handler
     * dismisses without clearing it.
     */
    private PopupWindow popupWindow;
    private View contentView;//popupWindow view;
    private ViewPager viewPager;
    /**
     * One inflated page per URL, in URL order, so a pager position indexes both lists.
     */
    private List<View> pageViews; //ViewPager所装载的所有View
    private List<String> imageUrls;//存放所有需要显示的图片的URL
    private TextView countText;
    /**
     * The start page, and the only page whose image is loaded before any swipe.
     */
    private int currentIndex = 0;
    private PhotoPopup selfRef;


    public PhotoPopup(Activity activity, List<String> urls, View anchor, int index) {
        // Opening happens in the constructor, so creating an instance shows the popup.
        show(activity, urls, anchor, index);
    }

    /**
     * 弹出 popupWindow
     */
    private void showPopup(final Activity activity, View anchor) {

        contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_photo, null);
        //定义popupWindow的宽高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //通过popupWindow相对父布局的位置属性显示。
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        //背景颜色
        ColorDrawable cd = new ColorDrawable(0x0000);
        popupWindow.setBackgroundDrawable(cd);

        //设置获取焦点
        contentView.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        contentView.setFocusable(true);
        // Sets the host activity's window alpha to 0 while the popup is up; dismissal restores it to
        // 1 and clears the dim-behind flag.
        setWindowAlpha(activity, 0.0f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });


        // A touch that reaches the content view dismisses the popup; returning false leaves the
        // event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                    selfRef = null;
                }
                return false;
            }
        });


        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key unconsumed after dismissing.
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });


    }


    private void initViewPager(final Activity activity) {

        viewPager = (ViewPager) contentView.findViewById(R.id.pop_photo_viewpager);
        countText = (TextView) contentView.findViewById(R.id.pop_photo_count);
        // The counter is 1-based: start index 0 with 5 URLs shows '1/5'.
        countText.setText((currentIndex + 1) + "/" + imageUrls.size());
        for (int i = 0; i < imageUrls.size(); i++) {

            // Every page is inflated up front, but only the start page gets an image and listeners
            // here; the rest wait for onPageSelected.
            View viewpager_layout = LayoutInflater.from(activity).inflate(R.layout.viewpager_photo_item, null);
            pageViews.add(viewpager_layout);

            if (i == currentIndex) {
                ImageView iv = (ImageView) pageViews.get(i).findViewById(R.id.photo_item);

                View photoView = (View) pageViews.get(i).findViewById(R.id.photo_view);

                // The start image uses GlideUtils.cacheNoneOptions; images loaded on a later
                // selection use Glide's default options.
                Glide.with(activity).load(imageUrls.get(i)).apply(GlideUtils.cacheNoneOptions).into(iv);

                // Tapping the image or the photo_view overlay closes the viewer, just as a touch
                // on the content does.
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;

                            selfRef = null;
                        }
                    }
                });

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;

                            selfRef = null;
                        }

                    }
                });


            }
        }
        //设置适配器（PagerAdapter）
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // The page-change listener is added after this call, so the start page gets no
        // onPageSelected and must be prepared in the loop above.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Each selection reloads that page's image and reattaches its click listeners,
                // even for a page seen before; e.g. selecting position 2 of 5 shows '3/5'.
                countText.setText((arg0 + 1) + "/" + imageUrls.size());
                ImageView iv = (ImageView) pageViews.get(arg0).findViewById(R.id.photo_item);
                View photoView = (View) pageViews.get(arg0).findViewById(R.id.photo_view);
                Glide.with(activity).load(imageUrls.get(arg0)).into(iv);

                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;

                            selfRef = null;
                        }
                    }
                });


                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;

                            selfRef = null;
                        }

                    }
                });

            }
        });

    }

    /**
     * Sets the whole activity window's alpha and adds the dim-behind flag; the flag is cleared
     * when the popup is dismissed.
     */
    public void setWindowAlpha(Activity activity, float bgAlpha) {
        // The fetched LayoutParams are changed here and take effect only when setAttributes runs
        // at the end.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public PhotoPopup show(Activity activity, List<String> urls, View anchor, int index) {

        // A fresh list on each call, since initViewPager appends one view per URL and would
        // otherwise mix in pages from an earlier show.
        pageViews = new ArrayList<View>();
        imageUrls = urls;
        currentIndex = index;
        showPopup(activity, anchor);
        initViewPager(activity);

        return selfRef;


    }
}
