/*
 * Abstract Android service that opens a TCP client socket to host and port and hands received text
 * to onDataReceived on a background reader thread. connect opens the socket on the io scheduler,
 * starts a ReadThread and reports success or failure to the main thread, where the connected flag
 * is set; the connecting flag blocks overlapping attempts. Each onStartCommand calls reset, which
 * stops and joins the old reader, closes the old socket and connects again. The service and the
 * reader hold the socket only through weak references; the reader's local variable keeps it
 * reachable while it runs.
 */
package com.brirafen.dynetlib.socket.client;

import android.app.Service;
import android.content.Intent;

import com.brirafen.dynetlib.http.callback2.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 客户端SOCKET基类服务
 * 仅提供SOCKET数据接收
 */
public abstract class BaseClientSocketService extends Service {
    /**
     * 服务端地址
     */
    protected String host;
    /**
     * 服务端端口
     */
    protected int port;

    /**
     * socket连接
     */
    private WeakReference<Socket> socketRef;

    /**
     * 服务连接状态
     */
    public boolean connected;

    /**
     * 服务连接中状态
     */
    private boolean connecting = false;

    /**
     * 读取线程
     */
    private ReadThread reader;


    /**
     * 根据地址端口号获取连接socket
     */
    public void connect() {
        // A second call while an attempt is pending does nothing. The flag is cleared only in the
        // onResult callback below.
        if (connecting) {
            return;
        }
        connecting = true;
        // 在io线程中连接到socket
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    connecting = true;
                    // The constructor blocks until the socket connects or fails, and host and port
                    // are read at this moment. Any Exception, including an unknown host, emits
                    // false instead of an error, so the observer gets one value and then
                    // completion.
                    Socket socket = new Socket(host, port);
                    socketRef = new WeakReference<>(socket);
                    // 开启读取线程
                    reader = new ReadThread(socket);
                    reader.start();
                    // 发送连接状态
                    emitter.onNext(true);
                } catch (UnknownHostException e) {
                    emitter.onNext(false);
                } catch (Exception e) {
                    // 发送连接状态
                    emitter.onNext(false);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 指定Subscriber的回调发生在主线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // This runs on the main thread. It records the outcome and releases the
                        // connecting guard; later the reader thread sets connected to false when
                        // the stream ends.
                        if (value) {
                            connected = true;
                        } else {
                            connected = false;
                        }
                        connecting = false;
                    }
                });

    }

    /**
     * 开启socket服务
     *
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command tears down the current connection and reconnects, so calling
        // startService again forces a fresh socket.
        reset();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 关闭、重置socket连接
     *
     */
    public void reset() {
        // 关闭先前连接
        if (reader != null) {
            // terminate closes the socket, which makes a blocked read fail so the loop can exit
            // and join can return; join blocks the caller until then.
            reader.terminate();
            try {
                reader.join();
            } catch (InterruptedException e) {
            } finally {
                reader = null;
            }
        }

        // closeSocket skips a socket that is already closed, so the close inside terminate and
        // this one do not conflict.
        if (socketRef != null) {
            closeSocket(socketRef);
            socketRef = null;
        }

        // 开始socket连接
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reader != null) {
            reader.terminate();
        }
        // Unlike reset, this does not wait for the reader; closing the socket ends it
        // asynchronously.
        closeSocket(socketRef);
    }

    /**
     * 关闭Socket
     *
     */
    private void closeSocket(WeakReference<Socket> socket) {
        // A null reference, a cleared referent or an already closed socket is a no-op, and an
        // IOException from close is ignored.
        try {
            if (socket == null) {
                return;
            } else {
                Socket s = socket.get();
                if (s == null) {
                    return;
                } else if (s.isClosed()) {
                    return;
                }
                // 关闭
                s.close();
            }
        } catch (IOException e) {
        }
    }

    // 获取到接口的数据
    protected abstract void onDataReceived(String data);

    /**
     * 数据读取线程
     */
    class ReadThread extends Thread {

        /**
         * A weak reference; while run executes, its local variable is what keeps the socket alive.
         */
        private WeakReference<Socket> socketRef;
        /**
         * terminate clears this flag, and the loop checks it once per iteration before each read.
         */
        private boolean running = true;

        public ReadThread(Socket socket) {
            socketRef = new WeakReference<>(socket);
        }

        public void terminate() {
            this.running = false;
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();
            // If the socket was collected before the thread started, the thread marks the service
            // disconnected and exits.
            Socket socket = socketRef.get();
            if (socket == null) {
                connected = false;
                return;
            }
            // 得到数据输入流
            InputStream input = null;
            try {
                input = socket.getInputStream();
                InputStreamReader charReader = new InputStreamReader(input);
                char[] buffer = new char[2048];
                int len;
                // 持续的读取数据
                while (true) {
                    if (socket.isClosed() || socket.isInputShutdown() || !running) {
                        connected = false;
                        break;
                    }
                    // read blocks and returns up to 2048 chars; -1 means the peer closed the
                    // stream, and 0 emits nothing.
                    len = charReader.read(buffer);
                    if (len == -1) {
                        connected = false;
                        break;
                    } else if (len > 0) {
                        // Exceptions from the subclass callback are swallowed, so one failing
                        // chunk does not end the read loop.
                        try {
                            // Only the len chars actually read are copied. If 10 chars arrive, the
                            // callback gets a 10-char string, not the whole 2048-char buffer with
                            // stale content.
                            char[] data = new char[len];
                            System.arraycopy(buffer, 0, data, 0, len);
                            // Bytes are decoded with the platform default charset by a reader
                            // that keeps partial multibyte characters between reads.
                            onDataReceived(new String(data));
                        } catch (Exception e) {
                        }
                    }
                    // 进入睡眠100毫秒
                    try {
                        // Data that arrives during this 100 ms pause waits in the stream and comes
                        // back from the next read, so separate messages may arrive merged in one
                        // callback.
                        sleep(100);
                    } catch (InterruptedException e) {

                    }
                }
            } catch (IOException e) {
                connected = false;
            } catch (Exception e) {
                connected = false;
            }

        }
    }
}
