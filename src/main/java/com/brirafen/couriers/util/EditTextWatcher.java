/*
 * A TextWatcher whose three callbacks are all empty. It keeps the field it watches, so subclasses
 * can read or change it from the callbacks they override.
 */
package com.brirafen.couriers.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A watcher of one field; subclasses override the callbacks they need.
 */
public class EditTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor; subclasses reach the watched field through it.
     */
    protected final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
