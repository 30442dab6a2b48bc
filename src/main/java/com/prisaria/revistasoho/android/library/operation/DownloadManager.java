/*
 * Declares an empty public interface that has no methods.
 */
package com.prisaria.revistasoho.android.library.operation;

public interface DownloadManager { }
