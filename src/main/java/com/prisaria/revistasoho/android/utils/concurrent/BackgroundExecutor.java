package com.prisaria.revistasoho.android.utils.concurrent;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread, on the module's scheduler.
 */
@Singleton
public class BackgroundExecutor {
    @Inject ScheduledExecutorService _executorService;

    public void execute(Runnable runnable) {
        _executorService.execute(runnable);
    }
}
