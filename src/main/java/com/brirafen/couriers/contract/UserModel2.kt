/*
 * Model contract for two asynchronous requests, the user authentication status and the express
 * company list, each answered through a ResultCallback rather than a return value.
 */
package com.brirafen.couriers.contract

import com.brirafen.couriers.db.bean.UserIsAuthenticationBean
import com.brirafen.couriers.db.entity.ExpressCompany
import com.brirafen.dynetlib.http.callback.ResultCallback
import com.lwb.framelibrary.avtivity.mvp.IBaseModel

/**
 * 用户认证 数据处理层
 * */
interface UserModel2: IBaseModel {
    fun getUserAuthentication(call: ResultCallback<UserIsAuthenticationBean>)

    /**
     * 获取快递公司列表
     */
    fun getExpressCompanies(call: ResultCallback<List<ExpressCompany>>)
}
