// Stand-in for the Baidu speech demo module's AutoCheck (not served): only the members this app calls.
// Checks what Android's recognizer needs (record permission, a recognition service) and reports to the handler.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.support.v4.content.ContextCompat;

import java.util.Map;

public class AutoCheck {

    /** The message the handler receives when the check is done; obj is this AutoCheck. */
    private static final int WHAT_DONE = 100;

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            errors.setLength(0);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                errors.append("缺少录音权限 RECORD_AUDIO\n");
            }
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                errors.append("系统没有可用的语音识别服务\n");
            }
            if (enableOffline && params != null && params.get("grammar") != null) {
                errors.append("离线语法 ").append(params.get("grammar")).append(" 未使用：系统识别不支持离线命令词\n");
            }
        }
        handler.obtainMessage(WHAT_DONE, this).sendToTarget();
    }

    /** The problems found, or a line saying there were none. */
    public String obtainErrorMessage() {
        synchronized (this) {
            return errors.length() == 0 ? "集成自动检测通过" : errors.toString();
        }
    }
}
