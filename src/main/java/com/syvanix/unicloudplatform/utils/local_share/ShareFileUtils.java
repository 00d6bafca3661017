package com.syvanix.unicloudplatform.utils.local_share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 调用系统分享
 */
public class ShareFileUtils {

    /**
     * 以纯文本分享，弹出系统选择框
     */
    public static void shareUrl(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
