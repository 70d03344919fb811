package sdk.core;

/**
 * The download engine's version, sent in every backplane request header.
 */
public final class BuildInfo {
    public static final String CLIENT_VERSION = "4.2.1";

    private BuildInfo() {
    }
}
