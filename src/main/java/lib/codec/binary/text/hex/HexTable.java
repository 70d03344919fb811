package lib.codec.binary.text.hex;

/**
 * Lower-case hex digits, indexed by nibble.
 */
public final class HexTable {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexTable() {
    }
}
