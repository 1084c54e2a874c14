// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.contract;

/** What every view of the MVP layer can do; activities and fragments of the library implement it. */
public interface BaseView extends RequestInfoProvider {
    void showLoading(String message);

    void showMessage(int code, String message);

    void showError(int code, String message);
}
