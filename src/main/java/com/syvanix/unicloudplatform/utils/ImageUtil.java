/*
 * Holds one static helper that loads a whole file into memory through a FileInputStream and
 * encodes it with android.util.Base64.
 */
package com.syvanix.unicloudplatform.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * 读取图片文件并转为Base64字符串（不换行），读取失败返回null
     */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] data = new byte[in.available()];
            int off = 0;
            int read;
            // read may return fewer bytes than requested, so this loops until the buffer is full
            // or the stream ends; only the off bytes actually read are encoded.
            while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
                off += read;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
