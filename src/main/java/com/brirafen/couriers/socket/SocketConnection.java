/*
 * Wraps a connected socket as a framed protobuf channel. run reads frames on this thread and hands
 * each decoded Request to the listener, while send writes each frame from its own short-lived
 * thread. A frame is an 8-byte length, one type byte, then the Request bytes. The running flag and
 * the socket are shared between run, send and close; close stops the loop and closes the socket.
 */
package com.brirafen.couriers.socket;

import com.lwb.protobufmodule.RequestOuterClass.Request;
import util.ByteUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;

/**
 * Description : Socket连接
 */
public class SocketConnection extends Thread {
    private WeakReference<Socket> socketRef;
    private MessageListener listener;
    private boolean running = true;
    private boolean sent = false;

    public interface MessageListener {
        void onMessage(Request request, String type);
    }

    public SocketConnection(Socket socket, MessageListener listener) {
        this.socketRef = new WeakReference<>(socket);
        this.listener = listener;
    }

    public void close() {
        running = false;
        try {
            if (socketRef != null) {
                Socket socket = socketRef.get();
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
            }
            socketRef = null;
        } catch (IOException e) {

        }
    }

    /**
     * Writes happen on a new thread, so the caller is not blocked by the network; false is
     * returned at once when no socket is held.
     */
    public boolean send(final Request request, final String type) {
        sent = false;
        if (socketRef == null || socketRef.get() == null) {
            return sent;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket socket = socketRef.get();
                    if (!socket.isClosed() && !socket.isOutputShutdown()) {
                        OutputStream outputStream = socket.getOutputStream();
                        byte[] sendByte = request.toByteArray();
                        // For a 120-byte Request with type "3": bytes 0-7 take the first 8 bytes
                        // of the length encoding, byte 8 takes the first byte of the hex-decoded
                        // type, and bytes 9-128 hold the body, 129 bytes in all.
                        byte[] dataLength = ByteUtils.longToBytes(sendByte.length);
                        byte[] typeByte = ByteUtils.hexStringToBytes(type);
                        byte[] sendData = new byte[sendByte.length + 9];
                        System.arraycopy(dataLength, 0, sendData, 0, 8);
                        System.arraycopy(typeByte, 0, sendData, 8, 1);
                        System.arraycopy(sendByte, 0, sendData, 9, sendByte.length);
                        outputStream.write(sendData);
                        outputStream.flush();
                        sent = true;
                    } else {
                        sent = false;
                    }
                } catch (Exception e) {
                    sent = false;
                }
            }
        }).start();
        return sent;
    }

    @Override
    public void run() {
        super.run();
        Socket socket = socketRef.get();
        if (socket == null) {
            return;
        }
        InputStream ir = null;
        try {
            ir = socket.getInputStream();
            DataInputStream din = new DataInputStream(ir);
            byte[] buffer = new byte[2048];
            int count = 0;
            while (true) {
                // 检查连接与运行状态
                if (socket.isClosed() || socket.isInputShutdown() || !running) {
                    break; // 安全退出
                }
                // 读取前8个字节
                byte[] headBytes = new byte[8];
                try {
                    // readFully waits for all 8 length bytes; a stream that ends mid-header throws
                    // EOFException and ends the loop.
                    din.readFully(headBytes);
                    // 第九个字节为数据类型
                    count = din.read();
                } catch (EOFException e) {
                    break;
                }
                // read returns -1 when the stream ended right after the header.
                if (count == -1) break;

                try {
                    // 转换为数据长度
                    long length = ByteUtils.bytesToLong(headBytes);
                    String type = ByteUtils.byteToHex((byte) count);
                    // 读取完整数据
                    byte[] infoBytes = new byte[(int) length];
                    din.readFully(infoBytes);
                    Request request = Request.parseFrom(infoBytes);
                    listener.onMessage(request, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Thread.sleep(100); // 可根据需求调整间隔
                } catch (InterruptedException e) {
                    interrupt(); // 重新设置中断状态
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
