/*
 * Declares an empty public class that has no fields or methods.
 */
package com.prisaria.revistasoho.android;

public class HtmlLibraryFragment { }
