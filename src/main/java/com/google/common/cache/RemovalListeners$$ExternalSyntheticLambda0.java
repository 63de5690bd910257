/*
 * Runs one deferred call chosen by classId. A classId of 0 passes f$0 and f$1 to RemovalListeners
 * as a listener and its notification. Any other value passes them to SphericalGLSurfaceView as a
 * view and a surface texture.
 */
package com.google.common.cache;

import android.graphics.SurfaceTexture;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

public final class RemovalListeners$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;
    public RemovalListeners$$ExternalSyntheticLambda0(final Object target, final int classId, final Object argument) {
        this.classId = classId;
        this.f$0 = target;
        this.f$1 = argument;
    }
    
    @Override
    public final void run() {
        // f$0 and f$1 are cast only in the branch that uses them, so the pair must match classId
        // or run throws ClassCastException.
        switch (this.classId) {
            default: {
                SphericalGLSurfaceView.$r8$lambda$mGlwrqEoWGz2nUYvIKhMzpgxISY((SphericalGLSurfaceView)this.f$0, (SurfaceTexture)this.f$1);
                return;
            }
            case 0: {
                RemovalListeners.$r8$lambda$6kUH57YAmCiNQ64bY2tMkYb6ZUQ((RemovalListener)this.f$0, (RemovalNotification)this.f$1);
            }
        }
    }
}
