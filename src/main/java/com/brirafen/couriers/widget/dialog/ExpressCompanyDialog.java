/*
 * Shows a popup as wide as the screen that reuses the product_station_dialog layout and offers
 * confirm and cancel actions. Confirm passes companyId and companyName to the registered
 * QueryListener, if there is one, and then closes the popup; cancel only closes it. The company
 * wheel is taken from the layout's wv_product view.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanyDialog extends PopupWindow implements View.OnClickListener {

    private Context context;

    private TextView queryText, cancelText;
    private WheelView companyWheel;
    private List<String> companys = new ArrayList<>();
    private List<String> companyNames = new ArrayList<>();
    /**
     * Sent as the condition argument of onQuery when the user confirms.
     */
    private int companyId;
    private String companyName;
    private QueryListener queryListener;


    public ExpressCompanyDialog(Context context) {
        // Chains to the three-argument constructor so that context is stored before initView uses
        // it.
        this(context, null, R.style.Dialog);
        initView();
    }

    public ExpressCompanyDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView() {
        // Shares its layout with StationProductDialog, which is why the view ids match those used
        // there.
        View pView = LayoutInflater.from(context).inflate(R.layout.product_station_dialog, null);
        setContentView(pView);
        setWidth(ScreenUtils.getScreenWidthPx(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        queryText = pView.findViewById(R.id.dialog_transaction_query);
        cancelText = pView.findViewById(R.id.dialog_cancel_time);
        queryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        companyWheel = pView.findViewById(R.id.wv_product);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transaction_query:
                // The listener is optional; the popup closes either way.
                if (queryListener != null) {
                    queryListener.onQuery(companyId, companyName);
                }
                dismiss();
                break;
            case R.id.dialog_cancel_time:
                dismiss();
                break;
        }
    }

    /**
     * Called on confirm with the company id as the condition, followed by its name.
     */
    public interface QueryListener {
        void onQuery(int condition, String name);
    }

    public void setOnQueryLinsenter(QueryListener queryListener) {
        this.queryListener = queryListener;
    }
}
