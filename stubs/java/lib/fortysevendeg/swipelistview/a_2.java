// Small replacement for the SwipeListView library: the listener of a SwipeListView.
package lib.fortysevendeg.swipelistview;

public class a_2 {

    /** Rows swiped away, positions from high to low. */
    public void a(int[] reverseSortedPositions) {
    }

    /** Row tapped. */
    public void a(int position) {
    }
}
