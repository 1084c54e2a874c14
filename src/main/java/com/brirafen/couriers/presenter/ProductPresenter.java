/*
 * Loads a product list and a product-station list for one view through a ProductApi model. Both
 * loads take their whole parameter map from the view and send it with the account token. They are
 * independent and neither one shows or hides a loading indicator. Results reach the view, and
 * failures appear as single toasts, only while isViewAttached() is true.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.EmptyMessageView;
import com.brirafen.couriers.contract.ProductModel;
import com.brirafen.couriers.contract.ProductStationView;
import com.brirafen.couriers.model.ProductApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class ProductPresenter extends BasePresenter<ProductStationView, ProductModel>
        implements EmptyMessageView<ProductStationView> {

    public ProductPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadProducts() {
        // Nothing from AccountHelper.buildStationParams is added; whatever getProductParams
        // returns is sent as it is.
        Map<String, String> requestParams = getView().getProductParams();
        getModel().requestProducts(requestParams, AccountHelper.getToken(), new TypedCallback<List<ProductBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    // Failure here uses showSingleToast, not the showToastIfNotNull used
                    // elsewhere, in both load paths of this class.
                    ToastUtils.showSingleToast(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<ProductBean> data) {
                if (isViewAttached()) {
                    getView().showProducts(data);
                }
            }

        });
    }

    @Override
    public ProductModel createModel() {
        // Both loads in this class reach this ProductApi through getModel().
        return new ProductApi(mContext);
    }

    @Override
    public void loadProductStations() {
        // As with products, the view supplies the whole map for the station request.
        Map<String, String> requestParams = getView().getStationParams();
        getModel().requestProductStations(requestParams, AccountHelper.getToken(), new TypedCallback<List<ProductStationBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    ToastUtils.showSingleToast(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<ProductStationBean> data) {
                if (isViewAttached()) {
                    getView().showProductStations(data);
                }
            }

        });
    }

}
