/*
 * Binds each CourierOrder to a list row showing company name, waybill number and receiver mobile,
 * and wires the row's delete icon to a confirmation dialog. The registered OnDeleteListener is
 * called only when the positive button is pressed, and the whole list is then redrawn. Removing
 * the item from the backing list is left to the listener, as both scan activities do.
 */
package com.brirafen.couriers.expressscan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class CourierOrderAdapter extends BaseRecyclerAdapter<CourierOrder> {

  private OnDeleteListener deleteListener;

  CourierOrderAdapter(Context context, List<CourierOrder> list, @LayoutRes int itemLayoutId) {
    super(context, list, itemLayoutId);
  }

  @Override
  protected void convert(Context context, ViewHolder holder, CourierOrder courierOrder, int position) {
    holder.setText(R.id.tv_express_company, courierOrder.getExpressName());
    // An empty waybill number leaves the view untouched rather than clearing it, unlike the phone
    // branch below.
    if (StringUtils.isNotEmpty(courierOrder.getExpressNo())) {
      holder.setText(R.id.tv_express_number, "" + courierOrder.getExpressNo());
    }
    // A null mobile is shown as an empty string, so the field is always rewritten.
    if (courierOrder.getReceiverMobile() != null) {
      holder.setText(R.id.et_phone_number, courierOrder.getReceiverMobile());
    } else {
      holder.setText(R.id.et_phone_number, "");

    }

    holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        AlertDialog.Builder builder;
        // From API 21 the dialog uses the Material light alert theme; older devices get the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= 21) {
          builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
          builder = new AlertDialog.Builder(context);
        }

        builder.setTitle("确认删除");
        builder.setMessage("确认删除该条插入吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // With no listener the confirm only refreshes the list. The position passed is the one
            // captured when this row was last converted.
            if (deleteListener != null) {
              deleteListener.onDelete(view, position);
            }
            notifyDataSetChanged();
          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });
        builder.create().show();
      }
    });
  }

  public void setOnDeleteListener(OnDeleteListener listener) {
    this.deleteListener = listener;
  }

  public interface OnDeleteListener {
    void onDelete(View view, int position);
  }
}
