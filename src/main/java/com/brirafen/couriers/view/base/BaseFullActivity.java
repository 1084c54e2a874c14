/*
 * Base MVP activity that holds a full-screen progress overlay and a Toolbar.
 * BaseFullActivity_ViewBinding fills these fields in. The title is routed to the toolbar, and the
 * bindings are released in onDestroy when an unbinder is present.
 */
package com.brirafen.couriers.view.base;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.BaseMvpActivity;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public abstract class BaseFullActivity<V extends BaseView, E extends BasePresenter<V>>
        extends BaseMvpActivity<V, E> {

    /**
     * 全局加载
     **/
    @BindView(R.id.fullBase_progressText)
    TextView fullBaseProgressText;
    @BindView(R.id.fullBase_progressParent)
    LinearLayout fullBaseProgressParent;
    @BindView(R.id.toolbar)
    Toolbar toolbarTitleLayout;

    /**
     * Only read in onDestroy, where it is released when it is non-null.
     */
    private Unbinder unbinder;

    @Override
    public void setTitle(@StringRes int id){
        // This sends the title to the bound Toolbar, not the window title. It relies on the
        // binding having already set toolbarTitleLayout.
        toolbarTitleLayout.setTitle(id);
    }

    @Override
    protected void onDestroy() {
        // The framework teardown runs first, and the bindings are released afterwards.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
