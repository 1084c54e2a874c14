// Stand-in for SmartRefreshLayout 1.x (not served here): written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header or footer: a view that shows whether the list is idle, pulled or busy. */
public interface RefreshInternal {
    View getView();

    RefreshInternal setSpinnerStyle(SpinnerStyle style);

    /** busy: a refresh or load is running; pulled: the user is pulling far enough to start one. */
    void onStateChanged(boolean busy, boolean pulled);
}
