// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity (not served): only the static reader this app calls;
// the app never opens the preview screen.
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import java.util.ArrayList;

public final class BGAPhotoPickerPreviewActivity {

    private BGAPhotoPickerPreviewActivity() {
    }

    /** Same extra as the picker's result, so the picker's result can be read here too. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }
}
