// Small replacement for the slider library: the description animation, taken and not played.
package lib.daimajia.slider;

public class a_2 {
}
