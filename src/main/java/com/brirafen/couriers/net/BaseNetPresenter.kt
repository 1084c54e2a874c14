package com.brirafen.couriers.net

import android.content.Context
import com.brirafen.couriers.net.api.CommonApi
import com.brirafen.couriers.net.api.CourierApi
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.lwb.framelibrary.avtivity.model.BaseModel
import io.reactivex.Observable

/**
 * 基础网络展示层（Presenter）
 * 为基础网络基础属性配置
 *
 * @param context
 */
abstract class BaseNetPresenter(context: Context?) : BaseModel(context) {

    /**
     * 返回对象方法
     *
     * @param observable
     * @param <R>        需要返回的数据实体
     * @return g<R>
     */
    fun <R> applyHttpResponse(observable: Observable<HttpResponse<R>>): Observable<R> {
        // Strips the HttpResponse wrapper, so subscribers receive only the data of type R.
        return HttpApiHelper.unwrapResponse(observable)
    }

    /**
     * 返回对象方法
     *
     * @param observable
     * @param <R>        需要返回的数据实体
     * @return g<R>
     */
    fun <R> applyObservable(observable: Observable<R>): Observable<R> {
        // Applies the schedulers that DyRequestApi provides.
        return HttpApiHelper.wrapObservable(observable)
    }

    /**
     * 获取通用网络通道
     *
     * @return CommonApi
     */
    val commonApi: CommonApi
        get() = HttpApiHelper.getInstance().getCommonApi()

    /**
     * 获取数据业务网络通道
     *
     * @return CourierApi
     */
    val dataApi: CourierApi
        get() = HttpApiHelper.getInstance().getDataApi()

}
