// Stand-in for the Baidu speech demo module's MyRecognizer (not served): only the members this app calls.
// Hands on to Android's SpeechRecognizer and reports its events through the Baidu-style IRecogListener.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Makes one SpeechRecognizer and, through the inner adapter, passes its callbacks to the listener
 * in engine order: ready, begin, volume, partial results, end, then final result, finish and exit,
 * or finish-error and exit.
 */
public class MyRecognizer {

    private static final String TAG = "MyRecognizer";

    private final Context context;
    private final IRecogListener listener;
    private final SpeechRecognizer recognizer;
    /** From the last start's params: "nlu" = "enable" and "accept-audio-volume". */
    private boolean nluEnabled;
    private boolean acceptVolume;

    /** Must be made on the main thread, as SpeechRecognizer requires. */
    public MyRecognizer(Context context, IRecogListener listener) {
        this.context = context;
        this.listener = listener;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new Adapter());
    }

    /** Android's recognizer has no offline grammar to load: the grammar and slot-data params are not used. */
    public void loadOfflineEngine(Map<String, Object> params) {
        Log.i(TAG, "loadOfflineEngine: no offline grammar engine, grammar " + params.get("grammar") + " not loaded");
    }

    public void start(Map<String, Object> params) {
        nluEnabled = "enable".equals(params.get("nlu"));
        acceptVolume = Boolean.TRUE.equals(params.get("accept-audio-volume"));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"); // pid 1536: 普通话
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        recognizer.startListening(intent);
    }

    /** Stops recording; the result of what was said still arrives. */
    public void stop() {
        recognizer.stopListening();
    }

    /** Stops recording and drops the result. */
    public void cancel() {
        recognizer.cancel();
    }

    public void release() {
        recognizer.cancel();
        recognizer.destroy();
    }

    private static String[] toArray(Bundle bundle) {
        ArrayList<String> list = bundle == null ? null
                : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /** The JSON of a result in the engine's form: results_recognition, best_result, and results_nlu when asked for. */
    private String resultJson(String resultType, String[] results) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (String result : results) {
                array.put(result);
            }
            json.put("results_recognition", array);
            json.put("result_type", resultType);
            json.put("best_result", results[0]);
            json.put("error", 0);
            if (nluEnabled && "final_result".equals(resultType)) {
                // Android's recognizer understands no intents: the NLU part carries the text and no results.
                json.put("results_nlu", new JSONObject().put("raw_text", results[0])
                        .put("results", new JSONArray()).toString());
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return json.toString();
    }

    private static String errorMessage(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "网络超时";
            case SpeechRecognizer.ERROR_NETWORK:
                return "网络错误";
            case SpeechRecognizer.ERROR_AUDIO:
                return "录音错误";
            case SpeechRecognizer.ERROR_SERVER:
                return "服务端错误";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "没有语音输入";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "没有匹配的识别结果";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "引擎忙";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "缺少录音权限";
            default:
                return "识别错误 " + error;
        }
    }

    private void finishError(int error) {
        String message = errorMessage(error);
        JSONObject json = new JSONObject();
        try {
            json.put("error", error).put("desc", message);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        // The sub-error code is always 0 here, and the RecogResult carries only the error and desc
        // JSON.
        listener.onAsrFinishError(error, 0, message, new RecogResult(json.toString()));
        listener.onAsrExit();
    }

    private class Adapter implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            listener.onAsrReady();
        }

        @Override
        public void onBeginningOfSpeech() {
            listener.onAsrBegin();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // Worked numbers: -2 dB gives 0%, 4 dB gives 50%, 10 dB or more gives 100%; the raw
            // volume is rmsdB rounded and never below 0.
            if (acceptVolume) {
                // rmsdB runs about -2..10 dB.
                int percent = Math.max(0, Math.min(100, Math.round((rmsdB + 2) * 100 / 12)));
                listener.onAsrVolume(percent, Math.max(0, Math.round(rmsdB)));
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            listener.onAsrEnd();
        }

        @Override
        public void onError(int error) {
            finishError(error);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            String[] results = toArray(partialResults);
            if (results.length > 0) {
                listener.onAsrPartialResult(results, new RecogResult(resultJson("partial_result", results)));
            }
        }

        @Override
        public void onResults(Bundle bundle) {
            String[] results = toArray(bundle);
            // An empty result list is reported as ERROR_NO_MATCH, so this path ends in either a
            // final text or an error, followed by onAsrExit.
            if (results.length == 0) {
                finishError(SpeechRecognizer.ERROR_NO_MATCH);
                return;
            }
            RecogResult recogResult = new RecogResult(resultJson("final_result", results));
            listener.onAsrFinalResult(results, recogResult);
            listener.onAsrFinish(recogResult);
            listener.onAsrExit();
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
