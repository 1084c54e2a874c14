// Stand-in for Android-PickerView 3.x (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
