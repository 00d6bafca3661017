/*
 * Empty FileProvider subclass; all of its behavior is inherited from the support library
 * FileProvider.
 */
package com.syvanix.unicloudplatform.utils.local_share;

import android.support.v4.content.FileProvider;

public class SDPathFileProvider extends FileProvider {
}
