// Stand-in for media3's DecoderCounters: only passed on, no member is read.
package androidx.media3.exoplayer;

public final class DecoderCounters {
}
