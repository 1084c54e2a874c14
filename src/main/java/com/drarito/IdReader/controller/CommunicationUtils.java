/*
 * Wraps a TCP client socket. connect opens it with a five-second read timeout and caches its two
 * streams, send and recv use those cached streams, and disconnect closes and clears them. connect
 * must succeed before send or recv, because both use the streams directly.
 */
package com.drarito.IdReader.controller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class CommunicationUtils {
    private Socket mSocket = null;
    private OutputStream mSendToServer = null;
    private InputStream mReceiveFromServer = null;

    private static final String TAG = "CommunicationUtils";
    /**
     * Set as the socket's read timeout: a recv that waits 5 * 1000 = 5000 ms without data hits a
     * timeout exception, which is caught, so recv returns -1.
     */
    private static final int CONNECTION_TIMEOUT = 5 * 1000;

    public CommunicationUtils() throws Exception{
    }

    public boolean connect(String ip, int port) {
        boolean ret = false;

        try {
            this.mSocket = new Socket(ip, port);
            this.mSocket.setSoTimeout(CONNECTION_TIMEOUT);
            this.mSendToServer = this.mSocket.getOutputStream();
            this.mReceiveFromServer = this.mSocket.getInputStream();
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
            // Releases whatever was opened before the exception, leaving every field null so
            // isConnected reports false.
            disconnect();
        }
        return ret;
    }

    public boolean disconnect() {
        boolean ret = false;
        try {
            if(this.mReceiveFromServer != null) {
                this.mReceiveFromServer.close();
                this.mReceiveFromServer = null;
            }
            if(this.mSendToServer != null) {
                this.mSendToServer.close();
                this.mSendToServer = null;
            }
            if(this.mSocket != null) {
                this.mSocket.close();
                this.mSocket = null;
            }
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void send(byte[] msg) {
        try {
            // Writes the whole array and flushes it at once; I/O errors are only printed, so the
            // caller gets no failure signal.
            this.mSendToServer.write(msg, 0, msg.length);
            this.mSendToServer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return this.mSocket != null && this.mSocket.isConnected();
    }

    /**
     * Returns the count from a single read, which may fill only part of recvMsg; -1 covers end of
     * stream, a timeout or any other I/O error.
     */
    public int recv(byte[] recvMsg) {
        int length = -1;
        try {
            length = this.mReceiveFromServer.read(recvMsg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }
}
