package app.dash.config;

/**
 * Static mutable fields shared process-wide. They stay null and false until assigned.
 */
public final class DashConfig
{
	static public String licenseUrl;
	static public boolean debugEnabled;
	static public String licenseToken;
}
