/*
 * Parses an M3U8 media playlist from a stream into an unmodifiable list of Playlist elements plus
 * playlist-wide values, and keeps the trimmed text of every line. parse2 reads line by line and
 * dispatches on the tag prefix: per-entry data such as duration, title, date-time, stream info and
 * extra tags accumulates in one ElementBuilder. A plain URI line, EXT-X-MAP, EXT-X-MEDIA or
 * EXT-X-I-FRAME-STREAM-INF turns that state into an element and resets the builder. Version, type,
 * target duration, media sequence, the end marker and media time live in locals until the
 * constructor receives them. The current key is held outside the builder, so it survives resets
 * and is attached to each later URI line until another EXT-X-KEY replaces it.
 */
package app.hls.playlist;

import android.text.TextUtils;


import com.briridor.virtuososdk.hlsm3u8.impl.ParseException;
import com.briridor.virtuososdk.hlsm3u8.impl.PlaylistFormat;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.regex.Matcher;

public final class MediaPlaylist implements Iterable<Playlist> {
    public final List<Playlist> elements;
    public final boolean endList;
    /**
     * -1 when the playlist has no EXT-X-TARGETDURATION; a fractional value is truncated, so 9.6
     * becomes 9.
     */
    public final int targetDuration;
    public final String type;

    public final String version;
    /**
     * The last EXT-X-MEDIA-TIME value, or 0 when the tag is absent.
     */
    public final float mediaTime;
    /**
     * Unlike the other fields this is not final, so it can be changed after construction; parse2
     * passes -1 when EXT-X-MEDIA-SEQUENCE is absent.
     */
    public int mediaSequence;
    /**
     * Every input line trimmed and joined with CRLF, with no trailing separator; comments and
     * unknown tags are kept as well.
     */
    public final String content;

    public MediaPlaylist(List<Playlist> elements, boolean endList,
                  int targetDuration, int mediaSequence,
                  String type, String version, float mediaTime, String content) {
        // Only the list is null-checked; the other reference arguments may be null.
        this.elements = Objects.requireNonNull(elements, "elements");
        this.endList = endList;
        this.targetDuration = targetDuration;
        this.mediaSequence = mediaSequence;
        this.type = type;
        this.version = version;
        this.mediaTime = mediaTime;
        this.content = content;
    }

