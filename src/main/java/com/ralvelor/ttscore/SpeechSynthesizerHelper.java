/*
 * Wraps the platform TextToSpeech engine. Text passed to speak before the init callback is held in
 * pendingText and spoken once init succeeds. Each spoken text gets a new utterance id, and its
 * length is remembered. Progress callbacks, which may arrive on another thread, are filtered to
 * the current utterance and posted to the Handler as character offsets. stop and release drop any
 * held text before stopping or shutting down the engine.
 */
package com.ralvelor.ttscore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * 语音合成（系统 TextToSpeech）。播报进度发给 init 传入的 Handler：
 * what=1，arg1=已播报的字数，播完时 arg1 等于全文长度；what=0，obj=状态或错误说明。
 */
public class SpeechSynthesizerHelper {

    private static final int MSG_STATUS = 0;
    private static final int MSG_PROGRESS = 1;

    private final Handler mHandler;
    private final TextToSpeech mTts;
    /**
     * Set only by a successful onInit; until then, speak stores its text instead of speaking.
     */
    private boolean ready = false;
    /**
     * 初始化完成前要播报的文字
     */
    private String pendingText;
    private float volume = 1.0f;
    private int utteranceCount = 0;
    /**
     * Written in speak and read on the progress listener's thread, hence volatile.
     */
    private volatile String currentId;
    private volatile int currentLength;

    public static SpeechSynthesizerHelper init(Context context, Handler handler) {
        return new SpeechSynthesizerHelper(context, handler);
    }

    private SpeechSynthesizerHelper(Context context, Handler handler) {
        mHandler = handler;
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    sendStatus("初始化失败：" + status);
                    return;
                }
                mTts.setLanguage(Locale.CHINA);
                ready = true;
                sendStatus("初始化成功");
                if (pendingText != null) {
                    // ready is already true here, so this speak goes to the engine instead of
                    // storing the text again, which makes clearing it afterwards safe.
                    speak(pendingText);
                    pendingText = null;
                }
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                sendProgress(utteranceId, 0);
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                sendProgress(utteranceId, start);
            }

            @Override
            public void onDone(String utteranceId) {
                // Done reports the full text length, for example 12 for a 12-character sentence,
                // which marks the end of playback.
                sendProgress(utteranceId, currentLength);
            }

            @Override
            public void onError(String utteranceId) {
                sendStatus("播报出错：" + utteranceId);
            }
        });
    }

    /**
     * 音量 0~1，下一次播报生效
     */
    public void setStereoVolume(float volume) {
        this.volume = volume;
    }

    public void speak(String text) {
        if (!ready) {
            // Only the latest text waits; any earlier pending text is overwritten.
            pendingText = text;
            return;
        }
        // Ids count up from "1". With QUEUE_FLUSH, a new speak cuts off the previous utterance,
        // and that utterance's late callbacks no longer match currentId.
        currentId = String.valueOf(++utteranceCount);
        currentLength = text.length();
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params, currentId);
    }

    public void stop() {
        pendingText = null;
        mTts.stop();
    }

    public void release() {
        pendingText = null;
        mTts.shutdown();
    }

    private void sendProgress(String utteranceId, int spoken) {
        if (utteranceId.equals(currentId)) {
            mHandler.obtainMessage(MSG_PROGRESS, spoken, 0).sendToTarget();
        }
    }

    private void sendStatus(String status) {
        mHandler.obtainMessage(MSG_STATUS, status).sendToTarget();
    }
}
