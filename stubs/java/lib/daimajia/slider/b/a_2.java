// Small replacement for the slider library: a slide's description, image, listener and extras.
package lib.daimajia.slider.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class a_2 {
    protected final Context context;
    protected String description;
    protected String imageUrl;
    protected e listener;
    private Bundle bundle;

    protected a_2(Context context) {
        this.context = context;
    }

    /** Sets the description. */
    public a_2 a(String description) {
        this.description = description;
        return this;
    }

    /** Sets the image address. */
    public a_2 b(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /** Sets the tap listener. */
    public a_2 a(e listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the bundle of extras. */
    public a_2 a(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle g() {
        return bundle;
    }

    /** The view that shows this slide. */
    public abstract View getView();
}
