// Small replacement for the slider library: a slide's description, image, listener and extras.
package lib.daimajia.slider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseSliderView {
    protected final Context context;
    protected String description;
    protected String imageUrl;
    protected OnSliderClickListener listener;
    private Bundle bundle;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** Sets the description. */
    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /** Sets the image address. */
    public BaseSliderView image(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /** Sets the tap listener. */
    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the bundle of extras. */
    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The view that shows this slide. */
    public abstract View getView();

    /** Hears taps on a slide. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
