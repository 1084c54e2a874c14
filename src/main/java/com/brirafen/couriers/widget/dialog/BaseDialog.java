/*
 * Base Dialog that registers itself as a click listener, with an empty onClick for subclasses to
 * override.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends Dialog  implements View.OnClickListener {

    protected BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
