/*
 * Parses an HTTP Range header value against a known total length and turns the result into a
 * status code and response headers. The constructor stores the spec and length, parseRange() fills
 * specifiers, range and satisfiable, and getStatusCode(), buildHeaders(), isPartial() and
 * getResponseSize() read those fields afterwards. Before parseRange() runs, range is 0-0 with no
 * specifiers, so getResponseSize() returns totalLength and the status is 200. Only one span is
 * kept: each specifier overwrites range, so the last one parsed wins.
 */
package app.clock;

import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class RangeHeader {

    public long totalLength = 0;
    /**
     * Raw comma-separated pieces of the spec, untrimmed; getResponseSize() uses its emptiness to
     * tell a parsed "0-0" from no parse at all.
     */
    public List<String> specifiers = new ArrayList<>();
    public String rangeSpec;
    /**
     * Stays true unless parseRange() ends on an unsatisfiable specifier; getStatusCode() turns
     * false into 416.
     */
    public boolean satisfiable = true;

    public Span range = new Span();

    public RangeHeader(String rangeSpec, Long totalLength) {

        this.rangeSpec = rangeSpec;
        // The Long is unboxed here, so a null totalLength throws NullPointerException.
        this.totalLength = totalLength;

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            if (TextUtils.isEmpty(this.rangeSpec)) {
                CnCLogger.Log.d("no range spec provided.");
            } else {
                CnCLogger.Log.d("range spec: " + this.rangeSpec);
            }
        }
    }

    /**
     * When both bounds are zero or negative, the full length is reported, except for a parsed
     * "0-0", which gives 1. Examples are no parse, or "0-" where end stays -1. Otherwise the
     * span length is used: "0-499" gives 500.
     */
    public long getResponseSize() {
        if (range.start <= 0 && range.end <= 0) {
            if (range.end == 0 && !specifiers.isEmpty()) {
                return 1;
            }
            return totalLength;
        }
        return range.getLength();
    }

    public boolean isPartial() {
        long responseSize = getResponseSize();

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            if ( CnCLogger.Log.isLevel(Level.CONFIG)) {
                CnCLogger.Log.d("process get | is partial: (" + responseSize + ") < " + totalLength);
            }
        }

        // Example: "0-499" with totalLength 1000 gives 500 < 1000, so true; a suffix "-2000"
        // clamps to 0-999 and gives 1000, so false.
        return responseSize < totalLength;
    }

    public boolean isSatisfiable() {
        return this.satisfiable;
    }

    /**
     * Parses the Range: <rangeSpec> header.
     *
     * If the last parsed specifier is not satisfiable, the header is marked
     * unsatisfiable and "Not satisfiable" is logged; the returned range holds
     * the values that were parsed.
     */

    public Span parseRange() {

        StringTokenizer specifierTokens;
        if (rangeSpec != null) {
            // Range: <unit>=<range-specifier>
            specifierTokens = new StringTokenizer(rangeSpec.trim().replace("bytes=", ""), ",");
            // StringTokenizer skips empty pieces, so "0-9,,20-29" yields two specifiers; only
            // "bytes=" is stripped, so any other unit stays in the first token and makes number
            // parsing throw.
            while (specifierTokens.hasMoreTokens()) {
                String specifier = specifierTokens.nextToken();
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("adding specifier: " + specifier);
                }
                specifiers.add(specifier);
            }
        }

        //some initialization for unsatisfiable input.
        range.start = 0;
        // Defaults of start 0 and open end -1, which getResponseSize() reports as the full length
        // when no specifier changes them.
        range.end = -1;
        if (specifiers.size() <= 0) {
            // empty range spec, or just 'bytes': return the defaults...
        } else {

            boolean success = false;
            specLoop:
            for (String spec : specifiers) {
                spec = spec.trim();

                if (spec.startsWith("-")) {
                    // A suffix spec keeps its minus sign, so Long.valueOf gives a negative offset:
                    // "-200" with totalLength 1000 sets start 800 and end 999, and a suffix longer
                    // than the resource clamps start to 0. This branch skips the bound check
                    // below.
                    range.start = totalLength + Long.valueOf(spec);
                    if (range.start < 0) {
                        range.start = 0;
                    }
                    range.end = totalLength - 1;
                    success = true;

                } else {
                    // split drops trailing empty strings, so "500-" yields one token and takes the
                    // open-end branch; a non-numeric token makes Long.valueOf throw
                    // NumberFormatException out of this method.
                    String[] rangeRequest = spec.split("-");

                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("calculating range from tokens: " + spec );
                        if (rangeRequest.length >0 && CnCLogger.Log.isLevel(Level.CONFIG)) {
                            String tokensString = "Number of tokens: " + rangeRequest.length +
                                    " [ " +rangeRequest[0] ;
                            if (rangeRequest.length >1) {
                                tokensString += " , " + rangeRequest[1];
                            }
                            tokensString +=" ]";
                            CnCLogger.Log.d(tokensString);
                        }
                    }

                    if (rangeRequest.length > 0) {

                        range.start = Long.valueOf(rangeRequest[0].trim());
                        if (rangeRequest.length > 1) {
                            range.end = Long.valueOf(rangeRequest[1].trim());

                        } else {
                            // "500-" with totalLength 1000 becomes 500-999, while "0-" keeps the
                            // end set before, -1 at first, which the check below accepts as open.
                            if (range.start > 0) {
                                range.end = totalLength - 1;
                            }
                        }

                        // an unsatisfiable specifier clears any earlier success
                        if (!(range.end >= 0 && range.end < totalLength && range.end >= range.start ||
                                range.end < 0 && totalLength > 0 && range.start <= totalLength)) {
                            // Accepted forms are a closed span inside start..totalLength-1, or an
                            // open end with a non-empty resource and start at most totalLength;
                            // "900-1200" with totalLength 1000 fails because 1200 is not below
                            // 1000.
                            success = false;
                            continue specLoop;
                        }

                        success = true;
                    }
                }
            }

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("range parse result: " + range);
            }

            if (!success) {
                satisfiable = false;
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Not satisfiable: " + range);
                }
            }

        }

        return range;
    }

    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (this.satisfiable) {
            if (isPartial()) {
                // Example: "0-499" with totalLength 1000 gives "bytes 0-499/1000".
                headers.put("Content-Range", "bytes " + range.start + "-" + range.end + "/" + totalLength);
            }

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("%%%%%%%%%%%%%%%%%%%%%%%%ResponseSize: " + this.getResponseSize());
            }
        }

        return headers;
    }

    public int getStatusCode() {
        if (!this.satisfiable) {
            return 416;
        }

        return isPartial() ? 206 : 200;
    }

    /**
     * Inclusive byte bounds; as an inner class each instance belongs to a RangeHeader.
     */
    public class Span {
        public long start = 0;
        public long end = 0;

        public long getLength () {
            // End is inclusive, so 0-499 gives 500; an end of 0 or less yields -1, which is why
            // getResponseSize() handles "0-0" and open ends itself.
            if (end > 0) {
                return end - start + 1;
            }
            return (long) -1;
        }

        @Override
        public String toString() {
            return "Range : [start:" + this.start + ", end:" + this.end + "]";
        }
    }

}
