/*
 * Static helpers for delivering removal notifications through an Executor rather than on the
 * caller's thread. executeRemoval packs the listener and notification into a Runnable with classId
 * 0. When the executor runs that Runnable, it reaches notifyRemoval through
 * $r8$lambda$6kUH57YAmCiNQ64bY2tMkYb6ZUQ.
 */
package com.google.common.cache;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class RemovalListeners
{
    private RemovalListeners() {
    }

    /**
     * Both arguments are checked here, so a null fails at once with NullPointerException rather
     * than at the first removal.
     */
    public static <K, V> RemovalListener<K, V> asynchronous(final RemovalListener<K, V> listener, final Executor executor) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);
        return new RemovalListeners$$ExternalSyntheticLambda1(listener, executor);
    }

    private static void notifyRemoval(final RemovalListener removalListener, final RemovalNotification removalNotification) {
        removalListener.onRemoval(removalNotification);
    }

    private static void executeRemoval(final Executor executor, final RemovalListener removalListener, final RemovalNotification removalNotification) {
        // Only the hand-off happens on this thread. onRemoval runs whenever the executor runs the
        // task, so any exception it throws surfaces there.
        executor.execute(new RemovalListeners$$ExternalSyntheticLambda0(removalListener, 0, removalNotification));
    }

    public static void $r8$lambda$6kUH57YAmCiNQ64bY2tMkYb6ZUQ(final RemovalListener removalListener, final RemovalNotification removalNotification) {
        notifyRemoval(removalListener, removalNotification);
    }

    public static void $r8$lambda$vZMklx1lU71PJqKxiz7EYpNL0rw(final Executor executor, final RemovalListener removalListener, final RemovalNotification removalNotification) {
        executeRemoval(executor, removalListener, removalNotification);
    }
}
