/*
 * Binds QuestionDetailActivity by assigning activity fields: a list RecyclerView, title and
 * content texts, three LinearLayouts and one untyped view. The btn_add_work_code view both fills
 * target.button and forwards taps to onClick. unbind clears each field, then detaches the button
 * listener, then releases the base binding. Calling unbind twice throws.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class QuestionDetailActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private QuestionDetailActivity target;

  private View viewAddWorkCode;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_question_list, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvContent'", TextView.class);
    // One lookup serves both the field button and the click handler onClick.
    viewAddWorkCode = Utils.findRequiredView(source, R.id.btn_add_work_code, "field 'button' and method 'onClick'");
    target.button = Utils.castView(viewAddWorkCode, R.id.btn_add_work_code, "field 'button'", Button.class);
    // The listener is attached before the remaining lookups. If ll_title_11, ll_main_qu,
    // ll_no_data or view_qu is missing, the constructor throws with this listener already set and
    // the earlier fields already assigned.
    viewAddWorkCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_title_11 = Utils.findRequiredViewAsType(source, R.id.ll_title_11, "field 'll_title_11'", LinearLayout.class);
    target.llMainQu = Utils.findRequiredViewAsType(source, R.id.ll_main_qu, "field 'llMainQu'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // This view is bound without a type check, so any View at view_qu is accepted.
    target.view = Utils.findRequiredView(source, R.id.view_qu, "field 'view'");
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.button = null;
    target.ll_title_11 = null;
    target.llMainQu = null;
    target.llNoData = null;
    target.view = null;

    // target.button was nulled above, so the listener is removed through viewAddWorkCode, the
    // binding's own reference to the same view.
    viewAddWorkCode.setOnClickListener(null);
    viewAddWorkCode = null;

    super.unbind();
  }
}
