/*
 * Lets the user pick either a station or a product from a wheel in a screen-wide popup, depending
 * on the query type. setStations and setProducts load the data and preselect the first entry;
 * wheel listeners then keep the selected id and name in step with the wheel. setQueryType switches
 * the title and the visible wheel; it needs the views from initView, which the one-argument
 * constructor runs. On confirm, the type and both current selections go to the QueryListener, and
 * the popup closes.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.brirafen.couriers.adapter.StringWheelAdapter;
import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class StationProductDialog extends PopupWindow implements View.OnClickListener {

    private Context context;

    private TextView queryText, cancelText, titleText;
    private WheelView stationWheel, productWheel;
    private StringWheelAdapter stationAdapter, productAdapter;
    /**
     * The name lists back the wheel adapters; the bean lists hold the same entries at the same
     * positions for looking up ids.
     */
    private List<String> stationNames = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();
    private List<ProductStationBean> stations = new ArrayList<>();
    private List<ProductBean> products = new ArrayList<>();
    /**
     * 1 means station and 2 means product, as set by setQueryType; it stays 0 until that is
     * called.
     */
    private int queryType = 0;
    private int stationId, productId;
    private String stationName, productName;
    private QueryListener queryListener;


    public StationProductDialog(Context context) {
        this(context, null, R.style.Dialog);
        initView();
    }

    public StationProductDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView() {
        View pView = LayoutInflater.from(context).inflate(R.layout.product_station_dialog, null);
        setContentView(pView);
        setWidth(ScreenUtils.getScreenWidthPx(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        queryText = pView.findViewById(R.id.dialog_transaction_query);
        cancelText = pView.findViewById(R.id.dialog_cancel_time);
        titleText = pView.findViewById(R.id.tv_title);
        queryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // The station wheel uses the layout's dialog_transaction_month view.
        stationWheel = (WheelView) pView.findViewById(R.id.dialog_transaction_month);
        productWheel = (WheelView) pView.findViewById(R.id.wv_product);

    }

    public void setProducts(List<ProductBean>productBeans){
        // Both lists are cleared and refilled in place, so positions in products and productNames
        // stay aligned.
        products.clear();
        productNames.clear();

        products.addAll(productBeans);
        for (int i = 0; i < productBeans.size(); i++) {
            productNames.add(productBeans.get(i).getName());
        }
        // Preselects the first product; productBeans must be non-empty or get(0) throws.
        productName = products.get(0).getName();
        productId = products.get(0).getId();
        // The adapter is created only on the first call; later calls refill the same productNames
        // list it was built on and set it again.
        if(productAdapter == null){
            productAdapter = new StringWheelAdapter(productNames);
        }
        productWheel.setCyclic(false);
        productWheel.setAdapter(productAdapter);
        productWheel.setCurrentItem(0);
        productWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));

        productWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Negative positions are ignored; otherwise the id comes from the bean and the
                // name from the parallel name list.
                if(index < 0)return;
                productId = products.get(index).getId();
                productName = productNames.get(index);
            }
        });
    }

    public void setStations(List<ProductStationBean> data) {
        stationNames.clear();
        stations.clear();

        stations.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            stationNames.add(data.get(i).getStationName());
        }
        // As with products, data must be non-empty; the first station is preselected so confirming
        // without scrolling still sends a station.
        stationId = stations.get(0).getStationId();
        stationName = stations.get(0).getStationName();
        // Created once around stationNames, which later calls refill in place.
        if(stationAdapter == null){
            stationAdapter = new StringWheelAdapter(stationNames);
        }
        stationWheel.setCyclic(false);
        stationWheel.setAdapter(stationAdapter);
        stationWheel.setCurrentItem(0);
        stationWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.phone_color));

        stationWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if(index < 0)return;
                stationId = stations.get(index).getStationId();
                stationName = stationNames.get(index);
            }
        });
    }

    public void setQueryType(int type){
        queryType = type;
        // Values other than 1 and 2 leave the title and wheel visibility unchanged.
        if(type == 1){
            titleText.setText("站点选择");
            stationWheel.setVisibility(View.VISIBLE);
            productWheel.setVisibility(View.GONE);
        }else if(type == 2){
            titleText.setText("产品选择");
            stationWheel.setVisibility(View.GONE);
            productWheel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transaction_query:
                if (queryListener != null) {
                    // Both selections are sent whatever the type; it is left to the listener to
                    // use the type to choose the relevant pair.
                    queryListener.onQuery(queryType,stationId,stationName,productId,productName);
                }
                dismiss();
                break;
            case R.id.dialog_cancel_time:
                dismiss();
                break;
        }
    }

    /**
     * Receives the query type, then the current station id and name, then the current product id
     * and name.
     */
    public interface QueryListener {
        void onQuery(int type,int stationId,String stationName,int productId,String product);
    }

    public void setOnQueryLinsenter(QueryListener queryListener) {
        this.queryListener = queryListener;
    }
}
