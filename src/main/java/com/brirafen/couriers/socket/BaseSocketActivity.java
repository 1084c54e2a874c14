/*
 * Keeps a TCP connection to the configured server open while this activity is alive. onCreate
 * starts a background thread that connects with a 5-second timeout, wraps the socket in a
 * SocketConnection whose incoming messages go to the subclass's handleMessage, and posts one
 * heartbeat a second later. A failed connect is retried every second while running stays true.
 * onDestroy clears running and closes the connection under the same lock that connect uses.
 */
package com.brirafen.couriers.socket;

import android.os.Bundle;
import android.os.Handler;

import com.brirafen.couriers.util.ServerConfig;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;
import com.lwb.protobufmodule.RequestOuterClass.Request;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 基础Socket页面
 */
public abstract class BaseSocketActivity<VB extends androidx.viewbinding.ViewBinding, V extends IBaseView, P extends BasePresenter<V>>
        extends BaseScanActivity<VB, V, P> {
    private String host = ServerConfig.host;
    private int port = ServerConfig.port;
    private SocketConnection connection;
    public boolean connecting = false; // 是否正在连接
    public String lastMethod; // 上一个请求的方法
    public long lastSendTime = 0; // 记录上一次发送请求的时间
    public long timeout = 20000; // 超时时间，20秒
    public boolean running = true;
    protected abstract Request createHeartbeat();

    public class ConnectThread extends Thread {
        @Override
        public void run() {
            super.run();
            connect();
        }
    }

    private void connect() {
        try {
            Socket socket = new Socket();
            int timeoutMs = 5000;
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            // The lock is shared with onDestroy, so a connect that finishes after the page closed
            // closes its own socket here instead of leaving it open.
            synchronized (this) {
                if (!running) {
                    connecting = false;
                    socket.close();
                    return;
                }
                connection = new SocketConnection(socket, new SocketConnection.MessageListener() {
                    @Override
                    public void onMessage(Request request, String type) {
                        handleMessage(request, type);
                    }
                });
                connection.start();
                connecting = false;
                // Posts a single heartbeat; heartbeatTask does not repost itself.
                handler2.postDelayed(heartbeatTask, 1000);
            }
        } catch (IOException e) {
            connecting = false;
            handler2.postDelayed(heartbeatTask, 1000);
            // 连接失败，一秒后重连，直到页面关闭
            handler2.postDelayed(() -> { if (running) new ConnectThread().start(); }, 1000);
        }
    }

    /**
     * Built with no Looper argument while the activity is constructed, so posted tasks run on that
     * thread, not on ConnectThread.
     */
    public Handler handler2 = new Handler();
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // 发送心跳，数据类型为 3
            if (!connecting && connection != null) {
                connection.send(createHeartbeat(), "3");
            }
        }
    };

    /**
     * Drops the request when no connection exists yet or it is null; lastMethod and lastSendTime
     * change only when a request is actually sent.
     */
    public void sendRequest(Request request, String channel) {
        if (connection != null && request != null) {
            lastMethod = request.getMethod();
            lastSendTime = System.currentTimeMillis(); // 记录发送时间
            connection.send(request, channel);
        }
    }

    protected abstract void handleMessage(Request request, String type);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启连接服务器
        ConnectThread thread = new ConnectThread();
        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before taking the lock so that an in-progress connect and the queued retry both see
        // it and stop.
        running = false;

        // 清除连接
        synchronized (this) {
            if (handler2 != null) {
                handler2.removeCallbacks(heartbeatTask);
            }
            if (connection != null) {
                connection.close();
            }
        }
    }
}
