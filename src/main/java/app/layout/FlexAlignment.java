/*
 * Alignment modes, each carrying a fixed int code that getValue returns; the codes are 0, 2, 3 and
 * 4, with no mode using 1.
 */
package app.layout;

public enum  FlexAlignment {
    FLEX_START(0),
    CENTER(2),
    SPACE_BETWEEN(3),
    SPACE_AROUND(4);

    private final int value;

    FlexAlignment(int v) {
        this.value = v;
    }

    public final int getValue() {
        return value;
    }
}
