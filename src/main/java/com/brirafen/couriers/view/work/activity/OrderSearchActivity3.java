/*
 * Searches express orders by tracking number. Text typed in the field, a camera scan, a history
 * tap or the "result" intent extra each pass through onMessage or search(). search() validates the
 * keyword and hands it to the presenter, which answers through the ExpressOrderView callbacks that
 * fill the lists shown by the result adapter. Search history is read as JSON from shared
 * preferences in initExtraViews, edited in memory while the screen runs, and written back on every
 * onPause. Focus on the input field switches between the history panel and the result list.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.ExpressOrderAdapter2;
import com.brirafen.couriers.adapter.FunctionMenuAdapter;
import com.brirafen.couriers.binding.OrderSearch2Binding;
import com.brirafen.couriers.contract.ExpressOrderView;
import com.brirafen.couriers.contract.TextPresenterBase;
import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.presenter.ExpressOrderPresenter;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.base.BasePdaScanActivity;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderSearchActivity3 extends BasePdaScanActivity<OrderSearch2Binding, ExpressOrderView, TextPresenterBase<ExpressOrderView>> implements ExpressOrderView {
    /**
     * Created in initData over searchHistory; code that changes searchHistory calls
     * notifyDataSetChanged on this adapter afterwards.
     */
    FunctionMenuAdapter searchHistoryAdapter;
    private ExpressOrderAdapter2 orderAdapter;
    /**
     * Keywords that passed validation, kept in first-search order without duplicates; stored under
     * the "sender_order_history_search" preference key.
     */
    private List<String> searchHistory = new ArrayList<>();
    private String searchKeyword = "";
    /**
     * Result rows handed to orderAdapter in initData; cleared in showExpressOrders only while
     * pageIndex is 1.
     */
    List<ExpressOrderBean> orderList = new ArrayList<>();
    List<ExpressCompany> companyList = new ArrayList<>();
    /**
     * Nothing in this class changes it, so every showExpressOrders call replaces the list rather
     * than appending.
     */
    private int pageIndex = 1;

    /**
     * Every listener is this activity, and onClick tells the views apart by id.
     */
    private void bindClickListeners() {
        viewBinding.ivBackSearch.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.ivScan.setOnClickListener(this);
        viewBinding.orderSearchEt.setOnClickListener(this);
        viewBinding.orderSearchClear.setOnClickListener(this);
    }

    private void search(String search) {
        // Making the field unfocusable drops its focus, so the focus listener hides history and
        // shows results; tapping the field restores focusability in onClick.
        viewBinding.orderSearchEt.setFocusable(false);
        searchKeyword = search;
        if (search.equals("") || StringUtils.isBlank(searchKeyword)) {
            ToastUtils.showToastIfNotNull(context, "请输入搜索内容");
        } else if (searchKeyword.length() < 8) {
            ToastUtils.showToastIfNotNull(context, "搜索单号必须大于8位");
        } else {
            KeyboardUtil.hideSoftInput(context);
            // The presenter runs the query and delivers rows through showExpressOrders.
            getPresenter().onTextChanged(searchKeyword);
            // Only keywords that passed both checks are recorded, and repeats leave the existing
            // order unchanged.
            if (!searchHistory.contains(searchKeyword)) {
                searchHistory.add(searchKeyword);
            }
        }
    }

    /**
     * Puts the text in the field with the caret at the end, then clicks the search button so the
     * tv_search branch of onClick trims and searches it. content must be non-null because length()
     * is called on it.
     */
    @Override
    public void onMessage(String content) {
        viewBinding.orderSearchEt.setText(content);
        viewBinding.orderSearchEt.setSelection(content.length());
        viewBinding.tvSearch.performClick();
    }

    @Override
    public void showExpressLoading() {

    }

    @Override
    public void hideExpressLoading() {

    }

    @Override
    public void showExpressCompanies(List<ExpressCompany> companies) {
        // A null list is ignored and keeps the previous companies; otherwise companyList is
        // refilled in place and handed to the adapter.
        if (companies != null) {
            companyList.clear();
            companyList.addAll(companies);
            orderAdapter.setCompanies(companyList);
        }
    }

    @Override
    public void showExpressOrders(List<ExpressOrderBean> expressOrderBeans) {
        // Ends both the refresh and the load-more animation of srRefresh before showing the new
        // rows.
        if (pageIndex == 1) {
            orderList.clear();
        }
        viewBinding.srRefresh.finishLoadMore();
        viewBinding.srRefresh.finishRefresh();
        orderList.addAll(expressOrderBeans);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public TextPresenterBase<ExpressOrderView> createPresenter() {
        return new ExpressOrderPresenter(context);
    }

    @Override
    protected OrderSearch2Binding createContentBinding() {
        return OrderSearch2Binding.inflate(getLayoutInflater());
    }

    /**
     * The barcode screen opens only once camera permission is granted; a denial does nothing. Its
     * result returns to onActivityResult under request code 100.
     */
    public void startScan() {
        new RxPermissions(this)
                .request("android.permission.CAMERA")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(context, BaseBarCodeActivity.class);
                            intent.putExtra("sizeType", 1);
                            startActivityForResult(intent, 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isOcrEnabled() {
        return false;
    }

    /**
     * Restores saved history before initData builds the adapter over searchHistory; a null parse
     * result leaves the list empty.
     */
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        Gson gson = new Gson();
        String str = SpUtils.getString(context, "sender_order_history_search", "");
        List<String> historys = gson.fromJson(str, new TypeToken<List<String>>() {
        }.getType());
        if (historys != null) {
            searchHistory.addAll(historys);
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        searchHistoryAdapter.setItemListener(new FunctionMenuAdapter.OnMenuActionListener() {
            @Override
            public void onItemClick(int position) {
                // The size check ignores positions that no longer exist in the list.
                if (searchHistory != null && searchHistory.size() > position) {
                    // A history tap fills the field and searches again through onMessage.
                    onMessage(searchHistory.get(position));
                }
            }

            @Override
            public void onArrowClick(int position) {
                if (searchHistory != null && searchHistory.size() > position) {
                    searchHistory.remove(position);
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
        viewBinding.orderSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Shows a numeric keyboard while leaving the allowed characters to the watcher below, so
        // letters and hyphens can still arrive, for example from a scan.
        viewBinding.orderSearchEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        viewBinding.orderSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps only letters, digits and hyphens: "JD 12-3#4" becomes "JD12-34". The
                // setText call fires this method again, but the cleaned text then equals itself,
                // so the loop stops after one pass.
                String content = viewBinding.orderSearchEt.getText().toString();
                String regex = "[^a-zA-Z0-9-]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(content);
                content = m.replaceAll(""); //这里把特殊符号去掉
                content = content.trim();
                if (!content.equals(viewBinding.orderSearchEt.getText().toString())) {
                    viewBinding.orderSearchEt.setText(content);
                    viewBinding.orderSearchEt.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 键盘上的搜索按钮或回车键触发搜索
        viewBinding.orderSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME search action or a hardware Enter key. Returning true consumes
                // the event, even for blank input, which is ignored without a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchKey = viewBinding.orderSearchEt.getText().toString();
                    if (StringUtils.isBlank(searchKey)) {
                        return true;
                    }
                    search(searchKey);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, a missing bundle or an empty SCAN_RESULT ends handling silently.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String content = bundle.getString("SCAN_RESULT");
            if (StringUtils.isEmpty(content)) {
                return;
            }
            // The whole result must be 0 to 30 letters, digits or hyphens; a 31-character code or
            // one with a space is dropped.
            Pattern pattern = Pattern.compile("[a-zA-Z0-9-]{0,30}");
            bundle.getInt("search_type");

            if (pattern.matcher(content).matches()) {
                onMessage(content);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then handles this screen's views.
        super.onClick(view);
        switch (view.getId()) {
            // 后退
            case R.id.iv_back_search:
                finish();
                break;
            // 扫码
            case R.id.iv_scan:
                startScan();
                break;
            // 删除历史搜索记录
            case R.id.order_search_clear:
                // Clearing takes effect in storage at the next onPause.
                searchHistory.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.order_search_et:
                // Undoes the setFocusable(false) in search, so the field can take focus and the
                // history panel reappears.
                viewBinding.orderSearchEt.setFocusable(true);
                viewBinding.orderSearchEt.setFocusableInTouchMode(true);
                viewBinding.orderSearchEt.requestFocus();
                break;
            // 搜索
            case R.id.tv_search:
                // Trims before validation, so "  12345678 " is searched as "12345678".
                String key = viewBinding.orderSearchEt.getText().toString().trim();
                searchKeyword = key;
                search(key);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps additions and deletions even if the process is later killed
        // without further callbacks.
        SpUtils.putString(context, "sender_order_history_search", new Gson().toJson(searchHistory));
    }

    @Override
    protected void initData() {
        // Both adapters must exist before the "result" extra below triggers a search and its
        // callbacks.
        bindClickListeners();
        viewBinding.orderSearchHis.setLayoutManager(new LinearLayoutManager(context));
        searchHistoryAdapter = new FunctionMenuAdapter(context, searchHistory);
        viewBinding.orderSearchHis.setAdapter(searchHistoryAdapter);

        orderAdapter = new ExpressOrderAdapter2(context, orderList);
        viewBinding.rvSearch.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvSearch.setAdapter(orderAdapter);

        viewBinding.orderSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With focus the history panel shows and the result list hides; losing focus
                // reverses this.
                if (hasFocus) {
                    viewBinding.rlSearchList.setVisibility(View.VISIBLE);
                    viewBinding.srRefresh.setVisibility(View.GONE);
                } else {
                    viewBinding.rlSearchList.setVisibility(View.GONE);
                    viewBinding.srRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
        // An incoming "result" starts a search at once and forces the result list into view,
        // whatever the focus state.
        if (getIntent().hasExtra("result")) {
            onMessage(getIntent().getStringExtra("result"));
            viewBinding.rlSearchList.setVisibility(View.GONE);
            viewBinding.srRefresh.setVisibility(View.VISIBLE);
        }
        getPresenter().onTextCleared();
    }
}
