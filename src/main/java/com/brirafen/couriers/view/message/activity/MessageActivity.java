/*
 * Hosts the message screen. It sets up a back icon that closes the activity and adds a
 * MessageFragment into the main_fragment container when the title bar is set up. It has no
 * presenter of its own.
 */
package com.brirafen.couriers.view.message.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.message.MessageFragment;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public class MessageActivity extends BaseManyActivity {
    ImageView backButton;


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id==R.id.iv_mback){
            finish();
        }
    }

    @Override
    protected void setupTitleBar() {
        // The back icon is looked up in the inflated layout and handled by onClick, which finishes
        // only for the iv_mback id.
        backButton = (ImageView) this.findViewById(R.id.iv_mback);
        backButton.setOnClickListener(this);

        //加载初始界面
        MessageFragment firstFragment = new MessageFragment();
        // The fragment is added once per call of setupTitleBar, and nothing appears until the
        // transaction is committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment, firstFragment);
        transaction.commit();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this host activity works without a presenter.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }
}
