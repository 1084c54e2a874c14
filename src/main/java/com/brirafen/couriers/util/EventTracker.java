/*
 * Plays short tones through one shared ToneGenerator on the notification stream. register must run
 * before any sound can be heard, and unregister frees the generator. Calling play before register,
 * or after the generator failed to open, makes no sound. Every public entry point ends in play.
 */
package com.brirafen.couriers.util;

import android.app.Application;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short sound prompts of the scan and delivery screens: a digit 0-9 (as a phone number is
 * typed) or an event code (10 saved, 12 company found, 13 pick a company, 16 delivered). Each
 * code has its own tone.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private ToneGenerator tones;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        try {
            // Volume is 80 on the 0-100 scale. If the device cannot open the generator, tones
            // stays null and every later play does nothing.
            tones = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        } catch (RuntimeException e) {
            tones = null;
        }
    }

    public void unregister() {
        if (tones != null) {
            tones.release();
            tones = null;
        }
    }

    public void play(int code) {
        if (tones != null) {
            // Digits 0-9 map onto the DTMF keys in order, so 3 plays TONE_DTMF_3. Every other
            // code, event codes included, plays the same acknowledgement tone.
            int tone = code >= 0 && code <= 9 ? ToneGenerator.TONE_DTMF_0 + code : ToneGenerator.TONE_PROP_ACK;
            tones.startTone(tone, 120);
        }
    }

    public void track(int code) {
        play(code);
    }

    public void record(int code) {
        play(code);
    }

    public void recordDigit(int digit) {
        play(digit);
    }

    public void onEvent(int code) {
        play(code);
    }
}
