/*
 * Model contract that sends a map of string parameters and reports a ResponseBooleanBean through a
 * Callback.
 */
package com.brirafen.couriers.contract

import com.brirafen.couriers.db.bean.ResponseBooleanBean
import com.brirafen.couriers.net.callback.Callback
import com.lwb.framelibrary.avtivity.mvp.IBaseModel

interface BooleanRequestModel:IBaseModel {
    fun submitParams(params: Map<String, String>, onResultCallBack: Callback<ResponseBooleanBean>)
}
