package app.dash.config;

/**
 * Static mutable fields shared process-wide. They stay null and false until assigned.
 */
public final class DashConfig
{
	static public String licenseUrl;
	static public boolean debugEnabled;
	static public String licenseToken;
	// the download engine's release, read once from the resources
	static public String releaseVersion;
	static public String releaseFullVersion;
	static public boolean releaseInfoLoaded;
}
