/*
 * Declares an empty public class that has no fields or methods.
 */
package com.prisaria.revistasoho.android.folioview.view;

public class ScrollView2D { }
