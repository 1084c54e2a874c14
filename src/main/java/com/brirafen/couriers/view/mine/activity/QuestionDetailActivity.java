/*
 * Shows the answers for one product category and question category, then lets the user open a work
 * order. initExtraViews reads the two category ids, the page type and the question name from the
 * intent. initData wires the list and starts loadQuestionDetails, which posts the station
 * parameters plus both ids, encrypted with the token, and appends the answers it gets back. If the
 * call fails or returns nothing, the screen shows its empty state and clicks the add-work-order
 * button itself, moving on to AddWorkOrderActivity and finishing. Tapping an answer fills the
 * title and content area.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.QuestionAdapter;
import com.brirafen.couriers.bean.QuestionDetail;
import com.brirafen.couriers.binding.QuestionDetailBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import recycler.adapter.OnItemClickListener;
import okhttp3.RequestBody;

public class QuestionDetailActivity extends BaseVBActivity<QuestionDetailBinding,BaseView,BasePresenter<BaseView>> {

    /**
     * Read as intent strings; a missing extra stays null and is sent as the text null, because
     * null joined with an empty string gives that.
     */
    private String productCategoryId, questionCategoryId, questionName;
    private QuestionAdapter adapter;
    /**
     * Shared with the adapter and only ever appended to; it starts empty and is loaded once, from
     * initData.
     */
    List<QuestionDetail> questionList = new ArrayList<>();
    /**
     * Defaults to 1; a value of 2 hides the add-work-order button.
     */
    private int pageType = 1;
    private LoadingDialog loadingDialog;


    private void loadQuestionDetails() {
        showLoading();
        // Station parameters form the base map; the two ids are added as strings before encryption
        // and conversion to a JSON body.
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("ProductCategoryId", productCategoryId + "");
        params.put("QuestionCategoryId", questionCategoryId + "");
        ParamEncryptor.encrypt(params, MyApplication.getInstance().getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getQuestionDetails(body))
                .subscribe(new ErrorHandlingObserver<List<QuestionDetail>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        binding.rlQuestionList.setVisibility(View.GONE);
                        binding.llNoData.setVisibility(View.VISIBLE);
                        // A failed load is handled like an empty one: the no-data view is shown
                        // and the button's click handler runs, which opens the work-order screen.
                        findViewById(R.id.btn_add_work_code).performClick();

                    }

                    @Override
                    public void onSuccess(List<QuestionDetail> result) {
                        hideLoading();
                        // Results are appended, not replaced; a null result leaves the list as it
                        // was.
                        if (result != null) {
                            questionList.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                        // A list that is still empty after appending means there is nothing to
                        // show, so the same empty-state path as a failure is taken.
                        if (questionList.size() == 0) {
                            binding.rlQuestionList.setVisibility(View.GONE);
                            binding.llNoData.setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_add_work_code).performClick();

                        } else {
                            binding.rlQuestionList.setVisibility(View.VISIBLE);
                            binding.llNoData.setVisibility(View.GONE);
                        }

                    }
                });

    }
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    protected QuestionDetailBinding createContentBinding() {
        return QuestionDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        // The title comes from the product_title preference, or an empty string when it is unset;
        // onClick also sends it as ProductName.
        return SpUtils.getString(context, "product_title", "");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        Intent intent = getIntent();
        if (intent != null) {
            productCategoryId = intent.getStringExtra("ProductCategoryId");
            questionCategoryId = intent.getStringExtra("QuestionCategoryId");
            // Falls back to 1 when the extra is absent.
            pageType = intent.getIntExtra("page_type", 1);
            if (intent.hasExtra("QuestionName")) {
                questionName = intent.getStringExtra("QuestionName");
            }
        }
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_add_work_code) {
            Intent intent = new Intent(context, AddWorkOrderActivity.class);
            intent.putExtra("QuestionCategoryId", String.valueOf(questionCategoryId));
            intent.putExtra("ProductCategoryId", String.valueOf(productCategoryId));
            intent.putExtra("ProductName", getTitleText());
            intent.putExtra("QuestionName", questionName);
            // Always sends 1 here, whatever page type this screen received.
            intent.putExtra("pageType", 1);
            startActivity(intent);
            // Finishing means Back from the work-order screen skips this list.
            finish();
        }

    }
    @Override
    protected void initData() {
        adapter = new QuestionAdapter(context, questionList, R.layout.question_detail_item);
        binding.rlQuestionList.setLayoutManager(new LinearLayoutManager(context));
        binding.rlQuestionList.setAdapter(adapter);
        binding.rlQuestionList.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The header views are made visible on tap; each tap replaces the title with the
                // item's content and the body with its description.
                binding.viewQu.setVisibility(View.VISIBLE);
                binding.tvQuestionTitle.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                QuestionDetail detail = questionList.get(position);
                binding.tvQuestionContent.setText(detail.getDescription());
                binding.tvQuestionTitle.setText(detail.getContent());

            }
        });
        binding.btnAddWorkCode.setOnClickListener(this);
        if (pageType == 2) {
            binding.btnAddWorkCode.setVisibility(View.GONE);
        }
        // Started only after the adapter exists, because the success callback notifies it.
        loadQuestionDetails();
    }


}
