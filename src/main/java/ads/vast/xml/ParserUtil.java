package ads.vast.xml;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for the pull parsers. xmlParser and text hold per-document state. With
 * secondsMultipliers, "01:02:03" becomes 1*3600 + 2*60 + 3 = 3723 seconds.
 */
public class ParserUtil {

    /** Seconds multipliers for hours, minutes and seconds */
    public final static int[] secondsMultipliers = {3600,60,1};

    /** The ongoing XML parser */
    public XmlPullParser xmlParser;
    /** The acculumated tag text */
    public String text = null;

    /**
     * Check that the given string is a well formed URL.
     * @param url The URL to check
     * @return The URL string, or null if it is malformed
     */
    public String normalizeUrl(String url) {
        // A malformed URL prints its stack trace and returns null rather than throwing, so callers
        // must handle null.
        String normalisedUrl = null;
        try {
            URL realUrl = new URL(url);
            normalisedUrl = realUrl.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return normalisedUrl;
    }

    /**
     * Parse an integer string, returning -1 if the string is not a valid integer
     * @param val The string containing an integer
     * @return The integer value, or -1 if the string is not a valid integer
     */
    public int parseIntOrDefault(String val){
        // -1 doubles as the failure value, so a real "-1" cannot be told apart from bad input.
        // null, "" and " 5" all give -1, since parseInt does not trim.
        int result = -1;
        try{
            result = Integer.parseInt(val);
        }catch(NumberFormatException e){
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                CnCLogger.Log.d("Failed to parse " + val);
            }
        }
        return result;
    }

}
