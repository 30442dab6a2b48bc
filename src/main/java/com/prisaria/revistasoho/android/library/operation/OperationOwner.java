/*
 * Two callbacks an owner of operations receives: one to register an operation, one when it
 * completes.
 */
package com.prisaria.revistasoho.android.library.operation;

public interface OperationOwner {
    void registerOperation(Operation<?> operation);

    void operationComplete(Operation<?> operation);
}
