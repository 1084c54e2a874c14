/*
 * Second probe: it sends the Moto revision request, and any reply leaves testing and creates an
 * engine. Text containing uE966 gives engine 1003; NBRSYPAI, NBRSYPAN, any other text and a null
 * reply all give 1001.
 */
package com.ixnevik.scanner.scan;

import android.util.Log;

import com.ixnevik.industry.services.ScannerService;
import com.ixnevik.scanner.scan.moto.MotoScanEngine;

public class TestMotoEngineState extends TestEngineState {
    public TestMotoEngineState(ScannerService service) {
        super(service);
    }

    @Override
    public void nextTestState() {
        mService.setState(new TestUnknownEngineState(mService));
    }

    @Override
    public void replyRev(String data) {
        Log.i(TAG, "reply moto");

        if (data != null) {
            // Checked before uE966, so a reply holding both markers yields 1001.
            if (data.indexOf("NBRSYPAI") >= 0 || data.indexOf("NBRSYPAN") >= 0) {
                exitTestState();
                mService.createEngine(1001, data);
            } else if (data.indexOf("uE966") >= 0) {
                exitTestState();
                mService.createEngine(1003, data);
            } else {
                exitTestState();
                mService.createEngine(1001, data);
            }
        } else {
            exitTestState();
            mService.createEngine(1001, data);
        }
    }

    @Override
    public boolean requestRev() {
        // On the fourth call this moves to the unknown state.
        if (super.requestRev()) {
            return true;
        }

        Log.i(TAG, "request moto");
        mService.sendCommand(MotoScanEngine.REQUEST_REVISION, true, 20);

        return true;
    }
}
