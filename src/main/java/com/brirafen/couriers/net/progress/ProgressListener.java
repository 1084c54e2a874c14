/*
 * Callback that receives byte counts as a body is read, plus a completion flag.
 */
package com.brirafen.couriers.net.progress;

public interface ProgressListener {

    /**
     * 进度监听
     * @param current 当前已经进行的字节数
     * @param total 总字节数（不一定能获取到）
     * @param isDone 是否完成
     */
    void onProgress(long current, long total, boolean isDone);
}
