// Stand-in for the vendor barcode decoder (native, not available here): written from its callers.
package com.fsa.decoder;

/** The corners of the last barcode found, in image pixels. */
public class DecoderResultBounds {
    public int x1, y1, x2, y2, x3, y3, x4, y4;
}
