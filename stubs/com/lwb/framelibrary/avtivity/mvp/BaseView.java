// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.mvp;

public interface BaseView extends IBaseView {
    void showLoadingMessage(String message);

    void hideLoadingMessage();
}
