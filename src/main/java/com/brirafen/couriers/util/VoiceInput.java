/*
 * Runs one speech recognition session at a time through a shared SpeechRecognizer and turns the
 * heard text into phone-number digits. start destroys any previous recogniser before making a new
 * one, collects the pieces of the result up to the last one, and then reports either the digits or
 * an error. release frees the recogniser and should be called when the screen goes away. Every
 * error goes to both onError and onError2.
 */
package com.brirafen.couriers.util;

import android.app.Activity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Voice input of a phone number: listens once with the speech recogniser and hands back the
 * digits it heard (spoken Chinese digits included), or an error.
 */
public class VoiceInput {
    private static final VoiceInput INSTANCE = new VoiceInput();
    private static final String CHINESE_DIGITS = "零一二三四五六七八九";
    private SpeechRecognizer recognizer;

    public interface ResultCallback {
        void onResult(String result);

        default void onError(String error) {
        }

        default void onError2(String error) {
        }
    }

    public static VoiceInput getInstance() {
        return INSTANCE;
    }

    /** The digits of what was said: "幺三八 1234" gives "1381234". */
    public static String toDigits(String heard) {
        StringBuilder digits = new StringBuilder();
        // Characters that are neither Arabic digits, 幺 nor one of the ten Chinese digit characters
        // are dropped, so spaces and punctuation vanish.
        for (char c : heard.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c == '幺') {
                digits.append('1');
            } else if (CHINESE_DIGITS.indexOf(c) >= 0) {
                // The position in CHINESE_DIGITS is the digit's value, so 三, at index 3, appends
                // 3.
                digits.append(CHINESE_DIGITS.indexOf(c));
            }
        }
        return digits.toString();
    }

    public void start(Activity activity, ResultCallback callback) {
        // Destroys the previous recogniser so two sessions never listen at once.
        release();
        recognizer = SpeechRecognizer.createRecognizer(activity);
        recognizer.startListening(new RecognizerListener() {
            private final StringBuilder heard = new StringBuilder();

            @Override
            public void onResult(String text, boolean isLast) {
                heard.append(text);
                // Results arrive in pieces, and only the last one triggers a reply, after all
                // pieces have been joined.
                if (!isLast) {
                    return;
                }
                String digits = toDigits(heard.toString());
                if (digits.isEmpty()) {
                    // Calls the listener's own onError, so a result with no digits reaches the
                    // caller as an error through both error callbacks.
                    onError("没有听清，请再说一遍");
                } else {
                    callback.onResult(digits);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
                callback.onError2(message);
            }
        });
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
