/*
 * Supplies the express company list from ExpressCompanyUtils without any network call, and its
 * release method does nothing.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.contract.ExpressCompanyModel;
import com.brirafen.couriers.net.BaseNetPresenter;

import java.util.List;

public class ExpressCompanyApi extends BaseNetPresenter implements ExpressCompanyModel {
    public ExpressCompanyApi(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void requestExpressCompanies(TypedCallback<List<ExpressCompany>> callback) {
        // The callback runs before this method returns, on the caller's thread, and onFailure is
        // never called.
        callback.onSuccess(ExpressCompanyUtils.getExpressCompanies(0));
    }

    @Override
    public void release() {

    }
}
