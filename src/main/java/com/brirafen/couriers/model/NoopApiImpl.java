/*
 * A model with no requests: it only passes the context to BaseNetPresenter and has nothing to
 * release.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.contract.BaseModel;
import com.brirafen.couriers.net.BaseNetPresenter;

public class NoopApiImpl extends BaseNetPresenter implements BaseModel {

    public NoopApiImpl(Context context) {
        super(context);
    }
    @Override
    public void release() {


    }
}
