/*
 * Wraps an Android NfcB tag connection and turns its exceptions into false or null results instead
 * of throwing. open must succeed before transceive, and close ends the session.
 */
package com.drarito.IdReader.controller;

import android.nfc.tech.NfcB;

import java.io.IOException;

public class NfcController {

    private NfcB mNfcB;

    public NfcController(NfcB nfcb) {
        mNfcB = nfcb;
    }

    public boolean open() {
        boolean ret = false;
        try {
            mNfcB.connect();
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean close() {
        boolean ret = false;
        try {
            mNfcB.close();
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Any exception from the tag check counts as not open.
     */
    public boolean hasOpen() {

        boolean ret = false;
        try {
            ret = mNfcB.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Returns the tag's raw reply bytes, or null when the exchange fails, so callers must check
     * for null.
     */
    public byte[] transceive(byte[] cmd) {
        byte[] response = null;
        try {
            response = mNfcB.transceive(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
