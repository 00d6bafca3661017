/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant for code to reference.
 */
package com.syvanix.unicloudplatform;

public final class Manifest {
  public static final class permission {
    /**
     * Value: com.syvanix.smart_home_xcly.permission.JPUSH_MESSAGE
     */
    public static final String JPUSH_MESSAGE="com.syvanix.smart_home_xcly.permission.JPUSH_MESSAGE";
  }
}
