/*
 * Abstract Android service that runs a one-line request/response TCP server on the port from
 * getPort. A single accept thread, started in onCreate, loops while running. It creates the
 * ServerSocket lazily, accepts one client at a time and reads one line. It then passes that line
 * and the client address to handleRequest, writes the reply and closes the streams. Failures go
 * through handleServerError, which sleeps for a backoff and may close both sockets so that the
 * next pass rebuilds the server. stopServer, called from onDestroy, ends the loop.
 */
package com.brirafen.dynetlib.socket.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * 服务端SOCKET基类服务
 * 仅提供SOCKET数据接收处理
 */
public abstract class BaseServerSocketService extends Service {

    public ServerSocket serverSocket; // 服务器端套接字

    public Socket clientSocket = null; // 客户端套接字

    public BufferedReader reader = null; // 字符读取流

    public BufferedWriter writer = null; // 字符写出流

    /**
     * This is the accept loop's condition; stopServer clears it.
     */
    public boolean running = true;

    /**
     * 退避过程是否跳过，跳过的话会忽略此轮退避等待
     */
    public boolean skipBackoff = false;

    /**
     * The thread is built with the instance but started only in onCreate; it serves clients
     * strictly one after another.
     */
    private Thread acceptThread = new Thread(new Runnable() { // 等待客户端连接的线程
        @Override
        public void run() {
            while (running) {
                try {
                    if (serverSocket != null) {
                        // accept blocks until a client connects; closing serverSocket makes it
                        // throw an IOException, which is handled below.
                        clientSocket = serverSocket.accept(); // 等待accept，阻塞的
                        // 一旦有了socket连接说明准备工作完成
                        try {

                            // The 5-second timeout applies to readLine. A client that sends no
                            // complete line in that time causes a SocketTimeoutException and gets
                            // no reply.
                            clientSocket.setSoTimeout(5000); // 5秒超时
                            reader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                            writer = new BufferedWriter(new OutputStreamWriter(clientSocket.getOutputStream()));
                            String ip = String.valueOf(clientSocket.getInetAddress());
                            if (!"".equals(ip)) {
                                String res = reader.readLine(); // 从客户端读取一行数据
                                if (null != res) {
                                    String msg = handleRequest(res, ip); // 处理请求
                                    replyAndClose(msg); // 回消息
                                } else {
                                    // A null line means the client closed its side before sending
                                    // a line. An empty message writes nothing and only closes the
                                    // streams.
                                    replyAndClose(""); // 不回复，仅关闭流
                                }

                            }
                        } catch (SocketTimeoutException e) {
                            // On timeout both streams are closed without writing a reply.
                            if (reader != null) {
                                reader.close();
                            }
                            if (writer != null) {
                                writer.close();
                            }
                        }
                    } else {
                        try {
                            // The server socket is created only when it is null, which happens on
                            // the first pass or after closeConnections. If creation fails, the
                            // thread waits 20 s without cleanup and tries again.
                            serverSocket = new ServerSocket(getPort());  // 监听getPort()返回的端口
                        } catch (IOException e) {
                            handleServerError("ServerCreateError", e.getMessage(), 20000, false);
                        }
                    }
                } catch (IOException e) {
                    // 异常了关闭，后面进入重建流程
                    handleServerError("ServerCreateError", e.getMessage(), 20000, true);

                } catch (Exception e) {
                    // Any other exception backs off 5 s and does not close the sockets.
                    handleServerError("ServerError", e.getMessage(), 5000, false);
                }
            }
        }
    });

    protected abstract int getPort();

    /**
     * 发生异常退避
     */
    public void handleServerError(String tag, String msg, long backoff, boolean clean) {
        // With skipBackoff set and running true, the else branch runs: there is no sleep and no
        // cleanup, and the flag is reset, so exactly one error skips its wait. With running false
        // and no skip, nothing happens.
        if (running && !skipBackoff) {
            if (clean) {
                closeConnections();
            }
            try {
                // This sleeps on the accept thread; the interrupt from stopServer cuts it short.
                Thread.sleep(backoff);
            } catch (InterruptedException e2) {

            }

        } else if (skipBackoff) {
            skipBackoff = false;
        }
    }

    /**
     * <p>
     * 停止运行服务
     * <p>
     */
    public void stopServer() {
        // running is cleared before the sockets close. When accept then throws, handleServerError
        // does nothing and the loop ends instead of rebuilding the server.
        this.running = false;
        if (clientSocket != null) {
            try {
                clientSocket.close();
            } catch (IOException e) {
            }
        }
        clientSocket = null;

        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
            }
        }
        serverSocket = null;

        if (acceptThread != null) {
            try {
                acceptThread.interrupt();
            } catch (Exception e) {
            }
        }
    }

    /**
     * <p>
     * 关闭连接
     * <p>
     */
    public void closeConnections() {
        // This closes the same sockets as stopServer but leaves running set, so the next loop pass
        // creates a new server socket.
        if (clientSocket != null) {
            try {
                clientSocket.close();
            } catch (IOException e) {
            }
        }
        clientSocket = null;

        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
            }
        }
        serverSocket = null;
    }

    /**
     * <p>
     * 返回消息并关闭连接
     * <p>
     *
     * @param msg 要返回的消息
     */
    public void replyAndClose(String msg) {
        try {
            if (writer != null) {
                if (!"".equals(msg)) {
                    // A reply is one line ending in CRLF.
                    writer.write(msg + "\r\n"); // 向输出流中写入数据
                    writer.flush();
                }
                // Closing a socket's stream also closes the socket itself.
                reader.close(); // 输入流关闭
                writer.close(); // 输出流关闭
            }
        } catch (IOException e) {
        }
    }

    /**
     * <p>
     * 处理客户端消息
     * <p>
     *
     * @param res  客户端传来的消息
     * @param ip   客户端地址
     * @return 需要返回的消息
     */
    protected abstract String handleRequest(String res, String ip);

    @Override
    public void onCreate() {
        super.onCreate();
        acceptThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopServer();
    }

}
