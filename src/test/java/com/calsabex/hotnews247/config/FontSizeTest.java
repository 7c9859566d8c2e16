/*
 * Checks FontSize.labelOf for the stored values 1 to 4, and that it gives null just outside that
 * range, at 0 and at 5.
 */
package com.calsabex.hotnews247.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FontSizeTest {

    @Test
    public void labelsAreLookedUpByStoredValue() {
        assertEquals("小号字", FontSize.labelOf(1));
        assertEquals("超大号字", FontSize.labelOf(4));
        assertNull(FontSize.labelOf(0));
        assertNull(FontSize.labelOf(5));
    }
}
