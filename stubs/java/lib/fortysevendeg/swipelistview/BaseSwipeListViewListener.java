// Small replacement for the SwipeListView library: the listener of a SwipeListView.
package lib.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

    /** Rows swiped away, positions from high to low. */
    public void onDismiss(int[] reverseSortedPositions) {
    }

    /** Row tapped. */
    public void onClickFrontView(int position) {
    }
}
