/*
 * Lets the user pick an express company from an alphabetised, searchable list and returns the
 * chosen id and name to the caller through setResult. Companies come from one of two sources. If
 * the intent extra is nonzero and the ExpressCompanyDao cache has entries, they come from the
 * cache. Otherwise two chained network calls run: the full list first, which is saved to the
 * database, then the common companies, which are tagged with a section marker. initView sets up
 * the list, side-bar index and search box once data is in companies. After that, filterCompanies
 * rebuilds companies from allCompanies on each edit of the search text.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.courier.net.util.RequestBodyFactory;
import com.brirafen.couriers.adapter.RegisterExpressAdpater;
import com.brirafen.couriers.utils.PinyinComparator;
import com.brirafen.couriers.utils.PinyinUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.TitleItemDecoration;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.entrance.regist.RegisterActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择快递公司页面
 */
public class RegisterCompanyActivity extends BaseScanActivity {

    @BindView(com.brirafen.jd.courier.R.id.iv_search)
    ImageView ivSearch;
    @BindView(com.brirafen.jd.courier.R.id.et)
    EditText et;
    @BindView(com.brirafen.jd.courier.R.id.rl_search)
    RelativeLayout rlSearch;

    private TitleItemDecoration titleDecoration;
    private RegisterExpressAdpater adapter;
    /**
     * The list the screen shows and that item clicks index into; filterCompanies clears and
     * refills it, so after a search it holds only a subset of allCompanies.
     */
    private List<ExpressCompany> companies = new ArrayList<>();
    /**
     * Every loaded company, kept unfiltered as the source for each search, including the entries
     * tagged as common.
     */
    private List<ExpressCompany> allCompanies = new ArrayList<>();
    /**
     * Created in initView before the search listener is attached, so filterCompanies never runs
     * before it exists.
     */
    private PinyinComparator pinyinComparator;

    @BindView(com.brirafen.jd.courier.R.id.rv)
    RecyclerView rv;
    @BindView(com.brirafen.jd.courier.R.id.sideBar)
    WaveSideBar mSideBar;

    private LoadingDialog2 loadingDialog;
    private LinearLayoutManager layoutManager;

    /**
     * Read from the launching intent in initViews; a nonzero value lets initListeners try the
     * database cache instead of the network.
     */
    private int chooseCompanyCount = 0;  //是否已经选择过公司了

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getExtraLayoutId() {
        return com.brirafen.jd.courier.R.layout.activity_register_code;
    }

    @Override
    protected String getTitleText() {
        return "请选择快递公司";
    }

    @Override
    protected void initViews() {
        super.initViews();
        chooseCompanyCount = getIntent().getIntExtra("chooseCompanyCount", 0);
    }

    @Override
    protected void initListeners() {
        // Zero always fetches from the network; otherwise the cached list is used, and the network
        // is the fallback only when the cache returns null or nothing.
        if (chooseCompanyCount == 0) {
            loadCompanies();
        } else {
            List<ExpressCompany> companyList = ExpressCompanyDao.getAll();
            if (companyList != null && companyList.size() != 0) {
                companies.addAll(companyList);
                allCompanies.addAll(companyList);
                // The cache path never reaches loadCommonCompanies, so the view is built here
                // directly.
                initView();
            } else {
                loadCompanies();
            }
        }
    }

    @Override
    public void onScanResult(String message) {

    }

