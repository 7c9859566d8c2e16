// Small replacement for the slider library: the transition presets.
package lib.daimajia.slider;

public enum i {
    Default
}
