/*
 * Declares a request with no parameters for the express-company list, delivered as ExpressCompany
 * entities through a TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;

/**
 * 快递公司列表网络请求抽象
 */
public interface ExpressCompanyModel extends IBaseModel {
    void requestExpressCompanies(TypedCallback<List<ExpressCompany>> callback);
}
