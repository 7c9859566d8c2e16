// Small replacement for the slider library: the indicator positions.
package lib.daimajia.slider;

public enum h {
    Right_Bottom
}
