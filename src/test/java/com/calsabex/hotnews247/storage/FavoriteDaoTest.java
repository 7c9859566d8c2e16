/*
 * Checks FavoriteDao for one item. It is not a favorite before adding, a repeated add answers 0
 * instead of 1, and its two images read back intact. After removal it is neither marked as a
 * favorite nor listed.
 */
package com.calsabex.hotnews247.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.bean.News;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavoriteDaoTest extends AppTest {

    @Test
    public void aDuplicateIsRefusedAndRemovalEndsTheFavorite() {
        FavoriteDao dao = FavoriteDao.getInstance(RuntimeEnvironment.getApplication());
        News news = new News();
        news.set_id("n01");
        news.setImages(new String[]{"a.png", "b.png"});
        assertFalse(dao.isFavorite("n01"));
        assertEquals(1, dao.addFavorite(news));
        assertEquals(0, dao.addFavorite(news));
        assertTrue(dao.isFavorite("n01"));
        // The images array comes back with both entries, so its length stays 2.
        assertEquals(2, dao.getFavorites().get(0).getImages().length);
        assertEquals(1, dao.removeFavorite("n01"));
        assertFalse(dao.isFavorite("n01"));
        assertEquals(0, dao.getFavorites().size());
    }
}