    private void initView() {
        // updateLetters fills in the section letter of each company not already marked as common
        // and hands back the same list object.
        companies = updateLetters(companies);

        pinyinComparator = new PinyinComparator();
        // companies is sorted in place with the same comparator that filterCompanies uses for
        // later searches.
        Collections.sort(companies, pinyinComparator);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new RegisterExpressAdpater(R, companies);
        titleDecoration = new TitleItemDecoration(R, companies);
        rv.addItemDecoration(titleDecoration);
        //设置分隔线
        rv.addItemDecoration(new DividerItemDecoration(R, DividerItemDecoration.VERTICAL));

        //设置适配器
        rv.setAdapter(adapter);
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the touched letter is used; getPositionForLetter
                // gives -1 when nothing matches, and then the list does not move, otherwise the
                // match is scrolled to the top with no offset.
                int position = adapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, re-runs the whole filter against
                // allCompanies.
                filterCompanies(s.toString());
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos is looked up in companies, the list the filter rewrites, so after a search
                // it refers to the filtered position; the result goes back with code 100 and the
                // screen closes.
                Intent intent = new Intent(R, RegisterActivity.class);
                intent.putExtra("express_id", companies.get(pos).getExpressId());
                intent.putExtra("express_name", companies.get(pos).getExpressName());
                setResult(100,intent);
                finish();
            }
        });
    }

    private void showLoading() {
        // The dialog is created on first use and then reused by both network calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(R);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden, so the success and
        // error paths can each call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //为快递公司添加拼音首字母
    private List<ExpressCompany> updateLetters(List<ExpressCompany> companies) {
        for (int i = 0; i < companies.size(); i++) {
            // Entries already tagged with the common-companies marker keep it; every other entry
            // gets the uppercased first letter of its name's pinyin, e.g. pinyin starting with 'z'
            // gives 'Z', and a first character outside A to Z, such as a digit, gives '#'.
            if (!(StringUtils.isNotEmpty(companies.get(i).getLetters())
                    && companies.get(i).getLetters().equals("常用快递公司"))) {
                String pinyin = PinyinUtils.getPinyin(companies.get(i).getExpressName());
                String letter = pinyin.substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]")) {
                    companies.get(i).setLetters(letter);
                } else {
                    companies.get(i).setLetters("#");
                }
            }
        }
        // The input list is changed in place and returned, so callers get back the very list they
        // passed.
        return companies;
    }

    //过滤搜索快递公司
    private void filterCompanies(String companyName) {

        List<ExpressCompany> companyList = new ArrayList<ExpressCompany>();
        // An empty query restores the full list: companyList becomes allCompanies itself, since
        // updateLetters returns its argument, so the sort below reorders allCompanies in place.
        if (TextUtils.isEmpty(companyName)) {
            companyList = updateLetters(allCompanies);
        } else {
            companyList.clear();
            for (ExpressCompany company : allCompanies) {
                String nameOrPinyin = company.getExpressName();

                // A company matches when its name contains the query, or when its pinyin first
                // letters start with the query as-is, lowercased or uppercased; so both 'sf' and
                // 'SF' match a name whose first letters are 'SF'.
                if (nameOrPinyin.indexOf(companyName.toString()) != -1
                        || PinyinUtils.getFirstLetters(nameOrPinyin).startsWith(companyName.toString())
                        || PinyinUtils.getFirstLetters(nameOrPinyin).toLowerCase().startsWith(companyName.toString())
                        || PinyinUtils.getFirstLetters(nameOrPinyin).toUpperCase().startsWith(companyName.toString())
                        ) {
                    companyList.add(company);
                }
            }
        }
        Collections.sort(companyList, pinyinComparator);
        // In the empty-query case companyList is allCompanies, a different list from companies, so
        // clearing companies does not lose the source.
        companies.clear();
        for (int index = 0; index < companyList.size(); index++) {
            // Common entries go to the head of the list; because each is inserted at index 0,
            // their sorted order is reversed, e.g. sorted common entries A then B end up as B, A,
            // followed by the regular entries in sorted order.
            if (companyList.get(index).getLetters().equals("常用快递公司")) {
                companies.add(0, companyList.get(index));
            } else {
                companies.add(companyList.get(index));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadCompanies() {
        // The loading dialog stays up until this call, or the common-companies call it chains to,
        // finishes.
        showLoading();
        okhttp3.RequestBody body = RequestBodyFactory.create(RequestParams.getCommonParams(R), "");
        ApiClient.getApi(R).getExpressCompanies(body)
                .a(ApiClient.applySchedulers())
                .a(ApiClient.handleResult())
                .c(new HttpCallback<List<ExpressCompany>>() {
                    @Override
                    public void onSuccess(List<ExpressCompany> expressCompanies) {
                        hideLoading();
                        // Only a non-empty result continues. On null, an empty list or an error,
                        // the dialog is just hidden. Because initView is reached only through the
                        // cache path or loadCommonCompanies, the list is then not built.
                        if (expressCompanies != null && expressCompanies.size() > 0) {
                            companies.addAll(expressCompanies);
                            allCompanies.addAll(expressCompanies);
                            //存入数据库
                            ExpressCompanyDao.saveAll(companies);
                            //加载常用物流公司
                            loadCommonCompanies();
                        }
                    }

                    @Override
                    public void onError(int status, String message) {
                        hideLoading();
                    }
                });
    }


    private void loadCommonCompanies() {
        showLoading();
        okhttp3.RequestBody body = RequestBodyFactory.create(RequestParams.getCommonParams(R), "");
        ApiClient.getApi(R).getCommonExpressCompanies(body)
                .a(ApiClient.applySchedulers())
                .a(ApiClient.handleResult())
                .c(new HttpCallback<List<ExpressCompany>>() {
                    @Override
                    public void onSuccess(List<ExpressCompany> expressCompanies) {
                        hideLoading();
                        // initView runs before the common entries are added, so it assigns letters
                        // to and sorts the regular companies only; the tagged entries below are
                        // then put at the front of companies and appended to allCompanies.
                        initView();
                        if (expressCompanies != null && expressCompanies.size() > 0) {
                            for (int i = 0; i < expressCompanies.size(); i++) {
                                // This marker string serves as the section letter; updateLetters
                                // and filterCompanies both test for it to keep these entries
                                // grouped at the top.
                                expressCompanies.get(i).setLetters("常用快递公司");
                            }
                            companies.addAll(0, expressCompanies);
                            allCompanies.addAll(expressCompanies);
                        }
                    }

                    @Override
                    public void onError(int status, String message) {
                        // On failure the list is still built from the regular companies that
                        // have loaded.
                        Log.e("TGA", message + "-----a-->" + status);
                        hideLoading();
                        initView();
                    }
                });
    }
}
