/*
 * A public class with no members, so instances carry no state.
 */
package com.prisaria.revistasoho.android.logging;

public class LoggingService { }
