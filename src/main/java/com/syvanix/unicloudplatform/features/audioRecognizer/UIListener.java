/*
 * Callbacks through which recognition events reach the UI: volume, partial and final text,
 * semantic result, start hint, error and finish.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

public interface UIListener {
    void updateVolume(int volumePercent, int volume);

    void recogError(String message);

    void finish();

    void start(String hint);

    void finalRecogResult(String recogResult,String origalJson);

    void onlineResult(String nluResult);

    void updateRecogResult(String recogResult);
}
