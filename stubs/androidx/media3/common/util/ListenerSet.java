// Stand-in for media3's ListenerSet: only its Event type is named.
package androidx.media3.common.util;

/**
 * Not generic here, unlike media3's ListenerSet<T>.
 */
public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
