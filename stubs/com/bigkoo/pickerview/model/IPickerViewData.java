// Stand-in for Android-PickerView 3.x (not served here): written from the app's calls.
package com.bigkoo.pickerview.model;

/** An item that tells the text a picker shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
