/*
 * Abstract TextWatcher whose beforeTextChanged and afterTextChanged do nothing, so subclasses
 * implement only onTextChanged.
 */
package com.brirafen.couriers.weight;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher
{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
