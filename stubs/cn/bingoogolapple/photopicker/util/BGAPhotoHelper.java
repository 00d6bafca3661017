// Stand-in for BGAPhotoPicker's BGAPhotoHelper (not served): only the members this app calls.
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {

    private final File cameraFileDir;
    private String cropFilePath;

    /** cameraFileDir also receives the cropped images. */
    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    /** The system crop screen, square, writing a width x height JPEG into a new file of the dir. */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        if (!cameraFileDir.isDirectory() && !cameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + cameraFileDir);
        }
        File cropFile = new File(cameraFileDir, "crop_" + System.currentTimeMillis() + ".jpg");
        if (!cropFile.createNewFile()) {
            throw new IOException("cannot create " + cropFile);
        }
        cropFilePath = cropFile.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /** The file the last crop intent writes to. */
    public String getCropFilePath() {
        return cropFilePath;
    }
}
