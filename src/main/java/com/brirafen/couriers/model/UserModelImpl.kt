/*
 * Fetches the user's authentication status and the express company list from the common API and
 * hands each result to a ResultCallback. Both requests build a parameter map with AccountHelper
 * and pass it through TgaLogger.buildBody. Each subscribes a private ErrorHandlingObserver
 * subclass that forwards onSuccess and onFailure unchanged. The two requests unwrap responses
 * differently: authentication uses HttpApiHelper.unwrapResponse, while the company list sets the
 * io scheduler itself and composes HttpResponseTransformers.unwrapResponse.
 */
package com.brirafen.couriers.model

import android.content.Context
import com.brirafen.couriers.contract.UserModel2
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean
import com.brirafen.couriers.db.entity.ExpressCompany
import com.brirafen.couriers.net.HttpApiHelper
import com.brirafen.couriers.net.crypto.TgaLogger
import com.brirafen.couriers.util.AccountHelper
import com.brirafen.dynetlib.http.callback.ResultCallback
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver
import com.brirafen.dynetlib.http.client.HttpResponseTransformers
import com.lwb.framelibrary.avtivity.model.BaseModel

/**
 * 用户认证
 * */
class UserModelImpl(context: Context?) : BaseModel(context), UserModel2 {

    override fun onDestroy() {}

    override fun getUserAuthentication(call: ResultCallback<UserIsAuthenticationBean>) {
        // AccountID is added to the default parameters before the body is built together with the
        // current token.
        val params = AccountHelper.buildDefaultParams(context).apply {
            put("AccountID", AccountHelper.getAccountId2())
        }
        val body = TgaLogger.buildBody(params, AccountHelper.getToken())

        HttpApiHelper.unwrapResponse(
            HttpApiHelper.getInstance().getCommonApi().getUserAuthentication(body)
        ).subscribe(UserAuthCallback(call))
    }
    override fun getExpressCompanies(call: ResultCallback<List<ExpressCompany>>) {
        val params = AccountHelper.buildTerminalParams(context)
        // Starts from the terminal parameters rather than the default ones and passes an empty
        // token to buildBody, unlike the authentication request.
        val body = TgaLogger.buildBody(params, "")
        HttpApiHelper.getInstance().getCommonApi()
            .getExpressCompanies(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(HttpResponseTransformers.unwrapResponse())
            .subscribe(ExpressCompaniesCallback(call))
    }
    private class UserAuthCallback(
        private val callback: ResultCallback<UserIsAuthenticationBean>
    ) : ErrorHandlingObserver<UserIsAuthenticationBean>() {
        override fun onFailure(code: Int, errorMsg: String) {
            callback.onFailure(code, errorMsg)
        }

        override fun onSuccess(t: UserIsAuthenticationBean) {
            callback.onSuccess(t)
        }
    }

    private class ExpressCompaniesCallback(
        private val callback: ResultCallback<List<ExpressCompany>>
    ) : ErrorHandlingObserver<List<ExpressCompany>>() {
        override fun onFailure(code: Int, errorMsg: String) {
            callback.onFailure(code, errorMsg)
        }

        override fun onSuccess(t: List<ExpressCompany>) {
            callback.onSuccess(t)
        }
    }
}
