/*
 * Owns one speech recognizer as a process-wide singleton. init builds it with a listener that
 * relays events to the given UIListener. With offline commands enabled, it also loads the offline
 * engine from a parameter map holding decoder settings, a grammar asset, prompt sounds and slot
 * data. startRecognizer runs an environment check and then starts recognition with that same map,
 * while stopRecognizer and cancel pass straight through. onDestroy releases the engine and clears
 * the singleton, so the next init builds a fresh one.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.syvanix.unicloudplatform.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerHelper {

    private final static String TAG = "RecognizerHelper";

    /**
     * 识别控制器，使用MyRecognizer控制识别的流程
     */
    private MyRecognizer myRecognizer;

    /**
     * 单例
     */
    @SuppressLint("StaticFieldLeak")
    private static RecognizerHelper mRecognizerHelper;

    private Context mCtx;

    /**
     * 识别参数
     */

    private Map<String, Object> mRecogParams;

    /**
     * 是否启用离线命令词
     */
    private static boolean enableOffline = true;

    /**
     * Only the first call's context and listener are used; later calls return the existing helper
     * unchanged until onDestroy clears it.
     */
    public static RecognizerHelper init(Context context,UIListener uiListener) {
        if (mRecognizerHelper == null) {
            mRecognizerHelper = new RecognizerHelper(context,uiListener);
        }
        return mRecognizerHelper;
    }

    private RecognizerHelper(Context context,UIListener uiListener) {
        mCtx = context;
        // 设置识别回调监听
        MyRecogListener myRecogListener = new MyRecogListener(uiListener);
        myRecognizer = new MyRecognizer(context, myRecogListener);

        // 如果要使用离线命令词，需要加载
        if (enableOffline) {
            mRecogParams = new HashMap<>();
            mRecogParams.put("decoder", 2);
            mRecogParams.put("pid", 1536);
            mRecogParams.put("accept-audio-volume", true);

            mRecogParams.put("nlu", "enable");
            // 纯离线
            mRecogParams.put("grammar", "assets:///baidu_speech_grammar.bsg");  // 设置本地资源
            mRecogParams.put("sound_start", R.raw.bdspeech_recognition_start);
            mRecogParams.put("sound_end", R.raw.bdspeech_speech_end);
            mRecogParams.put("sound_success", R.raw.bdspeech_recognition_success);
            mRecogParams.put("sound_error", R.raw.bdspeech_recognition_error);
            mRecogParams.put("sound_cancel", R.raw.bdspeech_recognition_cancel);
            // If building the JSON failed, this merges an empty map and no slot-data key is set.
            mRecogParams.putAll(fetchSlotDataParam());
            myRecognizer.loadOfflineEngine(mRecogParams);
        }
    }

    /**
     * Builds the slot-data value, a JSON object that maps the slots name and appname to arrays of
     * candidate words, under the single key slot-data.
     */
    private Map<String, Object> fetchSlotDataParam() {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject slotData = new JSONObject();
            slotData.put("name", new JSONArray().put("妈妈").put("爸爸"))
                    .put("appname", new JSONArray().put("社保").put("公积金"));
            map.put("slot-data", slotData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @SuppressLint("HandlerLeak")
    public  void startRecognizer() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. Messages whose what is 100 carry the checker, and its error
        // text is logged as a warning.
        AutoCheck autoCheck = new AutoCheck(mCtx, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }

        }, enableOffline);
        // The outcome of the check does not block the start, which follows at once with the map
        // used for offline loading.
        autoCheck.checkAsr(mRecogParams);

        myRecognizer.start(mRecogParams);
    }


    public void stopRecognizer() {
        myRecognizer.stop();
    }

    public void cancel() {
        myRecognizer.cancel();
    }


    public  void onDestroy() {
        myRecognizer.release();  // 释放识别资源
        // Clearing the static reference lets a later init create a new recognizer and listener.
        mRecognizerHelper = null;
        Log.i(TAG, "onDestory");
    }


}
