/*
 * Binds each PackageComeBean to a list row showing company, waybill number and receiver mobile,
 * and wires the row's delete icon to a confirmation dialog. Confirming calls the registered
 * OnDeleteListener with the clicked view and the position from the latest bind, then redraws the
 * whole list. The adapter removes nothing itself, so any removal from the list has to happen
 * inside the listener, which is set after construction through setDeleteListener and may be
 * absent.
 */
package com.brirafen.couriers.expressscan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brirafen.couriers.data.bean.PackageComeBean;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class CommonAdapter2 extends BaseRecycleAdapter<PackageComeBean> {

    /**
     * Null until setDeleteListener is called; the confirm button checks it before calling.
     */
    private OnDeleteListener deleteListener;

    public interface OnDeleteListener {
      void onDelete(View v,int position);
    }
    /**
     * Package-private, so only code in the expressscan package can create this adapter.
     */
    CommonAdapter2(Context context, List<PackageComeBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(final Context ct, BaseViewHolder holder, PackageComeBean item, final int position) {
        holder.setText2(R.id.tv_express_company,item.getExpressCompanyName());
        // Rows are recycled, so an empty number is written as an empty string to clear whatever
        // text the reused view last showed.
        if(StringUtils.isNotEmpty(item.getExpressNumber()))
        holder.setText2(R.id.tv_express_number,""+item.getExpressNumber());
        else
        holder.setText2(R.id.tv_express_number,"");
        // A null mobile is shown as empty, so a recycled row never keeps another item's number.
        if(item.getReceiverMobile() != null){
            holder.setText2(R.id.et_phone_number,item.getReceiverMobile());
        }else{
            holder.setText2(R.id.et_phone_number,"");
        }
        // The handler captures the position from this bind, so onDelete receives the index the row
        // had when it was last bound.
        holder.setOnClickListener2(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // From API 21 the platform Material light alert theme is applied; older devices
                // use the context's default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(ct, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(ct);
                }
                if (builder != null)
                    builder.setTitle("确认删除")
                            .setMessage("确认删除该条插入吗?")
                            .setCancelable(true)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without a listener nothing is removed, but the list is still
                                    // redrawn.
                                    if(deleteListener != null)
                                      { deleteListener.onDelete(v,position);}
                                  // Rebinds every row, so each row's click handler picks up the
                                  // position it has after any removal.
                                  notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns the delete callback off.
     */
    public void setDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }
}
