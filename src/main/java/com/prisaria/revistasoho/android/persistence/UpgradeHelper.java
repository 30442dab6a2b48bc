/*
 * Declares an empty public class: no fields, methods or explicit constructor.
 */
package com.prisaria.revistasoho.android.persistence;

public class UpgradeHelper { }
