/*
 * Lists the parcels of the locker named by the intent's DeviceSn, in overdue or in-cabinet mode as
 * chosen by the "type" extra. The presenter fills allOrders through showOrderList. filter copies
 * the orders matching the search text into shownOrders, which is the list the adapter shows, and
 * refreshes the count and the empty label. A row tap asks the presenter to recycle or return that
 * row's order. removeItem and showCodeMessage take back a row position in shownOrders.
 */
package com.brirafen.couriers.view.deliver.overdueNew

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.couriers.MyApplication
import com.brirafen.couriers.bean.DispatchOrderBean
import com.brirafen.couriers.binding.CourierPackageOverdueBinding2
import com.brirafen.couriers.callback.IndexListener
import com.brirafen.couriers.util.ToastUtils
import com.brirafen.couriers.view.base.BaseVBActivity
import com.brirafen.couriers.weight.dialog.MessageDialog2
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The parcels in a double locker ("DeviceSn"): overdue ones, which the courier takes back
 * (recycle), or the ones still waiting in their cells, which go back to the courier (return).
 * The search field filters the list by waybill or phone.
 */
class CourierPackageOverdueNewActivity :
    BaseVBActivity<CourierPackageOverdueBinding2, OverdueNewView, OverdueNewPresenter<OverdueNewView>>(), OverdueNewView {

    private val allOrders = ArrayList<DispatchOrderBean>()
    /**
     * The adapter holds this exact list, so it is changed in place and never replaced.
     */
    private val shownOrders = ArrayList<DispatchOrderBean>()
    private lateinit var adapter: OverdueOrderAdapter
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays typeOverdue until initData reads the intent; any other value means in-cabinet mode.
     */
    private var type = typeOverdue
    private var deviceSn: String? = null

    override fun createContentBinding(): CourierPackageOverdueBinding2 =
        CourierPackageOverdueBinding2.inflate(layoutInflater)

    override fun createPresenter(): OverdueNewPresenter<OverdueNewView> = OverdueNewPresenter2(this)

    override fun getTitleText(): String =
        intent.getStringExtra("titleName") ?: if (type == typeOverdue) "滞留包裹" else "在柜包裹"

    override fun initData() {
        type = intent.getIntExtra("type", typeOverdue)
        deviceSn = intent.getStringExtra("DeviceSn")
        setTitleText(getTitleText())
        binding.stationNameText.text = MyApplication.getInstance().userInfo?.stationFirst?.stationName ?: ""
        adapter = OverdueOrderAdapter(this, shownOrders, if (type == typeOverdue) recycleType else typeInDesk)
        adapter.setClickListener(IndexListener { index -> takeOut(index) })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load()

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No paging: load takes no page, so load more ends at once.
                refreshLayout.finishLoadMore()
            }
        })
        binding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = filter()
        })
        load()
    }

    private fun load() {
        presenter.loadOrders(deviceSn, type == typeOverdue)
    }

    private fun takeOut(index: Int) {
        // index is the position in the filtered list, not in allOrders.
        val order = shownOrders[index]
        if (type == typeOverdue) {
            presenter.requestRecycle(index, order.sendOrderId, true)
        } else {
            presenter.requestOverdueCheck(index, order.sendOrderId, false)
        }
    }

    private fun filter() {
        val key = binding.contentInput.text.toString().trim()
        shownOrders.clear()
        shownOrders.addAll(allOrders.filter {
            // An empty key keeps every order, and a null waybill or phone counts as empty text.
            // Example: key "1380" keeps an order whose phone is "13800001111".
            key.isEmpty() || (it.expressNo ?: "").contains(key) || (it.receiverMobile ?: "").contains(key)
        })
        adapter.notifyDataSetChanged()
        binding.countText.text = shownOrders.size.toString()
        binding.emptyText.visibility = if (shownOrders.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        // Also ends the pull-to-refresh animation that onRefresh started.
        binding.refreshLayout.finishRefresh()
    }

    override fun showOrderList(orders: List<DispatchOrderBean>?) {
        allOrders.clear()
        // A null list clears the screen; the current search text is then applied again to the new
        // list.
        allOrders.addAll(orders ?: emptyList())
        filter()
    }

    override fun removeItem(position: Int) {
        val removed = shownOrders.removeAt(position)
        // Removes the first element of allOrders equal to it, so the next filter does not bring it
        // back.
        allOrders.remove(removed)
        ToastUtils.showSingleToast(this, if (type == typeOverdue) "回收成功" else "退柜成功")
        filter()
    }

    override fun showRecycleResult(message: String?) {
        ToastUtils.showSingleToast(this, message)
    }

    override fun showCodeMessage(position: Int, code: Int, message: String?) {
        // The cell did not open: the order is marked so the courier sees which one failed.
        shownOrders[position].isClickLinger = true
        adapter.notifyItemChanged(position)
        MessageDialog2(this).apply {
            show()
            setTitleText("温馨提示")
            setContent(message)
            setCancelVisible(false)
        }
    }

    companion object {
        @JvmStatic
        val typeOverdue = 1

        @JvmStatic
        val typeInDesk = 2

        @JvmStatic
        val recycleType = 3
    }
}
