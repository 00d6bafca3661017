// Stand-in for JPush's JPushInterface (not served): only the members this app calls. No push service is
// rebuilt here: nothing is registered with a server, the alias is only kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName() + ": no push service in this stand-in");
    }

    /** sequence identifies the request in JPush's callback; there is no callback here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        if (debugMode) {
            Log.d(TAG, "setAlias #" + sequence + ": " + alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debugMode) {
            Log.d(TAG, "deleteAlias #" + sequence);
        }
    }
}
