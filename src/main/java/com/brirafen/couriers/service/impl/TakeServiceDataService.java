/*
 * Refreshes the cached province, city and area lists when a user is signed in. Each start checks
 * the cached user, requests the province tree from the common API on an IO thread, then replaces
 * the area cache with the filtered provinces and their flattened cities and areas.
 */
package com.brirafen.couriers.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brirafen.couriers.db.entity.Areas;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.data.cache.AreaCacheStore;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.dynetlib.http.client.HttpResponseTransformers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TakeServiceDataService extends Service {

    /**
     * Set to the service itself on each start, before the request parameters are built from it.
     */
    private Context context;

    private void syncRegionData(){
        RequestBody body = TgaLogger.buildBody(AccountHelper.buildStationParams(context), AccountHelper.getToken()) ;
        HttpApiHelper.Companion.getInstance().getCommonApi().getProvinceList(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(HttpResponseTransformers.unwrapResponse()).subscribe(new ErrorHandlingObserver<List<Province>>() {
            @Override
            public void onSuccess(List<Province> provinces) {
                // The cache is cleared before the size check, so a null or empty response leaves
                // it empty.
                AreaCacheStore.clearAll();
                if(provinces != null && provinces.size() > 0){
                    // 去掉香港、澳门、台湾
                    for (int i = 0; i < provinces.size(); i++) {
                        if(provinces.get(i).getName().contains("香港") || provinces.get(i).getName().contains("澳门") || provinces.get(i).getName().contains("台湾")){
                            // Stepping i back after a removal re-checks the element that shifted
                            // into slot i; without it, of two excluded entries in a row the second
                            // would stay.
                            provinces.remove(i) ;
                            i--;
                        }
                    }
                    AreaCacheStore.saveProvinces(provinces);
                    List<Citys> cityses=new ArrayList<>();
                    List<Areas> areases=new ArrayList<>();
                    // Flattens the tree: each province's cities go into one list and each city's
                    // areas into another, so each level is saved as its own flat list.
                    for (int i = 0; i < provinces.size(); i++) {
                        cityses.addAll(provinces.get(i).getCity());
                        for (int j = 0; j < provinces.get(i).getCity().size(); j++) {
                            areases.addAll(provinces.get(i).getCity().get(j).getArea());
                        }
                    }
                    AreaCacheStore.saveCities(cityses);
                    AreaCacheStore.saveAreas(areases);
                }
            }

            // Failures are ignored, leaving the cache as it was.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void syncRegionsIfLoggedIn(){
        UserInfo userInfo = UserCacheManager.getUserInfo() ;
        // A user without an account id counts as signed out and triggers no request.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getAccountId())) {
            syncRegionData();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this ;
        syncRegionsIfLoggedIn();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
