package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog base whose click handler does nothing.
 */
public class BaseDialog extends Dialog  implements View.OnClickListener {

    /**
     * Passes a null context to Dialog.
     */
    protected BaseDialog() {
        super(null);
    }

    @Override
    public void onClick(View v) {

    }
}
