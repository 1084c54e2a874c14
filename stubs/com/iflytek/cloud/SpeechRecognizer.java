// Stand-in for the iFlytek speech SDK (an outside service, not available here). What it "hears"
// is handed to hear(text) by the start command's "say" or by a test; the listening recognizer
// gets it on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private static SpeechRecognizer listening;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    /** Speech heard by the device's microphone; false when nothing is listening. */
    public static boolean hear(String text) {
        SpeechRecognizer recognizer = listening;
        if (recognizer == null) {
            return false;
        }
        recognizer.handler.post(() -> {
            RecognizerListener target = recognizer.listener;
            recognizer.stopListening();
            if (target != null) {
                target.onResult(text, true);
            }
        });
        return true;
    }

    public void startListening(RecognizerListener listener) {
        if (SpeechUtility.getUtility() == null) {
            listener.onError("语音服务未初始化");
            return;
        }
        this.listener = listener;
        listening = this;
    }

    public boolean isListening() {
        return listening == this;
    }

    /**
     * Drops the listener, so no result arrives after this; iFlytek's stopListening only ends
     * recording and still delivers the final result, which cancel() discards.
     */
    public void stopListening() {
        if (listening == this) {
            listening = null;
        }
        listener = null;
    }

    public void destroy() {
        stopListening();
    }
}
