/*
 * Binds a list of ExpressCompany rows into the item_regist_express layout, showing each company's
 * name and loading its logo through GlideUtils. getPositionForLetter maps an index letter to the
 * first row, in list order, whose letters field starts with it.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class ExpressCompanyAdapter extends BaseRecyclerAdapter<ExpressCompany> {

    public ExpressCompanyAdapter(Context context, List<ExpressCompany> expressCompanyArray) {
        super(context, expressCompanyArray, R.layout.item_regist_express);
    }

    @Override
    protected void convert(final Context context, ViewHolder holder, ExpressCompany expressCompany, int position) {
        holder.setText2(R.id.item_register_express_name, expressCompany.getExpressName());

        ImageView imageView = (ImageView) holder.findView(R.id.item_register_express_iv);
        GlideUtils.loadWithLogo(context, expressCompany.getLogoUrl(), imageView);
    }

    /**
     * Compares the upper-cased first character of each row's letters with the int code, so letter
     * 'B' (66) matches a row whose letters are "beijing". The scan stops and returns -1 at the
     * first row with empty letters, even if a later row would match.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            String letters = items.get(i).getLetters();
            if (StringUtils.isEmpty(letters)) {
                return -1;
            }
            char firstChar = letters.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }

        return -1;
    }

}
