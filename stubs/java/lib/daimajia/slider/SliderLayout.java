// Small replacement for the slider library: shows one slide at a time, moving on in turn.
package lib.daimajia.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.daimajia.slider.Animations.DescriptionAnimation;
import lib.daimajia.slider.SliderTypes.BaseSliderView;

public class SliderLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, duration);
        }
    };
    private long duration = 4000;
    private int current;
    private boolean cycling;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes all slides. */
    public void removeAllSliders() {
        stop();
        removeAllViews();
        current = 0;
    }

    /** Adds a slide. */
    public void addSlider(BaseSliderView slide) {
        addView(slide.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(current);
    }

    /** Starts moving through the slides. */
    public void startAutoCycle() {
        stop();
        cycling = true;
        handler.postDelayed(next, duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    // Slides change with a plain cut and no indicator is drawn: these are taken and not used.
    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    private void stop() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    /**
     * Only the slide at index mod count stays visible and slides change by a plain cut, so they
     * can't be swiped by hand here, unlike the library's slider, which pages them in a ViewPager.
     */
    private void show(int index) {
        if (getChildCount() == 0) {
            return;
        }
        current = index % getChildCount();
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setVisibility(n == current ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** The indicator positions. */
    public enum PresetIndicators {
        Right_Bottom
    }

    /** The transition presets. */
    public enum Transformer {
        Default
    }
}
