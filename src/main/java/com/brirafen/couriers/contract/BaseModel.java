/*
 * Marker model interface that adds no methods to IBaseModel.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

public interface BaseModel extends IBaseModel {
}
