// Stand-in for youth banner 1.4 (not served here): written from the app's calls.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
