/*
 * Binds SuggestActivity's form: an EditText, a picture RecyclerView, count and title texts, a
 * header layout and three clickable views. The back image, btn_submit and rl_suggest_right all
 * forward to the same OnClick, which receives the clicked view as its argument. Only the back
 * image is also stored on the activity. Each clickable view is kept in its own binding field, so
 * unbind can detach every listener after the activity fields are nulled.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class SuggestActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private SuggestActivity target;

  /**
   * This field and the two below are used only to remove listeners in unbind. Two of them have no
   * counterpart field on the activity.
   */
  private View viewSuggestBack;

  private View viewBtnSubmit;

  private View viewSuggestRight;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_picture_success, "field 'recyclerView'", RecyclerView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlGruopmain = Utils.findRequiredViewAsType(source, R.id.rl_gruopmain, "field 'rlGruopmain'", RelativeLayout.class);
    viewSuggestBack = Utils.findRequiredView(source, R.id.iv_suggest_back, "field 'ivSuggestBack' and method 'OnClick'");
    target.ivSuggestBack = Utils.castView(viewSuggestBack, R.id.iv_suggest_back, "field 'ivSuggestBack'", ImageView.class);
    viewSuggestBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'tvSuggestTitle'", TextView.class);
    target.tvSuggestCount = Utils.findRequiredViewAsType(source, R.id.tv_suggest_count, "field 'tvSuggestCount'", TextView.class);
    // Only the click handler is bound for btn_submit, so the binding gives the activity no
    // reference to this view.
    viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    // Each clickable view gets its own DebouncingOnClickListener, but Butter Knife's debounce gate
    // is shared. A tap on one of these views therefore briefly blocks taps on the others.
    viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    viewSuggestRight = Utils.findRequiredView(source, R.id.rl_suggest_right, "method 'OnClick'");
    viewSuggestRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView = null;
    target.star = null;
    target.tvCount = null;
    target.rlGruopmain = null;
    target.ivSuggestBack = null;
    target.tvSuggestTitle = null;
    target.tvSuggestCount = null;

    viewSuggestBack.setOnClickListener(null);
    viewSuggestBack = null;
    // Listeners are removed from all three views; leaving any one would keep a path from that view
    // to the released activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewSuggestRight.setOnClickListener(null);
    viewSuggestRight = null;

    super.unbind();
  }
}
