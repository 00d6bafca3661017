package com.syvanix.unicloudplatform.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.syvanix.unicloudplatform.utils.FileUtil;

import java.io.File;

/**
 * H5下载文件完成后的提示窗：点"打开"用系统中能打开该类型文件的应用查看。
 */
public class FileReadDialog extends EnsureTipsDialog {

    public FileReadDialog(final Context context, final File file) {
        super(context, "文件已下载", file.getName(), new IOnButtonClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onSureClick() {
                openFile(context, file);
            }
        });
        setEnsureText("打开");
    }

    private static void openFile(Context context, File file) {
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtil.getShareUri(context, file), mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            CustomToast.showToast(context, "没有可以打开该文件的应用");
            return;
        }
        context.startActivity(intent);
    }
}
