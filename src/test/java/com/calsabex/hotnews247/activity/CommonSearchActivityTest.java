/*
 * Checks the search screen and the history it keeps in SearchHistoryDao. Searches come from the
 * button or the keyboard's send action and open SearchResultActivity with type search. A word that
 * is already listed is not added again, and blank input only shows a toast. History rows can start
 * a search again or be deleted one at a time or all together. Each check reads both the rows shown
 * and the stored history, so the two must stay the same.
 */
package com.calsabex.hotnews247.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.storage.SearchHistoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class CommonSearchActivityTest extends AppTest {

    /**
     * The activity under test, kept so the helpers can read its started intents and its list.
     */
    private CommonSearchActivity activity;

    @Test
    public void searchesRecordHistoryThatRowsReuseAndDelete() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(RuntimeEnvironment.getApplication());
        dao.addKeyword("手机");
        dao.addKeyword("芯片");
        activity = Robolectric.buildActivity(CommonSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_edit_text);
        TextView button = activity.findViewById(R.id.search_button);
        View clear = activity.findViewById(R.id.clear_search_word_button);
        // Seeded 手机 and then 芯片, and shown newest first.
        assertEquals(Arrays.asList("芯片", "手机"), shown());

        input.setText("量子");
        assertEquals("搜索", button.getText().toString());
        // Typed text turns the button into 搜索 and shows the clear button.
        assertEquals(View.VISIBLE, clear.getVisibility());
        button.performClick();
        assertResultOpened("量子");
        // A word already listed is not listed twice.
        input.setText("手机");
        button.performClick();
        assertResultOpened("手机");
        // 手机 keeps its old place at the end instead of moving to the top, and only 量子 is added.
        assertEquals(Arrays.asList("量子", "芯片", "手机"), shown());

        clear.performClick();
        // With the input cleared, the button reads 取消 and the clear button is hidden.
        assertEquals("取消", button.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // Input of spaces alone counts as empty, so only the toast is shown and no result screen
        // opens.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        input.setText("足球");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertResultOpened("足球");
        assertEquals(Arrays.asList("足球", "量子", "芯片", "手机"), dao.getSearchHistory());

        ListView list = activity.findViewById(R.id.history_list);
        // Tapping row 2, 芯片, searches for it again and leaves the order alone, as the next check
        // shows.
        list.performItemClick(row(2), 2, 2);
        assertResultOpened("芯片");
        // Row 1 is 量子, and its close button removes it from both the list and the store.
        row(1).findViewById(R.id.close).performClick();
        assertEquals(Arrays.asList("足球", "芯片", "手机"), shown());
        assertEquals(shown(), dao.getSearchHistory());
        activity.findViewById(R.id.clear_history_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, dao.getSearchHistory().size());
    }

    private void assertResultOpened(String word) {
        // Takes the next started intent, so each call uses up one search.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("search", intent.getStringExtra("type"));
        assertEquals(word, intent.getStringExtra("key"));
    }

    /** The row view the list shows at that position, laid out afresh. */
    private View row(int position) {
        ListView list = activity.findViewById(R.id.history_list);
        // Lets the list lay out its rows again after a change before a child view is read.
        idleFor(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private List<String> shown() {
        ListView list = activity.findViewById(R.id.history_list);
        idleFor(100);
        // Only rows laid out as children are read, which is every row while the history fits on
        // screen.
        String[] words = new String[list.getChildCount()];
        for (int i = 0; i < words.length; i++) {
            words[i] = ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
        }
        return Arrays.asList(words);
    }
}
