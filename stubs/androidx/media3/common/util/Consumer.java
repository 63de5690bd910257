// Stand-in for media3's Consumer: the served media3 lacks the R8-made members that the bundled
// code calls, so the media3 types it names stand here with just the members called.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
