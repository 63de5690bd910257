// Stand-in for media3's MediaLoadData: only passed on, no member is read.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
