// Stand-in for media3's SphericalGLSurfaceView: no GL view here; its R8-made lambda member hands
// the new surface texture to the view, which keeps it.
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public final class SphericalGLSurfaceView {
    public SurfaceTexture surfaceTexture;

    public static void $r8$lambda$mGlwrqEoWGz2nUYvIKhMzpgxISY(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
        view.surfaceTexture = surfaceTexture;
    }
}
