package br.com.alsavel.vodplayerandroid;

/**
 * Helper functions used across the project.
 *
 */
public class PlayerUtils {
    /**
     * Hours are not padded; minutes and seconds always have two digits.
     */
    public static final String DEFAULT_TIME_FORMAT = "%d:%02d:%02d";

    /**
     * Converts a miliseconds time to a string according to the default pattern.
     * <br><b>The default format is according examples:</b>
     * <br>0:00:00, for 20261 miliseconds returns 0:00:20,
     * <br>0:00:00, for 86447 miliseconds returns 0:01:26.
     * @param miliseconds
     * @return time formated.
     */
    public static String milisecondsToString(long miliseconds) {
        return milisecondsToString(miliseconds, DEFAULT_TIME_FORMAT);
    }
    
    /**
     * Converts a miliseconds time to a string according to a given pattern.
     * <br>the pattern is a String.format pattern receiving hours, minutes and seconds.
     * @param miliseconds      miliseconds to format.
     * @param pattern          format pattern.
     * @return time formated.
     */
    public static String milisecondsToString(long miliseconds, String pattern) {
    	// Each unit is taken from the total and reduced modulo its range. E.g. 3725000 ms gives
    	// 1:02:05.
    	int seconds = (int)(miliseconds / 1000) % 60;
    	int minutes = (int)((miliseconds / 60000) % 60);
    	// Hours wrap at 24, so 90000000 ms (25 h) formats as 1:00:00.
    	int hours = (int)((miliseconds / 3600000) % 24);
    	return String.format(pattern, hours, minutes, seconds);
    }
}
