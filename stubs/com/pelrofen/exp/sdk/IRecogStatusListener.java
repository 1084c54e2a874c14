// Stand-in for the vendor waybill OCR SDK (native, not available here): written from its callers.
package com.pelrofen.exp.sdk;

public interface IRecogStatusListener {
    void onRecognizeError(int code);

    /** type 1: the result is a phone number. */
    void onRecognizeExp(String result, int type);
}
