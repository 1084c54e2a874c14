/*
 * Refreshes the cached user's authentication fields and stores the express company list, with no
 * view updates. Its view type is Any, and both callbacks ignore failures. Results only reach
 * MyApplication's userInfo, UserCacheManager and ExpressCompanyUtils.
 */
package com.brirafen.couriers.presenter

import android.content.Context
import com.brirafen.couriers.MyApplication
import com.brirafen.couriers.contract.UserModel2
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean
import com.brirafen.couriers.db.entity.ExpressCompany
import com.brirafen.couriers.data.express.ExpressCompanyUtils
import com.brirafen.couriers.data.cache.UserCacheManager
import com.brirafen.couriers.model.UserModelImpl
import com.brirafen.dynetlib.http.callback.ResultCallback
import com.lwb.framelibrary.avtivity.presenter.BasePresenter

class UserPresenter(context: Context?) : BasePresenter<Any, UserModel2>(context) {

    override fun createModel(): UserModelImpl {
        return UserModelImpl(mContext)
    }

    fun checkAuthentication() {
        val currentUser = MyApplication.getInstance().userInfo
        // An accountStatus of "1" skips the request; a null user or any other status, such as "0",
        // triggers it.
        if (currentUser != null && "1" == currentUser.accountStatus) {
            return
        }

        getModel()?.getUserAuthentication(AuthStatusUpdateCallback())
    }

    fun loadExpressCompanies() {
        getModel()?.getExpressCompanies(CompaniesSaveCallback())
    }
    private class CompaniesSaveCallback : ResultCallback<List<ExpressCompany>> {
        override fun onSuccess(t: List<ExpressCompany>) {
            // An empty list is not saved, so any companies saved before stay in place.
            if (t.isNotEmpty()) {
                ExpressCompanyUtils.saveCompanies(t)
            }
        }

        override fun onFailure(code: Int, errorMsg: String) {
            // 失败时忽略
        }
    }

    private class AuthStatusUpdateCallback : ResultCallback<UserIsAuthenticationBean> {
        override fun onSuccess(t: UserIsAuthenticationBean) {
            MyApplication.getInstance().apply {
                // Nothing is updated without a cached user. Otherwise accountStatus is stored
                // through toString, which matches the "1" check above, and the user is saved to
                // UserCacheManager before userInfo is reassigned.
                userInfo?.also {
                    it.accountStatus = t.accountStatus.toString()
                    it.idCardRealName = t.realName
                    UserCacheManager.saveUserInfo(it)
                    userInfo = it
                }
            }
        }

        override fun onFailure(code: Int, errorMsg: String) {
            // 失败时不处理
        }
    }
}
