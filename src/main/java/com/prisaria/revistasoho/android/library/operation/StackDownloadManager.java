/*
 * A DownloadManager implementation that only keeps the application passed to its constructor.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.MainApplication;

public class StackDownloadManager implements DownloadManager {
    private final MainApplication _application;

    public StackDownloadManager(MainApplication application) {
        _application = application;
    }
}
