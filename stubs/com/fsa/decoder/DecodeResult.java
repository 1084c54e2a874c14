// Stand-in for the vendor barcode decoder (native, not available here): written from its callers.
package com.fsa.decoder;

/** The text of the last barcode found: length bytes of byteBarcodeData. */
public class DecodeResult {
    public byte[] byteBarcodeData = new byte[0];
    public int length;
}
