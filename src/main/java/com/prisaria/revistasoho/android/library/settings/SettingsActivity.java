/*
 * Declares an empty public class: no fields, methods or explicit constructor.
 */
package com.prisaria.revistasoho.android.library.settings;

public class SettingsActivity { }
