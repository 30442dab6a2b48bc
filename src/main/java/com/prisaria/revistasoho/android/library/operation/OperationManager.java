/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.prisaria.revistasoho.android.library.operation;

public class OperationManager { }
