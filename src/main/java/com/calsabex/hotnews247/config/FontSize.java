package com.calsabex.hotnews247.config;

/**
 * 字体大小
 */
public enum FontSize {
    /**
     * 小字号
     */
    SMALL("小号字", 1),
    /**
     * 中字号
     */
    MIDDLE("中号字", 2),
    /**
     * 大字号
     */
    LARGER("大号字", 3),
    /**
     * 超大字号
     */
    LARGEST("超大号字", 4);

    /**
     * 字号对应的标签
     */
    private String label;
    /**
     * 字号对应的值
     */
    private int value;

    /**
     * 字号
     * 
     * @param label
     *            标签
     * @param value
     *            值
     */
    private FontSize(String label, int value) {
        this.label = label;
        this.value = value;
    }

    /**
     * 值所对应的字号标签
     * 
     * @param fontSizeValue
     *            值
     * @return 字号标签
     */
    public static String labelOf(int fontSizeValue) {
        // Looks up by stored value, not ordinal; values run 1 to 4.
        for (FontSize size : values()) {
            if (size.getValue() == fontSizeValue) {
                return size.label;
            }
        }
        // An unknown value such as 0 or 5 gives null, so callers must handle a missing label.
        return null;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * This value is what the settings dialog passes to FontSizePrefs.setFontSize.
     */
    public int getValue() {
        return this.value;
    }

}
