/*
 * A public class with no members, so instances carry no state.
 */
package com.prisaria.revistasoho.android.model;

public class OtherFolioPart { }