    /**
     * Throws ParseException on the first malformed recognised tag, carrying the zero-based index
     * of the offending line.
     */
    public static MediaPlaylist parse2(InputStream playlist) throws ParseException {
        Objects.requireNonNull(playlist, "playlist");
        // No charset is given, so the reader decodes with the platform default charset.
        InputStreamReader in = new InputStreamReader(playlist);
        PlaylistParser parser = new PlaylistParser(PlaylistFormat.M3U8);

        Scanner scanner = new Scanner(in);
        List<Playlist> elements = new ArrayList<Playlist>(10);
        ElementBuilder elementBuilder = new ElementBuilder();
        // Key from the latest usable EXT-X-KEY; as a local it survives builder resets, so each
        // later segment URI inherits it.
        KeyInfo key = null;
        float mediaTime = 0;
        // Defaults used when the playlist lacks EXT-X-PLAYLIST-TYPE or EXT-X-VERSION.
        String type = "VOD";
        String version = "3";
        String line;
        // Cleared by the first line starting with #EXT, which is always handled as the header
        // whatever tag it carries.
        boolean isHeader = true;
        int lineNumber = 0;
        // -1 marks "not yet seen", which is how a second EXT-X-TARGETDURATION or
        // EXT-X-MEDIA-SEQUENCE is detected.
        int targetDuration = -1;
        int mediaSequenceNumber = -1;
        boolean endSet = false;
        StringBuilder playlistContetns = new StringBuilder(500);
        URI uri;
        while (scanner.hasNextLine()) {
            line = scanner.nextLine().trim();

            // A separator is added only once something has been appended, so blank lines before
            // the first text leave no trace, while later blank lines still add an empty entry
            // between separators.
            if (playlistContetns.length() > 0)
                playlistContetns.append("\r\n");
            playlistContetns.append(line);

            // Empty lines are not parsed but are still counted in lineNumber.
            if (line.length() > 0)
                if (line.startsWith("#EXT")) {
                    if (isHeader) {
                        parser.checkHeader(lineNumber, line);
                        parser.recordTag(elementBuilder, "#EXTM3U", line);
                        isHeader = false;
                    } else if (line.startsWith("#EXTINF")) {
                        String duration = null;
                        String title = "";
                        // Group 1 is read as the duration and group 2 as the title when the
                        // pattern has a second group; otherwise the title stays empty.
                        Matcher matcher = PlaylistPatterns.extInfPattern.matcher(line);
                        if (matcher.find() || matcher.matches()) {
                            duration = matcher.group(1);
                            if (matcher.groupCount() > 1) {
                                title = matcher.group(2);
                            }
                        } else {
                            throw new ParseException(line,
                                    lineNumber, "EXTINF must specify at least the duration");
                        }
                        try {
                            // A duration string such as "9.009" becomes 9.009f; a non-numeric one
                            // is rethrown as a ParseException for this line.
                            elementBuilder.duration = Float.valueOf(duration);
                            elementBuilder.title = title;
                        } catch (NumberFormatException e) {
                            throw new ParseException(line, lineNumber, e);
                        }
                        parser.recordTag(elementBuilder, "#EXTINF", line);
                    } else if(line.startsWith("#EXT-X-MAP")) {
                        // Group 2 is read as the URI. The map entry becomes its own element at
                        // once, using whatever builder state has accumulated, and the builder is
                        // then reset.
                        Matcher matcher = PlaylistPatterns.mapPattern.matcher(line);
                        String uriString;
                        if (matcher.find() || matcher.matches()) {
                            uriString = matcher.group(2);
                        } else {
                            throw new ParseException(line, lineNumber,
                                    "EXT-X-MAP must specify URI");
                        }
                        parser.recordTag(elementBuilder, "#EXT-X-MAP", line);
                        try {
                            uri = URI.create(uriString);
                        } catch (Exception e) {
                            throw new ParseException(line, lineNumber, e);
                        }
                        elementBuilder.uri = uri;
                        elements.add(elementBuilder.build());
                        elementBuilder.reset();
                    }else if (line.startsWith("#EXT-X-VERSION")) {
                        // Keeps everything after the tag name plus one character, the colon, so
                        // "#EXT-X-VERSION:4" gives "4"; the value is stored as text without
                        // further checks.
                        version = line.substring("#EXT-X-VERSION".length() + 1);
                        parser.recordTag(elementBuilder, "#EXT-X-VERSION", line);
                    } else if (line.startsWith("#EXT-X-PLAYLIST-TYPE")) {
                        // Same slicing as the version tag, so "#EXT-X-PLAYLIST-TYPE:EVENT" gives
                        // "EVENT".
                        type = line.substring("#EXT-X-PLAYLIST-TYPE".length() + 1);
                        parser.recordTag(elementBuilder, "#EXT-X-PLAYLIST-TYPE", line);
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        // EXT-X-ENDLIST
                        endSet = true;
                    } else if (line.startsWith("#EXT-X-TARGETDURATION")) {
                        // EXT-X-TARGETDURATION
                        if (targetDuration != -1) {
                            // The scanner is closed before the duplicate error propagates.
                            scanner.close();
                            throw new ParseException(line, lineNumber,
                                    "#EXT-X-TARGETDURATION duplicated");
                        }
                        // The value is parsed as a float and cast to int, which truncates toward
                        // zero, so 9.6 gives 9.
                        targetDuration = (int) parser.parseFloatTag(line, lineNumber, PlaylistPatterns.targetDurationPattern, "#EXT-X-TARGETDURATION");
                        parser.recordTag(elementBuilder, "#EXT-X-TARGETDURATION", line);
                    } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
                        // EXT-X-MEDIA-SEQUENCE
                        if (mediaSequenceNumber != -1) {
                            // Closed here for the same reason as the target-duration duplicate.
                            scanner.close();
                            throw new ParseException(line, lineNumber,
                                    "#EXT-X-MEDIA-SEQUENCE duplicated");
                        }
                        // Truncated the same way, so a value of 3.0 gives sequence 3.
                        mediaSequenceNumber = (int) parser.parseFloatTag(line, lineNumber, PlaylistPatterns.mediaSequencePattern, "#EXT-X-MEDIA-SEQUENCE");
                        parser.recordTag(elementBuilder, "#EXT-X-MEDIA-SEQUENCE", line);
                    } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME")) {
                        // find() and then matches() must both succeed, so the pattern has to cover
                        // the whole line; group 1 is the date-time text.
                        Matcher programMatcher = PlaylistPatterns.programDateTimePattern.matcher(line);
                        String programTime;
                        if (programMatcher.find() && programMatcher.matches() && programMatcher.groupCount() >= 1) {
                            programTime = programMatcher.group(1);
                        } else {
                            throw new ParseException(line, lineNumber,
                                    " must specify date-time");
                        }
                        // -1 means no format parsed the text; ex keeps the last format's
                        // java.text.ParseException for the error, and stays null if only other
                        // exceptions occurred.
                        long programDateTimeMillis = -1;
                        java.text.ParseException ex = null;
                        // Formats are tried in list order and the first one that parses wins;
                        // Locale.US fixes how month and day names are read.
                        for (String format1 : PlaylistPatterns.dateFormats) {
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format1, Locale.US);
                                programDateTimeMillis = simpleDateFormat.parse(programTime).getTime();
                                break;
                            } catch (java.text.ParseException e) {
                                ex = e;
                            } catch (Exception e) {
                            }
                        }
                        if (programDateTimeMillis != -1) {
                            // Stored only on the builder, with no recordTag call, so it applies to
                            // the next element built.
                            elementBuilder.programDateTime = programDateTimeMillis;
                        } else {
                            throw new ParseException(line, lineNumber, ex);
                        }
                    } else if (line.startsWith("#EXT-X-KEY") && !line.contains("faxs://")) {
                        // EXT-X-KEY
                        try {
                            // Replaces the key for all later segment URIs; the tag is recorded
                            // only when the parsed key has non-null data.
                            key = parser.parseKey(line, lineNumber);
                            if (key != null && ((Element.Key) key).data != null) {
                                parser.recordTag(elementBuilder, "#EXT-X-KEY", line);
                            }
                        } catch (ParseException e) {
                            // An IllegalArgumentException cause is tolerated: the tag is still
                            // recorded, and the previous key stays in effect because the
                            // assignment above never completed.
                            if (e.getCause() instanceof IllegalArgumentException) {
                                parser.recordTag(elementBuilder, "#EXT-X-KEY", line);
                            } else {
                                throw e;
                            }
                        }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        // EXT-X-STREAM-INF
                        Map<String, String> streamInfo = HttpUtil.parseStreamInfAttributes(line);
                        // Attributes are looked up by lower-case names; bandwidth and program-id
                        // are both required and must parse as integers.
                        if (streamInfo != null) {
                            if (!TextUtils.isEmpty(streamInfo.get("bandwidth")) && !TextUtils.isEmpty(streamInfo.get("program-id"))) {
                                CnCLogger cnCLogger = CnCLogger.Log;
                                if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    StringBuilder logBuilder = new StringBuilder("PlaylistParser Parsed stream info line with ProgramID(");
                                    cnCLogger.d(logBuilder.append(streamInfo.get("program-id"))
                                            .append(") Bandwidth(").append(streamInfo.get("bandwidth"))
                                            .append(") Codecs(").append(streamInfo.get("codecs"))
                                            .append(") Resolution(").append(streamInfo.get("resolution"))
                                            .append(") Subtitles(").append(streamInfo.get("subtitles")).append(")").toString());
                                }
                                try {
                                    // Only sets the builder's stream info; no element is added
                                    // here, so it ends up on the element made by the next flushing
                                    // line, usually the variant URI that follows.
                                    elementBuilder.streamInfo = new Element.Stream(Integer.valueOf(streamInfo.get("program-id")), Integer.valueOf(streamInfo.get("bandwidth")), streamInfo.get("codecs"), streamInfo.get("subtitles"), streamInfo.get("audio"), line, streamInfo.get("resolution"));
                                } catch (NumberFormatException e2) {
                                    throw new ParseException(line, lineNumber, e2);
                                }
                            } else {
                                throw new ParseException(line, lineNumber, "EXT_X_STREAM_INF must specify at least bandwidth and program id");
                            }
                        } else {
                            throw new ParseException(line, lineNumber, "Invalid EXT_X_STREAM_INF line");
                        }
                    } else if (line.startsWith("#EXT-X-MEDIA-TIME")) {
                        // Tested before the plain EXT-X-MEDIA branch, which would otherwise catch
                        // this prefix, just as EXT-X-MEDIA-SEQUENCE is tested earlier; the last
                        // value in the playlist wins.
                        Matcher mediatMatcher = PlaylistPatterns.mediaTimePattern.matcher(line);
                        String mediatTime;

                        if (mediatMatcher.find() || mediatMatcher.matches()) {
                            mediatTime = mediatMatcher.group(1);
                        } else {
                            throw new ParseException(line, lineNumber,
                                    "#EXT-X-MEDIA-TIME must specify float value");
                        }

                        try {
                            mediaTime = Float.valueOf(mediatTime);
                        } catch (NumberFormatException e) {
                            throw new ParseException(line, lineNumber, e);
                        }
                        parser.recordTag(elementBuilder, "#EXT-X-MEDIA-TIME", line);
                    } else if (line.startsWith("#EXT-X-MEDIA")) {
                        Map<String, String> mediaInfoMap = HttpUtil.parseMediaAttributes(line);
                        if (!TextUtils.isEmpty(mediaInfoMap.get("type")) && !TextUtils.isEmpty(mediaInfoMap.get("group-id")) && !TextUtils.isEmpty(mediaInfoMap.get("name"))) {
                            // type, group-id and name are required. A subtitles entry needs a uri
                            // and no instream-id, closed-captions needs an instream-id and no uri,
                            // and any other type may not have an instream-id.
                            String type2 = mediaInfoMap.get("type");
                            // The type is compared in lower case, whatever case the line gives.
                            switch (type2.toLowerCase(Locale.US)) {
                                case "subtitles":
                                    if (TextUtils.isEmpty(mediaInfoMap.get("uri"))) {
                                        throw new ParseException(line, lineNumber, "EXT_X_MEDIA must specify uri for subtitles");
                                    }
                                    if (!TextUtils.isEmpty(mediaInfoMap.get("instream-id"))) {
                                        throw new ParseException(line, lineNumber, "EXT_X_MEDIA must not set instream_id for " + type2);
                                    }
                                    break;
                                case "closed-captions":
                                    if (!TextUtils.isEmpty(mediaInfoMap.get("uri"))) {
                                        throw new ParseException(line, lineNumber, "EXT_X_MEDIA must not specify uri for closed-captions");
                                    }
                                    if (TextUtils.isEmpty(mediaInfoMap.get("instream-id"))) {
                                        throw new ParseException(line, lineNumber, "EXT_X_MEDIA must specify instream_id for closed-captions");
                                    }
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(mediaInfoMap.get("instream-id"))) {
                                        throw new ParseException(line, lineNumber, "EXT_X_MEDIA must not set instream_id for " + type2);
                                    }
                                    break;
                            }
                            CnCLogger cnCLogger = CnCLogger.Log;
                            if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                StringBuilder logBuilder = new StringBuilder("Parsed media info line with Type(");
                                cnCLogger.d(logBuilder.append(mediaInfoMap.get("type"))
                                        .append(") Group-ID(").append(mediaInfoMap.get("group-id"))
                                        .append(") Language(").append(mediaInfoMap.get("language"))
                                        .append(") URI(").append(mediaInfoMap.get("uri")).append(")").toString());
                            }
                            try {
                                elementBuilder.mediaInfo = new Element.Media(mediaInfoMap.get("type"), mediaInfoMap.get("group-id"), mediaInfoMap.get("name"), mediaInfoMap.get("austoselect"), mediaInfoMap.get("default"), mediaInfoMap.get("language"), mediaInfoMap.get("uri"), line);
                                // A missing uri, as closed-captions entries have, gives a null URI
                                // through parseUri instead of an error.
                                elementBuilder.uri = elementBuilder.parseUri(mediaInfoMap.get("uri"));
                            } catch (NumberFormatException e3) {
                                CnCLogger cnCLogger2 = CnCLogger.Log;
                                if (cnCLogger2.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    cnCLogger2.d("Caught exception.  Throwing new parse exception.", e3);
                                }
                                throw new ParseException(line, lineNumber, e3);
                            }
                            // Media entries become elements at once, before any key is copied to
                            // the builder, so they carry no key and never absorb a following
                            // segment URI.
                            elements.add(elementBuilder.build());
                            elementBuilder.reset();
                        } else {
                            throw new ParseException(line, lineNumber, "EXT_X_MEDIA must specify at least type,group and name");
                        }
                    } else if (line.startsWith("#EXT-X-I-FRAME-STREAM-INF")) {
                        // Starts empty; it is set to null when the line does not fully match or
                        // any step throws, which leads to the "Invalid" error below.
                        HashMap<String, String> iFrameMap = new HashMap<String, String>();
                        Matcher matcher = PlaylistPatterns.iFramePattern.matcher(line);
                        try {
                            if (!matcher.find() || !matcher.matches()) {
                                iFrameMap = null;
                            } else {
                                // Groups are read as name/value pairs: when group i is a known
                                // attribute name, group i+1 is its value, and i stays below
                                // groupCount so i+1 is always a valid group. Names are stored
                                // lower-cased; codecs, closed-captions and uri values also lose
                                // their double quotes, so "\"iframe.m3u8\"" is stored as
                                // iframe.m3u8.
                                for (int i = 0; i < matcher.groupCount(); i++) {
                                    if (matcher.group(i) != null) {
                                        switch (matcher.group(i).toLowerCase(Locale.US)) {
                                            case "bandwidth":
                                            case "average-bandwidth":
                                            case "resolution":
                                                iFrameMap.put(matcher.group(i).toLowerCase(Locale.US), matcher.group(i + 1).trim());
                                                break;
                                            case "codecs":
                                            case "closed-captions":
                                            case "uri":
                                                iFrameMap.put(matcher.group(i).toLowerCase(Locale.US), matcher.group(i + 1).trim().replaceAll("\"", ""));
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            iFrameMap = null;
                        }

                        if (iFrameMap != null) {
                            // bandwidth and uri are required; the other attributes may be missing.
                            if (!TextUtils.isEmpty(iFrameMap.get("bandwidth")) && !TextUtils.isEmpty(iFrameMap.get("uri"))) {
                                CnCLogger cnCLogger = CnCLogger.Log;
                                if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    StringBuilder logBuilder = new StringBuilder("PlaylistParser Parsed iframe line with Bandwidth(");
                                    cnCLogger.d(logBuilder.append(iFrameMap.get("bandwidth"))
                                            .append(") Avg Bandwidth(").append(iFrameMap.get("average-bandwidth"))
                                            .append(") Codecs(").append(iFrameMap.get("codecs"))
                                            .append(") Resolution(").append(iFrameMap.get("resolution"))
                                            .append(") CC(").append(iFrameMap.get("closed-captions"))
                                            .append(") uri(").append(iFrameMap.get("uri")).append(")").toString());
                                }
                                try {
                                    // average-bandwidth defaults to 0 when absent; both bandwidth
                                    // values must parse as int, or the line fails with a
                                    // ParseException.
                                    elementBuilder.iFrameInfo = new Element.IFrame(Integer.parseInt(iFrameMap.get("bandwidth")),
                                            iFrameMap.containsKey("average-bandwidth") ? Integer.parseInt(iFrameMap.get("average-bandwidth")) : 0,
                                            iFrameMap.get("codecs"),
                                            iFrameMap.get("closed-captions"),
                                            iFrameMap.get("resolution"),
                                            iFrameMap.get("uri"),
                                            line);
                                    elementBuilder.uri = elementBuilder.parseUri(iFrameMap.get("uri"));
                                } catch (NumberFormatException e7) {
                                    throw new ParseException(line, lineNumber, e7);
                                }
                                // Built and reset at once, like EXT-X-MEDIA entries.
                                elements.add(elementBuilder.build());
                                elementBuilder.reset();
                            } else {
                                throw new ParseException(line, lineNumber, "EXT_X_I_FRAME_STREAM_INF must specify at least bandwidth and uri");
                            }
                        } else {
                            throw new ParseException(line, lineNumber, "Invalid EXT_X_I_FRAME_STREAM_INF line");
                        }
                    } else {
                        CnCLogger cnCLogger = CnCLogger.Log;
                        if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            cnCLogger.d("Unknown: '" + line + "'");
                        }
                        // Splits at the first colon: "#EXT-X-FOO:a:b" gives name "#EXT-X-FOO" and
                        // value "a:b". A trailing colon gives a null value, and a line with no
                        // colon becomes the name with a null value.
                        int idx = line.indexOf(":");
                        if (idx > -1) {
                            String name = line.substring(0, idx);
                            String value = idx + 1 < line.length() ? line.substring(idx + 1) : null;
                            // The tag is queued on the builder and travels with the next element
                            // built.
                            elementBuilder.addTag(name, value);
                        } else {
                            elementBuilder.addTag(line, null);
                        }
                    }
                } else if (line.startsWith("#")) {
                    // Lines starting with # but not #EXT are only logged; they still stay in the
                    // content text.
                    CnCLogger cnCLogger3 = CnCLogger.Log;
                    if (cnCLogger3.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        cnCLogger3.d("----- Comment: " + line);
                    }
                } else {
                    // A URI line that comes before any #EXT line is also checked as a header, but
                    // isHeader is not cleared in this branch.
                    if (isHeader) {
                        parser.checkHeader(lineNumber, line);
                    }
                    // Each segment URI takes the current key and all state gathered since the last
                    // flush, then the builder is reset for the next segment.
                    elementBuilder.key = key;
                    elementBuilder.uri = parser.parseUri(line, lineNumber);
                    elements.add(elementBuilder.build());
                    elementBuilder.reset();
                }
            // Counts every line, blank ones included, starting from 0; ParseExceptions carry this
            // zero-based index.
            lineNumber++;
        }
        scanner.close();
        String parsedPlaylistContents = playlistContetns.toString();
        // The list is wrapped as unmodifiable; a missing target duration or media sequence stays
        // -1.
        return new MediaPlaylist(Collections.unmodifiableList(elements),
                endSet, targetDuration, mediaSequenceNumber, type, version, mediaTime, parsedPlaylistContents);
    }

    @Override
    public Iterator<Playlist> iterator() {
        // For playlists from parse2 the list is unmodifiable, so remove on this iterator throws
        // UnsupportedOperationException.
        return this.elements.iterator();
    }

    @Override
    public String toString() {
        // Labels endList as endSet and mediaSequence as mediaSequenceNumber, and leaves content
        // out.
        return "PlayListImpl{" +
                "elements=" + this.elements +
                ", endSet=" + this.endList +
                ", targetDuration=" + this.targetDuration +
                ", mediaSequenceNumber=" + this.mediaSequence +
                ", type=" + this.type +
                ", mediaTime=" + this.mediaTime +
                ", version=" + this.version +
                '}';
    }
}
