// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.contract;

/** The terminal fields a view puts into every request. */
public interface RequestInfoProvider {
    String getReqTime();

    String getAppId();

    String getTerminalType();

    String getTerminalVersion();
}
