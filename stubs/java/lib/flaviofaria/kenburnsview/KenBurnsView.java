// Small replacement for the KenBurnsView library: an ImageView whose picture pans and zooms.
package lib.flaviofaria.kenburnsview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KenBurnsView extends ImageView {
    // One sweep takes this long, then the motion turns back.
    private static final long SWEEP_MS = 10000;

    private final Matrix matrix = new Matrix();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            move();
            postDelayed(this, 16);
        }
    };
    // Time moved before the last resume, and when that resume was (-1 while paused).
    private long elapsed;
    /**
     * Starts paused, so the picture holds still until resume() is called, whereas the library's
     * KenBurnsView starts moving on its own.
     */
    private long resumedAt = -1;

    public KenBurnsView(Context context) {
        this(context, null);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Resumes the motion. */
    public void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.uptimeMillis();
            post(frame);
        }
    }

    /** Pauses the motion. */
    public void pause() {
        if (resumedAt >= 0) {
            elapsed += SystemClock.uptimeMillis() - resumedAt;
            resumedAt = -1;
            removeCallbacks(frame);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        move();
    }

    /** Fills the view with the picture zoomed from 1.1 to 1.3 times, panning corner to corner. */
    private void move() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long time = elapsed + (resumedAt < 0 ? 0 : SystemClock.uptimeMillis() - resumedAt);
        // The path is fixed, going back and forth between two corners over 20 s, where the library
        // picks a random rectangle for each transition.
        float t = (time % (2 * SWEEP_MS)) / (float) SWEEP_MS;
        if (t > 1) {
            t = 2 - t;
        }
        int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        float scale = Math.max(getWidth() / (float) dw, getHeight() / (float) dh) * (1.1f + 0.2f * t);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) * t, (getHeight() - dh * scale) * (1 - t));
        setImageMatrix(matrix);
    }
}
