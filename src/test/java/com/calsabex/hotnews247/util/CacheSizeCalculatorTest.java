/*
 * Pins formatSize's units: sizes below 1024 show whole bytes, KB and MB are truncated to whole
 * numbers (1536 gives 1KB), and GB and TB show two decimals.
 */
package com.calsabex.hotnews247.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CacheSizeCalculatorTest {

    @Test
    public void sizesTakeTheirUnit() {
        assertEquals("1023B", CacheSizeCalculator.formatSize(1023));
        assertEquals("1KB", CacheSizeCalculator.formatSize(1536));
        assertEquals("4MB", CacheSizeCalculator.formatSize(5000000));
        assertEquals("1.50GB", CacheSizeCalculator.formatSize(1610612736L));
        assertEquals("2.00TB", CacheSizeCalculator.formatSize(2L << 40));
    }
}
