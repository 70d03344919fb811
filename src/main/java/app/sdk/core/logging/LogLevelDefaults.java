package app.sdk.core.logging;

import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.logging.Level;

/**
 * The level the engine logs at until another level is stored.
 */
public final class LogLevelDefaults {
    public static final Level DEFAULT_LEVEL = CommonUtil.CnCLogLevel.WARN;

    private LogLevelDefaults() {
    }
}
