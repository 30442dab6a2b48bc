/*
 * A public class with no members, so its instances hold nothing.
 */
package com.prisaria.revistasoho.android.utils;

public class NotificationHelper { }
