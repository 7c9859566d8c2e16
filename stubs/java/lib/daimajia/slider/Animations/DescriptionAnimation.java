// Small replacement for the slider library: the description animation, taken and not played.
package lib.daimajia.slider.Animations;

/**
 * Empty, so it animates nothing and SliderLayout ignores it, whereas the library's
 * DescriptionAnimation fades the slide's description in and out as slides change.
 */
public class DescriptionAnimation {
}
