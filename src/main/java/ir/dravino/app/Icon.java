/*
 * Draws one of a set of outline icons, chosen by the constants below, as a single vector Path on a
 * 24 by 24 grid. The constructor sets up the Paint and builds the Path once through build, which
 * combines the line, poly, rrect and circle helpers. draw then scales that grid to fit the bounds
 * and paints the same Path on each call. An id outside the listed constants leaves the Path empty,
 * so nothing is drawn.
 */
package ir.dravino.app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

final class Icon extends Drawable {
    static final int MENU = 1;
    static final int PEN = 2;
    static final int CHEVRON = 3;
    static final int IMAGE = 4;
    static final int SEND = 5;
    static final int STOP = 6;
    static final int COPY = 7;
    static final int CHECK = 8;
    static final int SLIDERS = 9;
    static final int TRASH = 10;
    static final int CHAT = 11;
    static final int SPARKLE = 12;
    static final int CUBE = 13;
    static final int EYE = 14;
    static final int EYE_OFF = 15;
    static final int CLOSE = 16;
    static final int PLUS = 17;
    static final int KEY = 18;
    static final int LOCK = 19;
    static final int CODE = 20;
    static final int ALERT = 21;
    static final int VIDEO = 22;
    static final int COIN = 23;
    static final int DOLLAR = 24;
    static final int FILE = 25;
    static final int SLIDES = 26;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * strokeWidth is in grid units, so it grows with the drawn size. At 48 px the scale is 2, and
     * a width of 1.8 becomes 3.6 px.
     */
    Icon(int icon, int color, float strokeWidth) {
        paint.setColor(color);
        // Only STOP is filled; every other icon is stroked, so even its closed shapes show as
        // outlines.
        paint.setStyle(icon == STOP ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        build(icon);
    }

    Icon(int icon, int color) {
        this(icon, color, 1.8f);
    }

    /**
     * Each case appends subpaths to the shared path, which starts empty. All coordinates lie
     * inside the 0 to 24 grid that draw scales.
     */
    private void build(int icon) {
        switch (icon) {
            case MENU:
                line(4, 7, 20, 7);
                line(4, 12, 20, 12);
                line(10, 17, 20, 17);
                break;
            case PEN:
                path.moveTo(20, 13);
                path.lineTo(20, 18);
                path.quadTo(20, 20, 18, 20);
                path.lineTo(6, 20);
                path.quadTo(4, 20, 4, 18);
                path.lineTo(4, 6);
                path.quadTo(4, 4, 6, 4);
                path.lineTo(11, 4);
                // The pen body is a closed polygon, kept apart from the open frame traced above
                // it.
                poly(true, 18.4f, 3.6f, 20.4f, 5.6f, 12, 14, 9, 15, 10, 12);
                break;
            case CHEVRON:
                poly(false, 6, 9, 12, 15, 18, 9);
                break;
            case IMAGE:
                rrect(3, 3, 21, 21, 3.5f);
                circle(9, 9, 2);
                poly(false, 21, 15, 16, 10, 5, 21);
                break;
            case SEND:
                line(12, 19, 12, 5);
                poly(false, 5.5f, 11.5f, 12, 5, 18.5f, 11.5f);
                break;
            case STOP:
                rrect(7, 7, 17, 17, 2.5f);
                break;
            case COPY:
                rrect(8, 8, 21, 21, 2.5f);
                path.moveTo(16, 8);
                path.lineTo(16, 5);
                path.quadTo(16, 3, 14, 3);
                path.lineTo(5, 3);
                path.quadTo(3, 3, 3, 5);
                path.lineTo(3, 14);
                path.quadTo(3, 16, 5, 16);
                path.lineTo(8, 16);
                break;
            case CHECK:
                poly(false, 5, 12.5f, 10, 17.5f, 19, 7);
                break;
            case SLIDERS:
                line(20, 7, 11, 7);
                line(14, 17, 4, 17);
                circle(17, 17, 3);
                circle(7, 7, 3);
                break;
            case TRASH:
                line(3, 6, 21, 6);
                path.moveTo(19, 6);
                path.lineTo(18.2f, 19.2f);
                path.quadTo(18, 21, 16, 21);
                path.lineTo(8, 21);
                path.quadTo(6, 21, 5.8f, 19.2f);
                path.lineTo(5, 6);
                poly(false, 8, 6, 8, 4.5f, 9.5f, 3, 14.5f, 3, 16, 4.5f, 16, 6);
                break;
            case CHAT:
                path.moveTo(21, 15);
                path.quadTo(21, 17, 19, 17);
                path.lineTo(7, 17);
                path.lineTo(3, 21);
                path.lineTo(3, 5);
                path.quadTo(3, 3, 5, 3);
                path.lineTo(19, 3);
                path.quadTo(21, 3, 21, 5);
                path.close();
                break;
            case SPARKLE:
                path.moveTo(12, 3);
                path.quadTo(13, 11, 21, 12);
                path.quadTo(13, 13, 12, 21);
                path.quadTo(11, 13, 3, 12);
                path.quadTo(11, 11, 12, 3);
                path.close();
                break;
            case CUBE:
                poly(true, 12, 2.5f, 20.5f, 7.25f, 20.5f, 16.75f, 12, 21.5f, 3.5f, 16.75f, 3.5f, 7.25f);
                poly(false, 3.5f, 7.25f, 12, 12, 20.5f, 7.25f);
                line(12, 12, 12, 21.5f);
                break;
            // EYE and EYE_OFF share the eye outline and pupil; EYE_OFF adds a diagonal slash.
            case EYE:
            case EYE_OFF:
                path.moveTo(2.5f, 12);
                path.cubicTo(6, 5.5f, 18, 5.5f, 21.5f, 12);
                path.cubicTo(18, 18.5f, 6, 18.5f, 2.5f, 12);
                path.close();
                circle(12, 12, 3);
                if (icon == EYE_OFF) line(4, 4, 20, 20);
                break;
            case CLOSE:
                line(6, 6, 18, 18);
                line(18, 6, 6, 18);
                break;
            case PLUS:
                line(12, 5, 12, 19);
                line(5, 12, 19, 12);
                break;
            case KEY:
                circle(8, 15, 4);
                line(10.8f, 12.2f, 20, 3);
                line(16, 7, 19, 10);
                line(18, 5, 20.5f, 7.5f);
                break;
            case LOCK:
                rrect(5, 11, 19, 21, 2.5f);
                path.moveTo(8, 11);
                path.lineTo(8, 8);
                path.cubicTo(8, 3, 16, 3, 16, 8);
                path.lineTo(16, 11);
                break;
            case CODE:
                poly(false, 8, 7, 3, 12, 8, 17);
                poly(false, 16, 7, 21, 12, 16, 17);
                break;
            case ALERT:
                circle(12, 12, 9);
                line(12, 7.5f, 12, 12.5f);
                // A segment only 0.01 long, drawn with round caps, shows as a dot the width of the
                // stroke.
                line(12, 16, 12, 16.01f);
                break;
            case VIDEO:
                rrect(2.5f, 6, 15.5f, 18, 3);
                poly(true, 15.5f, 10.5f, 21.5f, 7, 21.5f, 17, 15.5f, 13.5f);
                break;
            case COIN:
                // The coin is an oval face, two vertical sides and a lower rim. The arcTo below
                // starts at 180 degrees, the left end at (3, 14), then sweeps -180 through the
                // bottom at (12, 19) to the right end at (21, 14).
                path.addOval(new RectF(3, 5, 21, 15), Path.Direction.CW);
                line(3, 10, 3, 14);
                line(21, 10, 21, 14);
                path.moveTo(3, 14);
                path.arcTo(new RectF(3, 9, 21, 19), 180, -180, false);
                // The plus sign is centered on the oval face at (12, 10).
                line(12, 7.5f, 12, 12.5f);
                line(9.5f, 10, 14.5f, 10);
                break;
            case DOLLAR:
                circle(12, 12, 9.5f);
                line(12, 5.2f, 12, 7.4f);
                line(12, 16.6f, 12, 18.8f);
                // The S of the dollar sign is a chain of cubic curves, running from the top right
                // at (15.2, 8.8) to the bottom left at (8.6, 15.1).
                path.moveTo(15.2f, 8.8f);
                path.cubicTo(14.4f, 7.6f, 13.2f, 7.4f, 12, 7.4f);
                path.cubicTo(10.2f, 7.4f, 8.9f, 8.3f, 8.9f, 9.8f);
                path.cubicTo(8.9f, 13, 15.3f, 11.2f, 15.3f, 14.4f);
                path.cubicTo(15.3f, 15.8f, 14, 16.6f, 12, 16.6f);
                path.cubicTo(10.6f, 16.6f, 9.3f, 16.2f, 8.6f, 15.1f);
                break;
            case FILE:
                poly(false, 14, 3, 6, 3, 6, 21, 18, 21, 18, 7, 14, 3);
                poly(false, 14, 3, 14, 7, 18, 7);
                line(9, 13, 15, 13);
                line(9, 17, 13, 17);
                break;
            case SLIDES:
                poly(true, 3, 4, 21, 4, 21, 15, 3, 15);
                line(12, 15, 12, 18);
                poly(false, 8, 21, 12, 18, 16, 21);
                line(8, 12, 8, 10);
                line(12, 12, 12, 7.5f);
                line(16, 12, 16, 9);
                break;
        }
    }

    /**
     * Each line starts its own subpath with moveTo, so separate segments never join.
     */
    private void line(float x1, float y1, float x2, float y2) {
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
    }

    /**
     * points holds x, y pairs and must contain at least one pair. The index + 1 bound skips a
     * trailing unpaired value. With close set, a final segment joins the last point back to the
     * first.
     */
    private void poly(boolean close, float... points) {
        path.moveTo(points[0], points[1]);
        for (int index = 2; index + 1 < points.length; index += 2) {
            path.lineTo(points[index], points[index + 1]);
        }
        if (close) path.close();
    }

    /**
     * Adds a closed rounded rectangle as its own subpath, not linked to earlier segments.
     */
    private void rrect(float x1, float y1, float x2, float y2, float radius) {
        path.addRoundRect(new RectF(x1, y1, x2, y2), radius, radius, Path.Direction.CW);
    }

    private void circle(float cx, float cy, float radius) {
        path.addCircle(cx, cy, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The smaller side sets the scale so the square grid fits. For bounds of 48 by 96 the
        // scale is 2, and the icon takes up 48 by 48.
        float scale = Math.min(bounds.width(), bounds.height()) / 24f;
        // save and restore keep this translate and scale out of the caller's later drawing.
        canvas.save();
        // Centers the square along the longer side. In the 48 by 96 example the x offset is 0 and
        // the y offset is (96 - 48) / 2 = 24.
        canvas.translate(bounds.left + (bounds.width() - 24f * scale) / 2f,
                bounds.top + (bounds.height() - 24f * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha set here replaces the alpha of the color given to the constructor.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since antialiased edges and alpha leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
