/*
 * Formats messages with Locale.US and writes them to android.util.Log at error, warning or verbose
 * level, with the category's enum name as the tag. The shorter overloads pass a null throwable or
 * an empty format down to the full ones.
 */
package com.prisaria.revistasoho.android.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Writes to android.util.Log, tagged with the category's name.
 */
public class DpsLog {
    public static void e(DpsLogCategory category, Throwable throwable) {
        // An empty format with no arguments gives an empty message, so the log entry carries only
        // the throwable.
        e(category, throwable, "");
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        e(category, (Throwable) null, format, args);
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.e(category.name(), String.format(Locale.US, format, args), throwable);
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        w(category, (Throwable) null, format, args);
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.w(category.name(), String.format(Locale.US, format, args), throwable);
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(category.name(), String.format(Locale.US, format, args));
    }
}
