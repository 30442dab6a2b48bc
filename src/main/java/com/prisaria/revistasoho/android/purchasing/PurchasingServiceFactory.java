/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.prisaria.revistasoho.android.purchasing;

public class PurchasingServiceFactory { }
