/*
 * Checks three things on the settings screen: font size choice and its persistence, cache size
 * display and clearing, and the version label. It fills the external cache with known files and
 * reopens the screen to read the size shown. Then it picks a font size from the dialog, clears the
 * cache through its confirm dialog, and opens a third instance to see that the font choice was
 * kept.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.SettingActivity;
import com.calsabex.hotnews247.util.FontSizePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

public class SettingActivityTest extends AppTest {

    @Test
    public void fontSizeIsChosenSavedAndShownCacheIsClearedVersionShown() throws Exception {
        // Built once only to learn the external cache folder before files are put in it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Two folders, each with a 1 KB file and an empty folder: 2 KB in all.
        File cache = settings.getExternalCacheDir();
        for (String dir : new String[] {"a", "b"}) {
            new File(cache, dir + "/empty").mkdirs();
            // setLength makes each file exactly 1024 bytes. The empty folders add nothing to the
            // total.
            new RandomAccessFile(new File(cache, dir + "/file"), "rw").setLength(1024);
        }
        // Rebuilt so the size shown is computed with the new files in place.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView fontSize = settings.findViewById(R.id.font_size_text);
        TextView cacheSize = settings.findViewById(R.id.current_cache_size);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
        assertEquals("中号字", fontSize.getText().toString());
        assertEquals("2KB", cacheSize.getText().toString());

        settings.findViewById(R.id.font_size_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView sizes = dialog.getListView();
        assertEquals(4, sizes.getCount());
        // Picks row 2 of 4. It is saved as 3, one more than the row index, and shown as 大号字.
        sizes.performItemClick(sizes.getChildAt(2), 2, 0);
        assertFalse(dialog.isShowing());
        assertEquals("大号字", fontSize.getText().toString());
        assertEquals(3, FontSizePrefs.getFontSize(settings));

        settings.findViewById(R.id.clear_cache_layout).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the clearing work time to finish before the folder and label are checked.
        idleFor(10);
        assertFalse(new File(cache, "a").exists());
        assertEquals("0B", cacheSize.getText().toString());

        // A new instance reads the stored font size back rather than keeping any state in memory.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("大号字", ((TextView) settings.findViewById(R.id.font_size_text)).getText().toString());
    }
}
