/*
 * Shows a paged list of wallet transactions, filtered by a date range and a transaction type, plus
 * income and expense totals for that range. The activity is the WalletView of a
 * WalletTradePresenter. It keeps the filter and page state in fields, hands them out through the
 * getter callbacks, and receives results through showWalletHistory, showWalletMoney,
 * showWalletIcons and the loading callbacks. Changing the date or type resets the page to 1 and
 * starts a fresh query. Pull-to-refresh restarts at page 1, and load-more continues from the
 * stored page.
 */
package com.brirafen.couriers.view.mine.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.WalletTradeAdapter;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.binding.ActivityTransactionBinding;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.contract.PageView;
import com.brirafen.couriers.contract.WalletView;
import com.brirafen.couriers.presenter.WalletTradePresenter;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.weight.dialog.TransactionTypeDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.TransactionTimeDialog;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseVBActivity<ActivityTransactionBinding, WalletView, PageView<WalletView>> implements WalletView {

  //时间选择Dialog
  private TransactionTimeDialog timeDialog;
  //对应交易type
  private String typeKey = "-1";
  /**
   * Next page to request, counted from 1; it moves forward only in showWalletHistory, and only
   * when a page returns rows.
   */
  private int pageIndex = 1;
  private LinearLayoutManager layoutManager;
  /**
   * Picks the header format in showWalletMoney. It is true for the initial range, and afterwards
   * only when the time dialog reports position 0.
   */
  private boolean isMonthMode = true; //月度模式---->日度模式
  private boolean isCanRefresh = true;
  //账单时间
  private String startTime = DateUtils.getStartDate() + " 00:00:00";
  private String endTime = DateUtils.getEndDate() + " 23:59:59";
  private LoadingDialog loadingDialog;
  private WalletTradeAdapter adapter;
  private List<WalletTradeHistoryBean> historyList = new ArrayList<>();
  //交易下拉选择
  private TransactionTypeDialog typeDialog;
  private List<IconBean> typeIconList = new ArrayList<>();
  private List<IconBean> otherIconList = new ArrayList<>();

  @Override
  protected String getTitleText() {
    return "交易明细";
  }

  @Override
  protected ActivityTransactionBinding createContentBinding() {
    return ActivityTransactionBinding.inflate(getLayoutInflater());
  }

  /**
   * The presenter reads the end of the range through this callback and the start through
   * getWalletAccount.
   */
  @Override
  public String getWalletTitle() {
    return endTime;
  }

  /**
   * Gives the presenter the current page number as a string.
   */
  @Override
  public String getWalletType() {
    return String.valueOf(pageIndex);
  }

  /**
   * Gives the presenter the selected type key.
   */
  @Override
  public String getWalletPage() {
    return String.valueOf(typeKey);
  }

  /**
   * The two finish calls stop whichever indicator, refresh or load-more, was running. Page 1
   * replaces the list, and later pages append to it. pageIndex advances only when rows arrive, so
   * after an empty or null page the next load-more asks for the same page again. Example: 20 rows
   * on page 1 give a list of 20 and pageIndex 2; an empty page 2 then keeps 20 rows and pageIndex
   * 2. The toast fires whenever the accumulated list is empty.
   */
  @Override
  public void showWalletHistory(List<WalletTradeHistoryBean> historyList) {
    if (binding.activityTransactionRefresh != null) {
      binding.activityTransactionRefresh.finishRefresh();
      binding.activityTransactionRefresh.finishLoadMore();
    }
    isCanRefresh = true;
    if (pageIndex == 1) {
      this.historyList.clear();
    }
    if (historyList != null && historyList.size() > 0) {
      pageIndex++;
      this.historyList.addAll(historyList);
    }
    if (this.historyList == null || this.historyList.size() == 0) {
      ToastUtils.showToastIfNotNull(context, "查询无记录");
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void hideWalletLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public String getWalletAccount() {
    return startTime;
  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * Each dropdown dismisses the other before opening, since both hang under
   * activityTransactionTop.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.activity_transaction_type: {
        Log.e("TGA", "-------a--->");
        dismissTimeDialog();
        showTypeDialog();
        break;
      }
      case R.id.activity_transaction_date: {
        Log.e("TGA", "-------b--->");
        dismissTypeDialog();
        showTimeDialog();
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void initData() {
    setClickListeners();
    layoutManager = new LinearLayoutManager(context);
    binding.activityTransactionRecy.setLayoutManager(layoutManager);
    adapter = new WalletTradeAdapter(context, historyList);
    binding.activityTransactionRecy.setAdapter(adapter);
    // Both gestures call only setPageLoading(false), without resetPage. onRefresh first rewinds
    // pageIndex to 1, so the next showWalletHistory clears the list.
    binding.activityTransactionRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        if (isCanRefresh) {
          getPresenter().setPageLoading(false);
        }
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        if (isCanRefresh) {
          getPresenter().setPageLoading(false);
        }
      }
    });
    binding.activityTransactionType.setText("全部类别");
    // Sends the initial requests with codes 2 and 3, then runs the first query with
    // setPageLoading(true) followed by resetPage. A filter change uses the same pair.
    getPresenter().showPage(2);
    getPresenter().showPage(3);
    getPresenter().setPageLoading(true);
    getPresenter().resetPage();
  }


  @Override
  public PageView<WalletView> createPresenter() {
    return new WalletTradePresenter(context);
  }

  /**
   * 交易种类
   */
  @Override
  public void showWalletIcons(int state, List<IconBean> iconEntities) {
    // State 2 fills the icon list the adapter uses for its rows, and any other state fills
    // otherIconList, which feeds the type dialog. A null list leaves both untouched.
    if (iconEntities == null) return;
    if (state == 2) {
      typeIconList.clear();
      typeIconList.addAll(iconEntities);
      adapter.applyIcons(typeIconList);
    } else {
      otherIconList.clear();
      otherIconList.addAll(iconEntities);
    }
  }

  /**
   * 金额信息
   */
  @Override
  public void showWalletMoney(WalletTradeMoneyBean moneyBean) {
    // The header is built from startTime even when moneyBean is null. Month mode turns 'yyyy-MM'
    // into 'yyyy年MM月'; otherwise it joins the first ten characters of both bounds with 至, giving
    // 'yyyy-MM-dd至yyyy-MM-dd'. Missing totals show ¥0.00 for both income and expense.
    String dateText;
    if (isMonthMode) {
      dateText = startTime.subSequence(0, 7).toString().replace("-", "年") + "月";
    } else {
      dateText = startTime.subSequence(0, 10) + "至" + endTime.subSequence(0, 10);
    }
    binding.activityTransactionDatetime.setText(dateText);
    if (moneyBean != null && binding.activityTransactionIn != null) {
      binding.activityTransactionIn.setText("收入：¥" + MoneyUtil.formatMoney(moneyBean.getGetMoney()));
      binding.activityTransactionOut.setText("支出：¥" + MoneyUtil.formatMoney(moneyBean.getOutMoney()));
    } else if (binding.activityTransactionIn != null) {
      binding.activityTransactionIn.setText("收入：¥0.00");
      binding.activityTransactionOut.setText("支出：¥0.00");
    }
  }

  /**
   * 显示 LoadingDialog
   */
  @Override
  public void showWalletLoading() {
    // Created once and reused on later calls.
    if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
    loadingDialog.show();
  }

  private void setClickListeners() {
    binding.activityTransactionType.setOnClickListener(this);
    binding.activityTransactionDate.setOnClickListener(this);
  }

  /**
   * 时间选择弹框
   */
  private void showTimeDialog() {
    // A second tap while the dialog is open is ignored; otherwise a new dialog and listener are
    // built each time.
    if (timeDialog != null && timeDialog.isShowing()) return;
    timeDialog = new TransactionTimeDialog(context);
    timeDialog.showAsDropDown(binding.activityTransactionTop);
    timeDialog.setOnQueryListener(new TransactionTimeDialog.OnQueryListener() {
      @Override
      public void onQuery(int position, String startTime, String endTime) {
        // Position 0 is month mode. The start value is a year-month prefix, so '-01 00:00:00' is
        // appended to make the start, and the month's day count gives the end; a 30-day month ends
        // at '-30 23:59:59'. Other positions take the two dates as an inclusive day range.
        pageIndex = 1;
        isMonthMode = position == 0;
        if (position == 0) {
          TransactionActivity.this.startTime = startTime + "-01 00:00:00";
          TransactionActivity.this.endTime = startTime.substring(0, 7) + "-" + DateUtils.getDaysOfMonth(startTime) + " 23:59:59";
        } else {
          TransactionActivity.this.startTime = startTime + " 00:00:00";
          TransactionActivity.this.endTime = endTime + " 23:59:59";
        }
        getPresenter().setPageLoading(true);
        getPresenter().resetPage();
      }
    });
  }

  /**
   * 交易种类选择弹框
   */
  private void showTypeDialog() {
    // typeKey starts as "-1" under the 全部类别 label and marks the preselected entry here. It must
    // hold an integer string, or parseInt throws. Picking an entry stores its key and name, then
    // reloads from page 1.
    typeDialog = new TransactionTypeDialog(context, Integer.parseInt(typeKey), otherIconList);
    typeDialog.showAsDropDown(binding.activityTransactionTop);
    typeDialog.setSelectionListener(new TransactionTypeDialog.OnTypeSelectedListener() {
      @Override
      public void onTypeSelected(IconBean iconEntity) {
        pageIndex = 1;
        binding.activityTransactionType.setText(iconEntity.getName());
        typeKey = iconEntity.getKey();
        getPresenter().setPageLoading(true);
        getPresenter().resetPage();
      }
    });
  }

  /**
   * 隐藏时间选择弹框
   */
  private void dismissTimeDialog() {
    if (timeDialog != null && timeDialog.isShowing()) {
      timeDialog.dismiss();
    }
  }

  /**
   * 隐藏交易类型弹框
   */
  private void dismissTypeDialog() {
    if (typeDialog != null && typeDialog.isShowing()) {
      typeDialog.dismiss();
    }
  }

}
