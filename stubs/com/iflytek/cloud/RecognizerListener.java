// Stand-in for the iFlytek speech SDK (an outside service, not available here): written for the
// app's VoiceInput.
package com.iflytek.cloud;

public interface RecognizerListener {
    /**
     * iFlytek's listener receives a RecognizerResult and a SpeechError, where this stub passes
     * plain strings.
     */
    void onResult(String text, boolean isLast);

    void onError(String message);
}
