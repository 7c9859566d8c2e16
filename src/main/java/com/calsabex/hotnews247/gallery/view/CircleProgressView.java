/*
 * Draws a pie-shaped progress wedge. setProgress stores a value and invalidates the view, and
 * onDraw turns progress/max into a sweep angle and fills a wedge in the largest centered square.
 * The wedge starts at the left edge and grows clockwise. Once it would cover the full circle it is
 * painted transparent, so the view shows nothing. The one shared Paint is recolored on every draw.
 */
package com.calsabex.hotnews247.gallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private Paint paint = new Paint();
    private int progress = 0;
    private int max = 100;

    public CircleProgressView(Context context) {
        super(context);
    }

    /**
     * Only the constructors that take attributes configure the paint: a 5 px stroke, anti-aliasing
     * and a black shadow of radius 10 shifted 2 px down.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
        paint.setShadowLayer(10.0f, 0.0f, 2.0f, Color.BLACK);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        int diameter = Math.min(width, height);

        // The square's side is min(width, height) and it is centered: for a 200×100 view the
        // diameter is 100 and the rect is (50, 0, 150, 100).
        RectF rect = new RectF((width - diameter)/2 , (height - diameter)/2, (width - diameter)/2 + diameter, (height - diameter)/2 + diameter);

        // At 360 degrees or more (progress at or above max) the full circle is drawn with
        // transparent paint, so finished progress shows no wedge.
        if(getSweepAngle()<360){
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawArc(rect, 180, getSweepAngle(),true, paint);
        }else{
            paint.setColor(Color.TRANSPARENT);
            canvas.drawArc(rect, 180, 360,  true, paint);
        }
    }

    /**
     * Integer math truncates: progress 33 of max 100 gives 11880 / 100 = 118 degrees. max must not
     * be 0.
     */
    private int getSweepAngle(){
        return 360 * progress / max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
