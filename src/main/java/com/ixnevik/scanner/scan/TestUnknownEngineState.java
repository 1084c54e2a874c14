/*
 * Last probe: requestRev passes null to the service's onSerialPortData instead of sending a
 * command, and replyRev leaves testing and creates engine 1000 whatever the data.
 */
package com.ixnevik.scanner.scan;

import com.ixnevik.industry.services.ScannerService;

public class TestUnknownEngineState extends TestEngineState {
    public TestUnknownEngineState(ScannerService service) {
        super(service);
    }

    @Override
    public void nextTestState() {
        mService.setState(null);
    }

    @Override
    public void replyRev(String data) {
        exitTestState();
        mService.createEngine(1000, "unknown exception");
    }

    @Override
    public boolean requestRev() {
        mService.onSerialPortData(null);
        return true;
    }
}
