// Stand-in for KLog (com.socks.library, not served): only the members this app calls, handing on to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    /** KLog's (tag, objects...) form: the objects are logged one after another. */
    public static void d(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(o);
        }
        Log.d(tag, sb.toString());
    }
}
