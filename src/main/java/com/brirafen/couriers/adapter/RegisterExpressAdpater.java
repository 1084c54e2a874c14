/*
 * Lists ExpressCompany entries by name and logo. It also maps a letter to the first row whose
 * letters field starts with that letter.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class RegisterExpressAdpater extends BaseRecycleAdapter<ExpressCompany> {

    public RegisterExpressAdpater(Context context, List<ExpressCompany> data) {
        super(context, data, R.layout.item_regist_express);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, ExpressCompany bean, int position) {
        holder.setText2(R.id.item_register_express_name, bean.getExpressName());

        ImageView iv = (ImageView) holder.getView(R.id.item_register_express_iv);
        ImageLoader.loadImage(context, bean.getLogoUrl(), iv);
    }

    /**
     * letter is compared as a character code with the uppercased first char of letters, so 'A'
     * (65) matches both "abc" and "Abc". The scan runs in list order and returns the first
     * matching index, or -1 when none matches.
     */
    public int getPositionForLetter(int letter) {

        for (int i = 0; i < getItemCount(); i++) {

            String sortLetters = data.get(i).getLetters();

            if (StringUtils.isEmpty(sortLetters)) {
                return -1;
            } else {
                char firstChar = sortLetters.toUpperCase().charAt(0);
                if (firstChar == letter) {
                    return i;
                }
            }
        }

        return -1;
    }
}
