package app.format.mask;

/**
 * Input masks for CPF numbers and dates.
 */

public enum InputMask {
    /**
     * The separators here are the dots and dash that CpfValidator.removeMask strips.
     */
    CPF("###.###.###-##"),
    DATE("##/##/####");

    private final String format;

    InputMask(String mask) {
        this.format = mask;
    }

    public final String getFormat() {
        return format;
    }
}
