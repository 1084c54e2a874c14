/*
 * Shows a two-level picker: a left list of products fetched from the server and a right list of
 * the question categories of the selected product. The product list is loaded once in initData.
 * The first load and every product tap copy that product's id and name into productId and
 * productName, then refill questionList from its getQuestionCategoryList. Tapping a question
 * category does one of two things: it hands the choice back to the caller as an activity result
 * when input_type_product is 1, or it asks the server for that category's detail entries and opens
 * either the detail screen or the work-order screen depending on whether any came back. Both
 * requests open the shared loading dialog first.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.ProductAdapter;
import com.brirafen.couriers.adapter.ProductDetailAdapter;
import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.QuestionDetail;
import com.brirafen.couriers.binding.ChooseProductBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ChooseProductActivity extends BaseVBActivity<ChooseProductBinding, BaseView, BasePresenter<BaseView>> {
    /**
     * Backs productAdapter and is only appended to by loadProducts, so the adapter keeps seeing
     * this same list instance.
     */
    List<ProductBean> productList = new ArrayList<>();
    /**
     * Backs questionAdapter and holds the categories of the current product; it is cleared and
     * refilled in place rather than replaced, because the adapter holds this instance.
     */
    List<ProductBean.DetailProductBean> questionList = new ArrayList<>();
    ProductAdapter productAdapter;
    ProductDetailAdapter questionAdapter;
    //进入方式，1-选择后直接返回结果
    private int inputType = 0;
    private LoadingDialog loadingDialog;
    /**
     * Product used for the highlight and for the first fill of the category list after loading;
     * nothing in this class changes it, so the first product is preselected.
     */
    private int selectedProductIndex = 0;
    /**
     * Id and name of the product whose categories are shown; set by the first load and by product
     * taps, and read when a category is tapped.
     */
    private int productId = 0;
    private String productName;
    /**
     * Forwarded as page_type to QuestionDetailActivity; stays 1 when the extra is absent.
     */
    private int pageType = 1;

    @Override
    protected ChooseProductBinding createContentBinding() {
        return ChooseProductBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        Intent intent = getIntent();
        if (intent != null) {
            inputType = intent.getIntExtra("input_type_product", 0);
            pageType = getIntent().getIntExtra("page_type", 1);
        }
    }

    @Override
    protected void initData() {
        // Single choice mode keeps at most one row checked in each list.
        binding.categoryMainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.categorySublist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        productAdapter = new ProductAdapter(this, productList);
        questionAdapter = new ProductDetailAdapter(this, questionList);
        binding.categoryMainlist.setAdapter(productAdapter);
        binding.categorySublist.setAdapter(questionAdapter);
        // Marks the first row before any data exists, so the preselected product shows as
        // highlighted as soon as loadProducts fills the list.
        productAdapter.setSelectedPosition(selectedProductIndex);
        binding.categoryMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                productAdapter.setSelectedPosition(position);
                productAdapter.notifyDataSetChanged();

                // The shared id and name are updated before the categories are swapped, so a later
                // category tap reports this product.
                ProductBean productBean = productList.get(position);
                productName = productBean.getName();
                productId = productBean.getId();
                //在刷新二级表就清除数据.
                questionList.clear();
                questionList.addAll(productBean.getQuestionCategoryList());
                questionAdapter.notifyDataSetChanged();
            }
        });
        binding.categorySublist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductBean.DetailProductBean detailProductBean = questionList.get(position);
                Intent intent = new Intent();
                if (inputType == 1) {//输入进，返回物品的类型即可
                    intent.putExtra("ProductCategoryId", productId + "");
                    intent.putExtra("QuestionCategoryId", detailProductBean.getId() + "");
                    intent.putExtra("ProductName", productName);
                    intent.putExtra("QuestionName", detailProductBean.getName());
                    intent.setClass(ChooseProductActivity.this, AddWorkOrderActivity.class);
                    // Result code 100 carries both ids as strings plus both names back to the
                    // caller, and finish returns to it.
                    setResult(100, intent);
                    finish();
                } else {
                    openQuestionDetail(detailProductBean.getId(), productId, detailProductBean.getName());
                }
            }
        });
        loadProducts();
    }

    private void loadProducts() {
        showLoading();
        Map<String, String> params = AccountHelper.buildStationParams(context);
        // The station params go through ParamEncryptor with the app token before being serialized
        // into the JSON body.
        ParamEncryptor.encrypt(params, MyApplication.getInstance().getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getProductList(body))
                .subscribe(new ErrorHandlingObserver<List<ProductBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showSingleToast(context, msg);
                    }

                    @Override
                    public void onSuccess(List<ProductBean> response) {
                        // Once the activity is destroyed all UI work is skipped, including hiding
                        // the dialog.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        hideLoading();
                        // A null or empty response leaves both lists empty and productId at 0.
                        if (response != null && response.size() > 0) {
                            productList.addAll(response);

                            // With selectedProductIndex 0 the first product returned becomes
                            // current; for example, id 7 gives productId 7, and its categories
                            // fill the right list.
                            productId = productList.get(selectedProductIndex).getId();
                            productName = productList.get(selectedProductIndex).getName();
                            //合集更新
                            productAdapter.notifyDataSetChanged();
                            //在刷新二级表就清除数据.
                            questionList.clear();
                            questionList.addAll(productList.get(selectedProductIndex).getQuestionCategoryList());
                            questionAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Sends the chosen product and category ids and picks the next screen from the server's
     * answer; the name is passed through to whichever screen opens.
     */
    private void openQuestionDetail(int categoryId, int productCategoryId, String name) {
        showLoading();
        Map<String, String> parameter = AccountHelper.buildStationParams(context);
        parameter.put("ProductCategoryId", productCategoryId + "");
        parameter.put("QuestionCategoryId", categoryId + "");
        ParamEncryptor.encrypt(parameter, MyApplication.getInstance().getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(parameter));
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getQuestionDetail(body))
                .subscribe(new ErrorHandlingObserver<List<QuestionDetail>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showToastIfNotNull(context, msg);
                    }

                    @Override
                    public void onSuccess(List<QuestionDetail> response) {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        hideLoading();
                        // A non-empty detail list leads to QuestionDetailActivity; otherwise the
                        // else branch opens the work-order screen.
                        if (response != null && response.size() > 0) {
                            Intent intent = new Intent();
                            // The product name is saved under product_title before the detail
                            // screen is started.
                            SpUtils.put(context, "product_title", productName);
                            intent.putExtra("ProductCategoryId", productId + "");
                            intent.putExtra("page_type", pageType);
                            intent.putExtra("QuestionCategoryId", categoryId + "");
                            intent.putExtra("QuestionName", name);
                            intent.setClass(ChooseProductActivity.this, QuestionDetailActivity.class);
                            startActivity(intent);
                            // Finishing removes the picker, so back from the next screen does not
                            // return here.
                            finish();
                        } else {
                            // With no detail entries, a work order is created directly.
                            // ProductName here is the chosen productName, and the key is
                            // "pageType" rather than "page_type".
                            startActivity(new Intent(context, AddWorkOrderActivity.class)
                                    .putExtra("QuestionCategoryId", categoryId + "")
                                    .putExtra("ProductCategoryId", productCategoryId + "")
                                    .putExtra("ProductName", productName).putExtra("QuestionName", name)
                                    .putExtra("pageType", 1));
                            finish();
                        }
                    }
                });

    }


    @Override
    protected String getTitleText() {
        return "选择产品";
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created on first use and reused afterwards, so both requests share one
     * instance.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * No presenter is used; this activity makes its requests directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
