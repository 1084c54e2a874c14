/*
 * Bridges the storage permission request made in SystemMessageInfoActivity to UpdateService.
 */
package com.brirafen.couriers.view.message.activity;

import android.content.Intent;

import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.util.BooleanObserver;

// Starts the update service once the storage permission request has answered.
class UpdateServiceStarter extends BooleanObserver {
    final SystemMessageInfoActivity activity;
    UpdateServiceStarter(SystemMessageInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        // aBoolean is never read, so any emitted result starts UpdateService with type 10 and page
        // 1.
        activity.startService(new Intent(activity.mContext, UpdateService.class)
                .putExtra("type", 10)
                .putExtra("page", 1));
    }
}
