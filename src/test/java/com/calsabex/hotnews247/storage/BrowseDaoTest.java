/*
 * Checks BrowseDao: add answers 1 for a new id and 0 for an id already stored, the list comes back
 * newest first, and remove answers 1 and drops only that row.
 */
package com.calsabex.hotnews247.storage;

import static org.junit.Assert.assertEquals;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.bean.News;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class BrowseDaoTest extends AppTest {

    private static News news(String id) {
        News news = new News();
        news.set_id(id);
        news.setTi("title " + id);
        return news;
    }

    /**
     * Joins the ids with spaces in list order, so one string comparison checks both order and
     * content.
     */
    private static String ids(ArrayList<News> list) {
        StringBuilder out = new StringBuilder();
        for (News n : list) {
            out.append(n.get_id()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void addAnswersZeroForADuplicateAndRemoveDeletesTheRow() {
        BrowseDao dao = BrowseDao.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, dao.addBrowse(news("n01")));
        assertEquals(1, dao.addBrowse(news("n02")));
        assertEquals(0, dao.addBrowse(news("n01")));
        // n02 comes first because it is newer. The refused duplicate does not move n01 to the
        // front.
        assertEquals("n02 n01", ids(dao.getBrowseList()));
        assertEquals(1, dao.removeBrowse("n01"));
        assertEquals("n02", ids(dao.getBrowseList()));
    }
}
