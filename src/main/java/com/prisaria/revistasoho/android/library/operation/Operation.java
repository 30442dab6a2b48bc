package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.utils.ModificationKey;
import com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work on the library that runs once, in the background. Starting registers it with its owner;
 * when the work ends, successfully or not, the owner is told and the removed signal fires.
 */
public abstract class Operation<T> {
    public static class DoubleStartException extends Exception {
        public DoubleStartException() {
            super("An operation can only be started once");
        }
    }

    private final String _id = UUID.randomUUID().toString();
    private final OperationOwner _owner;
    private final boolean _isStateChanging;
    private final AtomicBoolean _started = new AtomicBoolean(false);
    private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<Operation<T>>();
    private final FutureTask<T> _task = new FutureTask<T>(this::run);
    private volatile boolean _cancelled = false;
    protected ModificationKey _modificationKey = null;

    protected Operation(OperationOwner owner, boolean isStateChanging) {
        _owner = owner;
        _isStateChanging = isStateChanging;
    }

    public String getId() {
        return _id;
    }

    public boolean isStateChanging() {
        return _isStateChanging;
    }

    /**
     * The owner hands a state-changing operation the key that lets it change the library.
     */
    public void provideKey(ModificationKey modificationKey) {
        _modificationKey = modificationKey;
    }

    public void start(BackgroundExecutor executor) throws DoubleStartException {
        if (_started.getAndSet(true)) {
            throw new DoubleStartException();
        }
        _owner.registerOperation(this);
        executor.execute(_task);
    }

    /**
     * The work checks this before it changes anything, and then stops.
     */
    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    public Signal<Operation<T>> getRemovedSignal() {
        return _removedSignal;
    }

    /**
     * Waits for the work to end: returns its result, or throws what made it fail.
     */
    public T get() throws InterruptedException, ExecutionException {
        return _task.get();
    }

    protected abstract T work() throws Exception;

    private T run() throws Exception {
        try {
            return work();
        } finally {
            _owner.operationComplete(this);
            _removedSignal.dispatch(this);
        }
    }
}
