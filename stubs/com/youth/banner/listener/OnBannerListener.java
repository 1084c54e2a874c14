// Stand-in for youth banner 1.4 (not served here): written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
