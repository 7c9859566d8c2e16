// Small replacement for the slider library: hears taps on a slide.
package lib.daimajia.slider.b;

public interface e {
    void a(a_2 slider);
}
