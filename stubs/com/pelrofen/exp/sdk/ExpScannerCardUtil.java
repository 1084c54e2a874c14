// Stand-in for the vendor waybill OCR SDK (native, not available here). Starting it goes through
// the SDK's own licence check (ISBaseSDK); with no licence the engine does not start, so a
// recognition request is answered with an error.
package com.pelrofen.exp.sdk;

import com.pelrofen.exp.sdk.key.ISBaseSDK;

public class ExpScannerCardUtil extends ISBaseSDK {
    public void recognizeExp(byte[] frame, int width, int height, int[] rect, IRecogStatusListener listener) {
        listener.onRecognizeError(-1);
    }
}
