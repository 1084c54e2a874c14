// Stand-in for SmartRefreshLayout 1.x (not served here): written from the app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
