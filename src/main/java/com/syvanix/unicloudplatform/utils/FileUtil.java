/*
 * Static helpers over java.io.File and the app's cache directories; the size and delete helpers
 * walk directory trees recursively.
 */
package com.syvanix.unicloudplatform.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 本地文件目录、大小计算与删除，交给其他应用打开的文件地址。
 */
public class FileUtil {

    /**
     * 交给其他应用打开的地址：7.0起经清单中的SDPathFileProvider，之前用file://（读权限由调用方的intent授予）
     */
    public static Uri getShareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.syvanix.smart_home_xcly.shareprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * parent下名为name的目录，不存在时创建
     */
    public static File getDirectory(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the returned File may still not exist if creation
            // failed.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件或目录（含子目录）的总字节数
     */
    public static long calculateFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and such a directory counts as 0. For example, a
        // folder holding files of 10 and 20 bytes yields 30.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += calculateFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件，目录则连同其内容一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory.
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
