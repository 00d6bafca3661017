/*
 * Stores the auto-play volume flag under the "isAutoPlayVolume" preference key, with true as the
 * read default.
 */
package com.syvanix.unicloudplatform;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;

public class AppData {

    public static void setAutoPlayVolume(Boolean isAutoPlayVolume) {
        PreferenceUtils.putBoolean("isAutoPlayVolume", isAutoPlayVolume);
    }

    public static Boolean isAutoPlayVolume() {
        return PreferenceUtils.getBoolean("isAutoPlayVolume", true);
    }

}
