/*
 * Lets the user pick an express company for registration and returns its id and name to the caller
 * with result code 100. When chooseCompanyCount is 0 or the cache is empty, loadCompanies fetches
 * the full list, caches it and then calls loadCommonCompanies. On success, that call builds the
 * views and adds the common companies as their own tagged group. Otherwise the cached list is
 * shown directly. setupViews tags each company with its initial, sorts, and wires the list, letter
 * side bar, search box and item clicks. Search filters allCompanies by name or pinyin prefix and
 * places the common group first.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.ExpressCompanyAdapter;
import com.brirafen.couriers.binding.RegisterCodeBinding;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.LetterHeaderDecoration;
import com.brirafen.couriers.util.PinyinComparator;
import com.brirafen.couriers.util.PinyinUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.adapter.OnItemClickListener;
import okhttp3.RequestBody;

public class RegisterCompanyActivity extends BaseScanActivity<RegisterCodeBinding,BaseView,BasePresenter<BaseView>>{

    private ExpressCompanyAdapter companyAdapter;
    private LetterHeaderDecoration letterDecoration;
    private LinearLayoutManager layoutManager;
    private PinyinComparator pinyinComparator;
    private LoadingDialog loadingDialog;


    /**
     * Read from the intent; 0 always forces a network load, and any other value tries the cache
     * first.
     */
    private int chooseCompanyCount;
    /**
     * The list the adapter and letter headers were built with; it is cleared and refilled in place
     * so that both keep seeing the current rows.
     */
    private List<ExpressCompany> companyList = new ArrayList<>();
    /**
     * Every company received, full and common, kept as the source for searching.
     */
    private List<ExpressCompany> allCompanies = new ArrayList<>();


    //把快递公司首字母存到集合里面
    private List<ExpressCompany> fillLetters(List<ExpressCompany> companyList) {
        // Works in place on the list passed in and returns that same list.
        for (int i = 0; i < companyList.size(); i++) {
            // 常用快递公司分组保留原有标签
            if (!StringUtils.isEmpty(companyList.get(i).getLetters()) && companyList.get(i).getLetters().equals("常用快递公司")) {
            } else {
                // A name whose pinyin starts with s is tagged S, and one whose pinyin starts with
                // anything outside A to Z, such as a digit, gets #. Entries already in the common
                // group keep that tag.
                String pinyin = PinyinUtils.getPinyin(companyList.get(i).getExpressName());
                String letter = pinyin.substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]")) {//正则
                    companyList.get(i).setLetters(letter);
                } else {
                    companyList.get(i).setLetters("#");
                }
            }
        }
        return companyList;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected RegisterCodeBinding createContentBinding() {
        return RegisterCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "请选择快递公司";
    }


    //过滤快递公司
    private void filterCompanies(String s) {
        List<ExpressCompany> filterDataList = new ArrayList<>();
        // An empty query shows everything: the filter list is allCompanies itself, so the sort
        // below also reorders allCompanies.
        if (TextUtils.isEmpty(s)) {
            filterDataList = allCompanies;
            fillLetters(filterDataList);//把快递公司首字母存到集合里面
        } else {
            filterDataList.clear();
            for (ExpressCompany company : allCompanies) {
                String name = company.getExpressName();
                // A company matches if the query appears anywhere in its name, or at the start of
                // the name's pinyin as returned, lower-cased or upper-cased. So both sf and SF
                // match a name whose pinyin begins with SF.
                if (name.indexOf(s.toString()) != -1
                        || PinyinUtils.toPinyin(name).startsWith(s.toString())
                        || PinyinUtils.toPinyin(name).toLowerCase().startsWith(s.toString())
                        || PinyinUtils.toPinyin(name).toUpperCase().startsWith(s.toString())) {
                    filterDataList.add(company);
                }
            }
        }
        // pinyinComparator is already set here, because the text watcher that calls this method is
        // only registered in setupViews, after the comparator is created.
        Collections.sort(filterDataList, pinyinComparator);//数据重新排序
        companyList.clear();
        for (int i = 0; i < filterDataList.size(); i++) {
            // Each common company is inserted at index 0, so the group comes first but in reverse
            // sorted order: sorted common entries A then B end up as B, A ahead of the rest.
            if (filterDataList.get(i).getLetters().equals("常用快递公司")) {
                companyList.add(0, filterDataList.get(i));
            } else {
                companyList.add(filterDataList.get(i));
            }
        }
        // companyList is the adapter's own list, so notifying is enough to redraw.
        companyAdapter.notifyDataSetChanged();
    }
    //初始化常用快递公司数据
    private void loadCommonCompanies() {
        // Called only after the full list has loaded; the body carries the terminal parameters
        // with an empty second argument.
        showLoading();
        RequestBody body = TgaLogger.buildBody(AccountHelper.buildTerminalParams(context), "");
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getCommonExpressCompanies(body))
                .subscribe(new ErrorHandlingObserver<List<ExpressCompany>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure only logs the message and code, then hides the dialog.
                        Log.e("TGA", msg+"-----a-->"+code);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ExpressCompany> expressCompanies) {
                        hideLoading();
                        // Views are built from the full list before the common companies are
                        // added, so the tagging and sort in setupViews see only the full list. The
                        // common group is then put at the front of companyList and added to
                        // allCompanies for searching.
                        setupViews();
                        if (expressCompanies != null && expressCompanies.size() > 0) {
                            for (int i = 0; i < expressCompanies.size(); i++) {
                                expressCompanies.get(i).setLetters("常用快递公司");
                            }
                            companyList.addAll(0, expressCompanies);
                            allCompanies.addAll(expressCompanies);

                        }
                    }
                });

    }

    //初始化快递公司数据
    private void loadCompanies() {
        showLoading();
        RequestBody body = TgaLogger.buildBody(AccountHelper.buildTerminalParams(context), "");
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getExpressCompanies(body))
                .subscribe(new ErrorHandlingObserver<List<ExpressCompany>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ExpressCompany> expressCompanies) {
                        hideLoading();
                        if (expressCompanies != null && expressCompanies.size() > 0) {
                            companyList.addAll(expressCompanies);
                            allCompanies.addAll(expressCompanies);
                            // Saved at this point, before the common companies are added.
                            ExpressCompanyUtils.saveCompanies(companyList);
                            // The common companies are fetched only after a non-empty full list;
                            // an empty or failed full load stops here.
                            loadCommonCompanies();
                        }

                    }
                });

    }
    private void setupViews() {
        // Tags each entry with its initial in place before sorting.
        companyList = fillLetters(companyList);//把快递公司首字母存到集合里面; 整理好后台返回来的数据
        pinyinComparator = new PinyinComparator();
        Collections.sort(companyList, pinyinComparator);//数据重新排序
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);//linearLayoutManager 布局
        companyAdapter = new ExpressCompanyAdapter(context, companyList);
        // The header decoration reads the same list object the adapter shows.
        letterDecoration = new LetterHeaderDecoration(context, companyList);
        binding.recyclerView.addItemDecoration(letterDecoration);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(companyAdapter);
        binding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the touched letter is looked up. A result of -1
                // means no entry has that initial and the list stays put; otherwise that entry is
                // scrolled to the top with zero offset.
                int postion = companyAdapter.getPositionForLetter(letter.charAt(0));
                if (postion != -1) {
                    layoutManager.scrollToPositionWithOffset(postion, 0);//首字母快速定位
                }
            }
        });

        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, including clearing the box, which restores the full list.
                filterCompanies(s.toString());
            }
        });

        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, RegisterActivity.class);
                // Reads from companyList in its current filtered order, so the position matches
                // the row shown.
                intent.putExtra("express_id", companyList.get(position).getExpressId());
                intent.putExtra("express_name", companyList.get(position).getExpressName());
                // The intent only carries result data back to the caller; RegisterActivity is not
                // started from here.
                setResult(100, intent);
                finish();
            }
        });
    } private void showLoading() {
        // The dialog is created on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        chooseCompanyCount = getIntent().getIntExtra("chooseCompanyCount", 0);
    }
    @Override
    protected void initData() {
        // A count of 0 skips the cache; otherwise a missing or empty cache also falls back to the
        // network.
        if (chooseCompanyCount == 0) {
            loadCompanies();
        } else {
            List<ExpressCompany> cached = ExpressCompanyUtils.getExpressCompanies(0);
            if (cached == null || cached.size() == 0) {
                loadCompanies();
            } else {
                companyList.addAll(cached);
                allCompanies.addAll(cached);
                // The cached path builds the views straight away, without fetching the common
                // group.
                setupViews();
            }
        }
    }
}
