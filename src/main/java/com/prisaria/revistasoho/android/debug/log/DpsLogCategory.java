/*
 * Log categories; each constant's name() becomes the android.util.Log tag in DpsLog.
 */
package com.prisaria.revistasoho.android.debug.log;

public enum DpsLogCategory {
    DATABASE, MODEL, JS_BRIDGE
}
