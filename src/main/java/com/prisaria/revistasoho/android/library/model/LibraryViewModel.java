/*
 * Declares an empty public class that has no fields or methods.
 */
package com.prisaria.revistasoho.android.library.model;

public class LibraryViewModel { }
