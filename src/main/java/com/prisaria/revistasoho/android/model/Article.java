/*
 * Declares an empty public class: no fields, methods or explicit constructor.
 */
package com.prisaria.revistasoho.android.model;

public class Article { }
