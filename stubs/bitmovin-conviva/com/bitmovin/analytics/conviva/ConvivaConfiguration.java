// Stand-in for the Bitmovin Conviva analytics integration (not served): its settings (none used here).
package com.bitmovin.analytics.conviva;

public class ConvivaConfiguration {
}
