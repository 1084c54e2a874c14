/*
 * First probe in the engine-detection chain: it sends a revision query built from the Honeywell
 * prefix. A reply containing N4300 leaves testing and asks the service for engine 1002; any other
 * reply, or none, hands off to the Moto probe.
 */
package com.ixnevik.scanner.scan;

import android.util.Log;

import com.ixnevik.industry.services.ScannerService;
import com.ixnevik.scanner.scan.honeywell.HoneywellScanEngine;

public class TestHoneywellEngineState extends TestEngineState {
    public TestHoneywellEngineState(ScannerService service) {
        super(service);
    }

    @Override
    public void nextTestState() {
        mService.setState(new TestMotoEngineState(mService));
    }

    @Override
    public void replyRev(String data) {
        Log.i(TAG, "reply Honey");
        if (data != null) {
            if (data.indexOf("N4300") >= 0) {
                exitTestState();
                mService.createEngine(1002, data);
            } else {
                nextTestState();
            }
        } else {
            nextTestState();
        }
    }

    @Override
    public boolean requestRev() {
        // The base count allows three queries (mCount goes 0 to 3); on the fourth call the Moto
        // state takes over instead of sending.
        if (super.requestRev()) {
            return true;
        }

        Log.i(TAG, "request Honey");
        StringBuffer sb = new StringBuffer();
        sb.append(new String(HoneywellScanEngine.PREFIX));
        sb.append("REVINF!");
        mService.sendCommand(sb.toString().getBytes(), true, 20);

        return true;
    }
}
