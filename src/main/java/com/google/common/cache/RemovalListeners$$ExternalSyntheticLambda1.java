/*
 * Wraps a listener and an executor, both held as plain Objects, into a RemovalListener whose
 * onRemoval casts them back and hands them with each notification to a static method on
 * RemovalListeners.
 */
package com.google.common.cache;

import java.util.concurrent.Executor;

/**
 * The listener that asynchronous returns. Each removal is handed to executeRemoval, which runs the
 * wrapped listener on the executor.
 */
public final class RemovalListeners$$ExternalSyntheticLambda1 implements RemovalListener {
    /**
     * The wrapped listener; the constructor's first argument.
     */
    public final Object f$0;
    /**
     * The executor; the constructor's second argument.
     */
    public final Object f$1;
    public RemovalListeners$$ExternalSyntheticLambda1(final Object listener, final Object executor) {
        this.f$0 = listener;
        this.f$1 = executor;
    }

    @Override
    public final void onRemoval(final RemovalNotification removalNotification) {
        // The helper takes the executor before the listener, the reverse of the constructor's
        // order; either cast throws ClassCastException if the constructor was given an object of
        // another type.
        RemovalListeners.$r8$lambda$vZMklx1lU71PJqKxiz7EYpNL0rw((Executor)this.f$1, (RemovalListener)this.f$0, removalNotification);
    }
}
