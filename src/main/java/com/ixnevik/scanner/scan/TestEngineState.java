package com.ixnevik.scanner.scan;

import com.ixnevik.industry.services.ScannerService;

/**
 * One step in probing which scan engine is attached; each state asks for a revision and judges the
 * reply.
 */
public abstract class TestEngineState {
    public final static String TAG = "scanner";
    public final static int MAX_COUNT = 3;

    protected int mCount;
    protected ScannerService mService;

    /**
     * construction method.
     *
     * @param service the scanner service
     */
    public TestEngineState(ScannerService service) {
        mService = service;
        mCount = 0;
    }

    public abstract void nextTestState();

    public abstract void replyRev(String data);

    /**
     * exit test state.
     */
    public void exitTestState() {
        mService.setState(null);
    }

    /**
     * Counts a revision request; after MAX_COUNT requests moves on to the next test state.
     *
     * @return true if the next test state was entered
     */
    public boolean requestRev() {
        // The first MAX_COUNT calls only count; with MAX_COUNT 3, the fourth call advances the
        // state.
        if (mCount >= MAX_COUNT) {
            nextTestState();

            return true;
        }

        mCount++;

        return false;
    }
}
