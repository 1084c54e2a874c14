// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.model;

import android.content.Context;

/** A model that keeps the context its requests are built with. */
public class BaseModel implements com.lwb.framelibrary.avtivity.mvp.BaseModel {
    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }
}
