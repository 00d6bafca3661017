/*
 * Adapts the recognizer's status callbacks to a UIListener. Each forwarding override calls the
 * superclass first, then passes on readiness with a fixed hint, volume levels, partial and final
 * text, non-empty semantic results and the exit event. The offline load and unload callbacks do
 * nothing, not even call the superclass, and begin, end and finish are not forwarded.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;
import com.baidu.aip.asrwakeup3.core.recog.listener.StatusRecogListener;

public class MyRecogListener extends StatusRecogListener{
    private UIListener mUIListener;

    public MyRecogListener(UIListener mUIListener) {
        this.mUIListener = mUIListener;
    }

    @Override
    public void onAsrReady() {
        super.onAsrReady();
        mUIListener.start("今天天气如何");//提示文本
    }

    @Override
    public void onOfflineLoaded() {
    }

    @Override
    public void onOfflineUnLoaded() {
    }

    @Override
    public void onAsrBegin() {
        super.onAsrBegin();
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
        super.onAsrVolume(volumePercent, volume);
        mUIListener.updateVolume(volumePercent,volume);
    }

    @Override
    public void onAsrEnd() {
        super.onAsrEnd();
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        super.onAsrPartialResult(results, recogResult);
        // Only the first candidate string is passed on; final results also carry the raw JSON.
        mUIListener.updateRecogResult(results[0]);
    }


    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        super.onAsrFinalResult(results, recogResult);
        mUIListener.finalRecogResult(results[0],recogResult.getOrigalJson());
    }

    @Override
    public void onAsrFinishError(final int errorType, final int subErrorType, final String errorMessage, RecogResult recogResult) {
        super.onAsrFinishError(errorType, subErrorType, errorMessage, recogResult);
        // The error type, sub-type and message are not forwarded, so the UI gets the same advice
        // to speak close to the phone clearly every time.
        mUIListener.recogError("贴近手机说话"+"，"+"保证声音清晰");//错误信息

    }

    @Override
    public void onAsrOnlineNluResult(String nluResult) {
        super.onAsrOnlineNluResult(nluResult);
        // Empty semantic results are dropped.
        if (!nluResult.isEmpty()) {
            mUIListener.onlineResult(nluResult);
        }
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
        super.onAsrFinish(recogResult);
    }

    @Override
    public void onAsrLongFinish() {
        super.onAsrLongFinish();
    }

    @Override
    public void onAsrExit() {
        super.onAsrExit();
        mUIListener.finish();
    }
}
