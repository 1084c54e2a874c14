/*
 * Shows a registration role picker as cards in a ViewPager and picks the next screen from
 * characterType. Only the index-1 entry of the parallel arrays is added as a card, and
 * initListeners sets characterType to 30 before any page event. onPageSelected refreshes the three
 * text views from the arrays at the page position and highlights the selected card by its tag. The
 * next button opens RegisterActivity for 20, or opens GetRegistCodeActivity and finishes for 30.
 */
package com.brirafen.entrance.regist;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.couriers.adapter.CardPageTransformer;
import com.brirafen.couriers.adapter.CardPagerAdapter;
import com.brirafen.couriers.bean.CardItem;
import com.brirafen.couriers.util.ActivityNavigator;
import com.brirafen.couriers.view.base.BaseTitleActivity;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.couriers.view.mine.activity.GetRegistCodeActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCharacterActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.vp_choose_character)
    ViewPager mViewPager;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.contentTextView1)
    TextView contentTextView1;
    @BindView(R.id.content_second)
    TextView content_second;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;

    /**
     * iconIds, titles, subtitles and descriptions are parallel arrays: the same index describes
     * one role.
     */
    private int[] iconIds = {R.drawable.yizhan, R.drawable.free, R.drawable.kuajie, R.mipmap.ic_launcher};

    private CardPagerAdapter adapter;
    private CardPageTransformer pageTransformer;
    List<CardItem> cards = new ArrayList<>();
    private String[] titles = {"快递员", "智能驿站", "代收点（店铺）", "小飞侠"};
    private String[] subtitles = {"快递员模式", "驿站管理模式", "安全代收快递包裹", "代买代送代办事"};
    private String[] descriptions = {"随时配送，高效工作", "轻松做老板，工作效率高", "支持快速异地代发", "放心交给小飞侠"};
    /**
     * The starting 20 is replaced with 30 in initListeners before any click is possible.
     */
    private int characterType = 20;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_choose_character;

    }

    @Override
    protected String getTitleText() {
        return "注册";
    }


    @Override
    protected void initListeners() {
        adapter = new CardPagerAdapter();
        // Builds the only card from index 1 of each array; adapter.setCardItems receives the list
        // that onPageSelected later loops over.
        cards.add(new CardItem(iconIds[1], titles[1], subtitles[1], descriptions[1], true));
        adapter.setCardItems(cards);

        // The transformer gets both pager and adapter, with scaling on, and is set as the pager's
        // page transformer below.
        pageTransformer = new CardPageTransformer(mViewPager, adapter);
        pageTransformer.setScaleEnabled(true);

        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(false, pageTransformer);
        // Keeps up to three pages on each side attached, so findViewWithTag in onPageSelected can
        // reach neighbouring cards.
        mViewPager.setOffscreenPageLimit(3);

        // Set here because ViewPager does not report the first page through onPageSelected.
        characterType = 30;

    }

    @Override
    protected void initData() {
        super.initData();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Texts are indexed by the page position, not by which array entry built the card.
                titleTextView.setText(titles[position]);
                contentTextView1.setText(subtitles[position]);
                content_second.setText(descriptions[position]);

                // 重置所有卡片背景，再高亮当前选中项
                for (int i = 0; i < cards.size(); i++) {
                    LinearLayout tvRecord01 = (LinearLayout) mViewPager.findViewWithTag("tvRecord" + i);
                    if (tvRecord01 != null) {
                        tvRecord01.setBackgroundResource(R.drawable.bg_white_radius_2dp);
                    }
                }
                LinearLayout tvRecord = (LinearLayout) mViewPager.findViewWithTag("tvRecord" + position);
                if (tvRecord != null) {
                    tvRecord.setBackgroundResource(R.drawable.shape_viewpager_bg);
                }
                adapter.notifyDataSetChanged();
                // Only position 0 sets a type; any other position keeps the previous
                // characterType.
                switch (position) {
                    case 0:
                        characterType = 30;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                Bundle bundle = new Bundle();
                bundle.putInt("character", characterType);
                // 20 opens RegisterActivity and leaves this screen open; 30 opens
                // GetRegistCodeActivity and finishes. Any other value does nothing.
                switch (characterType) {
                    case 20:
                        ActivityNavigator.startActivity(mContext, RegisterActivity.class, bundle);
                        break;
                    case 30:
                        ActivityNavigator.startActivity(mContext, GetRegistCodeActivity.class, bundle);
                        finish();
                        break;
                }
                break;
        }
    }


}
