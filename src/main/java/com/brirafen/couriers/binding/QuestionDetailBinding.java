/*
 * Gives typed access to the activity_question_detail layout. Its RelativeLayout root holds a
 * button, an image, three LinearLayouts, a RecyclerView, two TextViews and a plain View. inflate
 * loads the layout and hands it to bind. bind checks nine ids in a fixed order and either builds
 * an instance with every field set or throws, naming the first absent id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class QuestionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnAddWorkCode;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final LinearLayout llMainQu;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTitle11;

  /**
   * A RecyclerView found under rl_question_list; the typed assignment throws ClassCastException if
   * another class sits there.
   */
  @NonNull
  public final RecyclerView rlQuestionList;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Kept as plain View, so any view class under view_qu is accepted.
   */
  @NonNull
  public final View viewQu;

  /**
   * Private; bind creates instances only after all nine lookups succeed.
   */
  private QuestionDetailBinding(@NonNull RelativeLayout root, @NonNull Button btnAddWorkCode,
      @NonNull ImageView ivNo, @NonNull LinearLayout llMainQu, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llTitle11, @NonNull RecyclerView rlQuestionList,
      @NonNull TextView tvQuestionContent, @NonNull TextView tvQuestionTitle, @NonNull View viewQu) {
    this.root = root;
    this.btnAddWorkCode = btnAddWorkCode;
    this.ivNo = ivNo;
    this.llMainQu = llMainQu;
    this.llNoData = llNoData;
    this.llTitle11 = llTitle11;
    this.rlQuestionList = rlQuestionList;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
    this.viewQu = viewQu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The addView call then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If both ll_no_data and view_qu are absent, the lookup stops at ll_no_data, the fourth id.
    // view_qu is never checked, and only ll_no_data is named.
    missingId: {
      id = R.id.btn_add_work_code;
      Button btnAddWorkCode = rootView.findViewById(id);
      if (btnAddWorkCode == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ll_main_qu;
      LinearLayout llMainQu = rootView.findViewById(id);
      if (llMainQu == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_title_11;
      LinearLayout llTitle11 = rootView.findViewById(id);
      if (llTitle11 == null) {
        break missingId;
      }

      id = R.id.rl_question_list;
      RecyclerView rlQuestionList = rootView.findViewById(id);
      if (rlQuestionList == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView tvQuestionContent = rootView.findViewById(id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.view_qu;
      View viewQu = rootView.findViewById(id);
      if (viewQu == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new QuestionDetailBinding((RelativeLayout) rootView, btnAddWorkCode, ivNo, llMainQu,
          llNoData, llTitle11, rlQuestionList, tvQuestionContent, tvQuestionTitle, viewQu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
