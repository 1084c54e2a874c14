/*
 * Gives an OCR screen a session that disables the ScannerManager hardware scanner when created.
 * The first release call enables the scanner again, and any later release calls do nothing.
 */
package com.brirafen.couriers.expressscan;

import android.app.Activity;

import com.ixnevik.industry.ScannerManager;

/**
 * While the camera reads waybills on an OCR screen, the hand-held's hardware scanner is switched
 * off; releasing the session switches it back on.
 */
public class ExpressScanController {

    public static ScanSession create(Activity activity) {
        ScannerManager.getInstance().scannerEnable(false);
        return new ScanSession();
    }

    public static class ScanSession {
        private boolean released;
        /**
         * Running total of the counts passed to mark.
         */
        private int marked;

        /** Counts the reads that the screen accepted while this session runs. */
        public void mark(int count) {
            marked += count;
        }

        public void release() {
            if (!released) {
                released = true;
                ScannerManager.getInstance().scannerEnable(true);
            }
        }
    }
}
