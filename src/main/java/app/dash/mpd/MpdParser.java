/*
 * Turns a DASH manifest read from a stream into a MediaPresentation tree. parse checks that the
 * first event is an MPD start tag and hands the parser to parseMpd. parseMpd walks MPD, Period,
 * AdaptationSet and Representation in nested pull loops, each of which ends on its own end tag.
 * BaseURL values resolve downward, so each level starts from its parent's base. Segment info on an
 * adaptation set is passed to representations that have none of their own. Period durations that
 * are not declared are filled in after all periods are read, and XML or text parse errors surface
 * as ParserException.
 */
package app.dash.mpd;

import android.text.TextUtils;

import com.briridor.dash.mpd.ParserException;
import com.briridor.virtuososdk.client.MimeTypeSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.vending.AssetConverter;

/**
 * Parser for media presentation descriptions, as defined by DASH specification
 */
public class MpdParser extends DefaultHandler {

    /**
     * Created once in the constructor and reused; each parse call asks it for a new pull parser,
     * so no parser state carries over between calls.
     */
    private final XmlPullParserFactory parserFactory;
    /**
     * Used only to map MIME types to track types when an adaptation set's contentType does not
     * decide it.
     */
    private final MimeTypeSettings settings;

    public MpdParser(MimeTypeSettings settings){
        this.settings = settings;
        try {
            // A factory failure is rethrown unchecked, so a constructed parser always holds a
            // factory.
            parserFactory = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
        }
    }

    /**
     * Parses a media presentation description
     *
     * @param inputStream of the media presentation description file
     * @return the parsed representation of the Media Presentation Description XML.
     */
    public MediaPresentation parse(String url, InputStream inputStream) throws IOException, ParserException {
        try {
            XmlPullParser xpp = parserFactory.newPullParser();
            // A null encoding lets the pull parser detect the encoding itself.
            xpp.setInput(inputStream, null);
            int eventType = xpp.next();
            // Only the first event is checked; if it is not the MPD start tag, the stream is
            // rejected.
            if (eventType == XmlPullParser.START_TAG && "MPD".equals(xpp.getName())) {
                //analyse the MPD
                return parseMpd(xpp, url);
            } else {
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }
        } catch (XmlPullParserException e) {
            // Both kinds of parse failure are wrapped, so callers deal only with ParserException
            // and IOException.
            throw new ParserException(e);
        } catch (ParseException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Parses a MPD node starting with the <MPD> tag. If duration cannot be resolved, throws ParserException
     * @param xpp the pull parser positioned at the its initial location
     * @param baseUrl the base url for the Media Presentation Description
     * @return assembled <MPD> node with it's child elements, Periods.
     */
    public MediaPresentation parseMpd(XmlPullParser xpp, String baseUrl) throws
            XmlPullParserException, IOException, ParseException {
        // Holds the last text event seen directly inside MPD, which becomes the presentation's
        // text.
        String nested = null;
        MimeTypeSettings mts = this.settings;
        // Attributes can only be read while the parser sits on this start tag, so they are
        // captured as one escaped string before the loop moves on.
        String attbs = XmlNode.readAttributes(xpp, null);

        // -1 marks an absent mediaPresentationDuration and steers the duration fix-up after the
        // loop.
        long presentationDuration = AssetConverter.parseDurationAttribute(xpp, "mediaPresentationDuration", -1L);
        String type = xpp.getAttributeValue(null, "type");
        List<Period> mPeriods = new ArrayList<>();
        List<XmlNode> newChildren = new ArrayList<>();
        // Starts as the manifest URL and becomes the resolved first MPD-level BaseURL, which is
        // the root that every period resolves from.
        String newBaseUrl = baseUrl;
        // Index of the first period without a duration; it stays -1 when every period declared
        // one, and then the fix-up is skipped.
        int firstPeriodIndex = -1;
        // Default start for a period with no start attribute: 0 for a static manifest, -1
        // (unknown) for a dynamic one. Example: a static manifest with durations 30 and 40 and no
        // starts gives the periods starts 0 and 30.
        long nextPeriodStartingTime = (type != null && "dynamic".equals(type)) ? -1L : 0L;
        // Only the first MPD-level BaseURL is resolved; later BaseURL tags at this level are
        // neither resolved nor added as children.
        boolean sawEarlyAccessPeriod = false;
        // Each pass advances one event; nested elements are consumed whole by the inner loops, so
        // this loop ends only on the MPD end tag.
        do {
            xpp.next();
            if (AssetConverter.isStartTagNamed(xpp, "BaseURL")) {
                if (!sawEarlyAccessPeriod) {
                    newBaseUrl = XmlNode.readBaseUrl(xpp, newBaseUrl, newChildren);
                    sawEarlyAccessPeriod = true;
                }
            } else if (AssetConverter.isStartTagNamed(xpp, "Period")) {
                AdaptationSet adaptationSet;
                String periodAttbs = XmlNode.readAttributes(xpp, null);

                // If the previous period does not declare an end time we can calculate it from where the
                // next one starts.
                long elementStartTime = AssetConverter.parseDurationAttribute(xpp, "start", nextPeriodStartingTime);
                // -1 means the period declared no duration.
                long elementDuration = AssetConverter.parseDurationAttribute(xpp, "duration", -1L);
                List<XmlNode> periodChildren = new ArrayList<>();
                String periodText = null;
                // A period inherits the MPD base unless its own first BaseURL overrides it.
                String periodBaseUrl = newBaseUrl;
                boolean sawEarlyPeriodBase = false;
                List<AdaptationSet> adaptationSets = new ArrayList<>();
                // Period segment info is parsed with no parent. It seeds only the adaptation sets
                // that come after it in the document; a set read earlier starts from null.
                SegmentBase periodSegmentBase = null;
                do {
                    xpp.next();
                    if (AssetConverter.isStartTagNamed(xpp, "BaseURL")) {
                        if (!sawEarlyPeriodBase) {
                            periodBaseUrl = XmlNode.readBaseUrl(xpp, periodBaseUrl, periodChildren);
                            sawEarlyPeriodBase = true;
                        }
                    } else if (AssetConverter.isStartTagNamed(xpp, "AdaptationSet")) {
                        String nestedAttbs = XmlNode.readAttributes(xpp, null);
                        String nestedContentType = xpp.getAttributeValue(null, "contentType");
                        // The track type comes from the contentType prefix: audio gives 3, video
                        // 2, text 5. -1 means undecided, and the MIME type is tried after the set
                        // has been read.
                        int nestedTrackType = -1;
                        if(!TextUtils.isEmpty(nestedContentType))
                        {
                            if(nestedContentType.startsWith("audio"))
                            {
                                nestedTrackType = 3;
                            }
                            else if(nestedContentType.startsWith("video"))
                            {
                                nestedTrackType = 2;
                            }
                            else if(nestedContentType.startsWith("text"))
                            {
                                nestedTrackType = 5;
                            }
                        }
                        String nestedLang = xpp.getAttributeValue(null, "lang");
                        if(nestedLang==null)
                            nestedLang = null;
                        String nestedMimeType = xpp.getAttributeValue(null, "mimeType");
                        if(nestedMimeType==null)
                            nestedMimeType = null;
                        String nestedId = xpp.getAttributeValue(null, "id");
                        if(nestedId==null)
                            nestedId = null;
                        String nestedGroup = xpp.getAttributeValue(null, "group");
                        if(nestedGroup==null)
                            nestedGroup = null;
                        // Width and height are -1 when absent.
                        int nestedWidth = AssetConverter.parseIntAttribute(xpp, "width", -1);
                        int nestedHeight = AssetConverter.parseIntAttribute(xpp, "height", -1);
                        String nestedCodecs = xpp.getAttributeValue(null, "codecs");
                        List<XmlNode> nestedChildren = new ArrayList<>();
                        List<Representation2> nested2 = new ArrayList<>();
                        boolean sawEarlyNested = false;
                        // The set starts from the period's segment info; a segment element inside
                        // the set replaces it and receives it as parent.
                        SegmentBase nestedSegmentBase = periodSegmentBase;
                        String nestedBaseUrl = periodBaseUrl;
                        String nestedText = null;
                        do {
                            xpp.next();
                            if (AssetConverter.isStartTagNamed(xpp, "BaseURL")) {
                                if (!sawEarlyNested) {
                                    nestedBaseUrl = XmlNode.readBaseUrl(xpp, nestedBaseUrl, nestedChildren);
                                    sawEarlyNested = true;
                                }
                            } else if (AssetConverter.isStartTagNamed(xpp, "Representation")) {
                                String attb2 = XmlNode.readAttributes(xpp, null);
                                // -1 when bandwidth is absent.
                                int nestedBandwidth = AssetConverter.parseIntAttribute(xpp, "bandwidth", -1);
                                String representationMimeType = xpp.getAttributeValue(null, "mimeType");
                                // mimeType, lang and codecs fall back to the set's values; id,
                                // width and height do not.
                                String representationMT = (representationMimeType == null)?
                                        nestedMimeType:representationMimeType;
                                String representationLang = xpp.getAttributeValue(null, "lang");
                                String representationL = (representationLang == null)?
                                        nestedLang : representationLang;
                                String representationId = xpp.getAttributeValue(null, "id");
                                String representationCodecs = xpp.getAttributeValue(null, "codecs");
                                String codecsCombined = (representationCodecs == null)?
                                        nestedCodecs:representationCodecs;
                                int reportationWidth = AssetConverter.parseIntAttribute(xpp, "width", -1);
                                int representationHeight = AssetConverter.parseIntAttribute(xpp, "height", -1);
                                List<XmlNode> repChildren = new ArrayList<>();
                                String representationText = null;
                                // Stays null unless the representation has a segment element of
                                // its own, which triggers the inheritance logic below.
                                SegmentBase representationSegmentBase = null;
                                boolean sawEarlyRepresentation = false;
                                String representationBaseUrl = nestedBaseUrl;
                                do {
                                    xpp.next();
                                    if (AssetConverter.isStartTagNamed(xpp, "BaseURL")) {
                                        if (!sawEarlyRepresentation) {
                                            representationBaseUrl = XmlNode.readBaseUrl(xpp,
                                                    representationBaseUrl, repChildren);
                                            sawEarlyRepresentation = true;
                                        }
                                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentBase")) {
                                        // The set's segment info is passed as parent, cast to the
                                        // kind of element found here.
                                        representationSegmentBase = SingleSegmentBase.parse(xpp,
                                                representationBaseUrl, (SingleSegmentBase) nestedSegmentBase);
                                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentList")) {
                                        representationSegmentBase = SegmentList.parse(xpp, representationBaseUrl,
                                                (SegmentList) nestedSegmentBase);
                                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentTemplate")) {
                                        representationSegmentBase = SegmentTemplate.parse(xpp,
                                                representationBaseUrl, (SegmentTemplate) nestedSegmentBase);
                                    } else if (AssetConverter.isText(xpp)) {
                                        // Only the last text event inside the representation is
                                        // kept.
                                        representationText = xpp.getText();
                                    } else if (AssetConverter.isStartTag(xpp)){
                                        // Other elements are kept as generic nodes so they can be
                                        // written back out.
                                        repChildren.add(XmlNode.parseNode(xpp));
                                    }
                                } while (!AssetConverter.isEndTag(xpp, "Representation"));
                                // Without its own segment info, the representation reuses the
                                // set's object; one with its own base URL gets a copy holding it,
                                // so the set and the other representations keep theirs.
                                if(representationSegmentBase == null)
                                {
                                    // A SingleSegmentBase or SegmentList is copied only when this
                                    // representation read its own BaseURL. A SegmentTemplate is
                                    // copied whenever its base differs from this representation's.
                                    // In all other cases the set's object is shared.
                                    if(nestedSegmentBase != null)
                                    {
                                        if (nestedSegmentBase instanceof SingleSegmentBase) {
                                            if (sawEarlyRepresentation) {
                                                CnCLogger logger = CnCLogger.Log;
                                                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) logger.d("updating baseurl for segment");
                                                SingleSegmentBase b = (SingleSegmentBase) nestedSegmentBase;
                                                // Every field is carried over except the base URL,
                                                // which becomes this representation's.
                                                representationSegmentBase = new SingleSegmentBase(b.attributes, b.text, b.children, b.timescale,
                                                        b.presentationTimeOffset, b.initialization, representationBaseUrl, b.indexStart, b.indexLength);
                                            }
                                        } else if (nestedSegmentBase instanceof SegmentList) {
                                            //Segment List
                                            // update all of the children base url's
                                            if (sawEarlyRepresentation) {
                                                CnCLogger logger = CnCLogger.Log;
                                                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) logger.d("updating baseurl for segment lists");
                                                SegmentList l = (SegmentList) nestedSegmentBase;
                                                final int sz = l.segmentUrls.size();
                                                // Each segment URL carries its own base, so all of
                                                // them are copied along with the list.
                                                List<SegmentUrl> urls = new ArrayList<>();
                                                for (int i = 0; i < sz; i++) {
                                                    SegmentUrl u = l.segmentUrls.get(i);
                                                    urls.add(new SegmentUrl(u.attributes, u.text, u.children, representationBaseUrl, u.media,
                                                            u.rangeStart, u.rangeLength));
                                                }
                                                representationSegmentBase = new SegmentList(l.attributes, l.text, l.children,
                                                        l.presentationTimeOffset, l.timescale, l.initialization, l.startNumber, l.duration,
                                                        l.timeline, urls, representationBaseUrl);
                                            }
                                        } else {
                                            CnCLogger logger = CnCLogger.Log;
                                            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) logger.d("Segment is not a Single Segment or Segment List");
                                            // Segment Template
                                            SegmentTemplate t = (SegmentTemplate) nestedSegmentBase;
                                            // TextUtils.equals treats two nulls as equal, so a
                                            // template and a representation that both lack a base
                                            // share the object.
                                            if (!TextUtils.equals(t.baseUrl, representationBaseUrl)) {
                                                representationSegmentBase = new SegmentTemplate(t.attributes, t.text, t.children,
                                                        t.presentationTimeOffset, t.timescale, t.initialization, t.startNumber, t.duration,
                                                        t.timeline, t.mediaTemplate, t.initializationTemplate, representationBaseUrl);
                                            }
                                        }
                                        // No copy was made, so this representation shares the
                                        // set's instance with every other representation that did
                                        // the same.
                                        if (representationSegmentBase == null) {
                                            representationSegmentBase = nestedSegmentBase;
                                        }
                                    }
                                    else
                                    {
                                        // With no segment info at any level, a default
                                        // single-segment base on the representation's URL is made:
                                        // timescale 1, offset 0, index start 0, index length -1.
                                        representationSegmentBase = new SingleSegmentBase(null, null, null, 1L, 0L, null, representationBaseUrl, 0L, -1L);
                                    }
                                }
                                nested2.add(new Representation2(attb2, representationText, representationBaseUrl, representationMT,
                                        representationL, nestedBandwidth, reportationWidth, representationHeight,
                                        repChildren, representationSegmentBase, representationId, codecsCombined));
                            } else if (AssetConverter.isStartTagNamed(xpp, "SegmentBase")) {
                                // A segment element in the set replaces the inherited info; only
                                // representations read after this point see the new value.
                                nestedSegmentBase = SingleSegmentBase.parse(xpp, nestedBaseUrl, (SingleSegmentBase) nestedSegmentBase);
                            } else if (AssetConverter.isStartTagNamed(xpp, "SegmentList")) {
                                nestedSegmentBase = SegmentList.parse(xpp, nestedBaseUrl, (SegmentList) nestedSegmentBase);
                            } else if (AssetConverter.isStartTagNamed(xpp, "SegmentTemplate")) {
                                nestedSegmentBase = SegmentTemplate.parse(xpp, nestedBaseUrl, (SegmentTemplate) nestedSegmentBase);
                            } else if (AssetConverter.isText(xpp)) {
                                nestedText = xpp.getText();
                            } else if (AssetConverter.isStartTag(xpp)){
                                nestedChildren.add(XmlNode.parseNode(xpp));
                            }
                        } while (!AssetConverter.isEndTag(xpp, "AdaptationSet"));
                        // Fallback order: first the set's mimeType, mapped through the settings;
                        // then the first representation's MIME type, if it differs, which also
                        // replaces the set's mimeType. Example: a set with no contentType or
                        // mimeType whose first representation says audio/mp4 takes both its track
                        // type and its MIME type from audio/mp4.
                        if(nestedTrackType == -1)
                        {
                            nestedTrackType = AdaptationSet.trackTypeOf(nestedMimeType, mts);
                            if(nestedTrackType==-1 && nested2.size() > 0)
                            {
                                //try to get track type from other source
                                String alt = nested2.get(0).mimeType;
                                if(!TextUtils.isEmpty(alt))
                                {
                                    if(!alt.equals(nestedMimeType))
                                    {
                                        nestedTrackType = AdaptationSet.trackTypeOf(alt, mts);
                                        nestedMimeType = alt;
                                    }
                                }
                            }
                        }
                        adaptationSet = new AdaptationSet(nestedAttbs, nestedText, nestedBaseUrl, nestedTrackType,
                                nestedLang, nestedMimeType, nestedCodecs, nestedId, nestedGroup, nestedWidth,
                                nestedHeight, nestedChildren, nested2, nestedSegmentBase);
                        adaptationSets.add(adaptationSet);
                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentBase")) {
                        // Period-level segment info has no parent to merge with.
                        periodSegmentBase = SingleSegmentBase.parse(xpp, periodBaseUrl, null);
                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentList")) {
                        periodSegmentBase = SegmentList.parse(xpp, periodBaseUrl, null);
                    } else if (AssetConverter.isStartTagNamed(xpp, "SegmentTemplate")) {
                        periodSegmentBase = SegmentTemplate.parse(xpp, periodBaseUrl, null);
                    } else if (AssetConverter.isText(xpp)) {
                        periodText = xpp.getText();
                    }else if (AssetConverter.isStartTag(xpp)){
                        periodChildren.add(XmlNode.parseNode(xpp));
                    }
                } while (!AssetConverter.isEndTag(xpp, "Period"));
                Period period = new Period(periodAttbs, periodText, periodBaseUrl, elementStartTime, elementDuration,
                        periodChildren, adaptationSets, periodSegmentBase);

                // Sets the default start of the next period: this period's end time, or -1 when
                // its duration is unknown. A -1 start spreads to the next period unless that
                // period declares a start.
                if (period.durationSeconds == -1) {
                    nextPeriodStartingTime = -1;
                } else {
                    nextPeriodStartingTime = period.startTime + period.durationSeconds;
                }
                // Records the first period without a duration; the fix-up loop finds the later
                // ones again on its own.
                if (nextPeriodStartingTime == -1 && firstPeriodIndex < 0) {
                    firstPeriodIndex = mPeriods.size();
                }
                mPeriods.add(period);
            } else if (AssetConverter.isText(xpp)) {
                nested = xpp.getText();
            }else if (AssetConverter.isStartTag(xpp)){
                newChildren.add(XmlNode.parseNode(xpp));
            }
        } while (!AssetConverter.isEndTag(xpp, "MPD"));

        // A manifest with no periods is rejected.
        if (mPeriods.isEmpty()) {
            throw new ParserException("No periods found.");
        }

        if (firstPeriodIndex >= 0) {
            // A lone period without a duration takes the whole presentation duration; if that is
            // missing too, parsing fails.
            if (mPeriods.size() == 1) {
                if (presentationDuration == -1) {
                    throw new ParserException("Unable to determine start of period " + firstPeriodIndex);
                }
                mPeriods.get(0).durationSeconds = presentationDuration;
            } else {
                // Sums the durations fixed so far, so the last period can take the remainder.
                long totalDuration = 0;
                for (int i = 0; i < mPeriods.size(); i++) {
                    Period p = mPeriods.get(i);
                    if (p.durationSeconds == -1) {
                        // A period that is not last and has no duration runs until the next one
                        // starts. Example: starts 0 and 30, neither with a duration, presentation
                        // 90. The first period gets 30 - 0 = 30, and the last gets 90 - 30 = 60.
                        if (i + 1 < mPeriods.size()) {
                            long nextIndex = mPeriods.get(i + 1).startTime;
                            // The next start is -1 when that period had no start attribute and
                            // followed a period of unknown length, or when the manifest is
                            // dynamic.
                            if (nextIndex == -1) {
                                throw new ParserException(new StringBuilder("Unable to determine start of period ")
                                        .append(Integer.toString(i + 1)).toString());
                            }
                            p.durationSeconds = nextIndex - p.startTime;
                            // A next start at or before this one, such as both starting at 20,
                            // fails instead of giving a zero or negative duration.
                            if (p.durationSeconds <= 0) {
                                throw new ParserException(new StringBuilder("Unable to determine duration of period ")
                                        .append(Integer.toString(i)).toString());
                            }
                        } else {
                            if (presentationDuration == -1) {
                                throw new ParserException(new StringBuilder("Unable to determine duration of period, total duration not set ")
                                        .append(Integer.toString(i)).toString());
                            }
                            // The last period takes whatever presentation time the earlier periods
                            // leave.
                            p.durationSeconds = presentationDuration - totalDuration;
                        }
                    }
                    totalDuration += p.durationSeconds;
                }
            }
        }

        // The manifest duration is the declared value if there is one, or else the single period's
        // duration. With several periods it runs from the first period's start to the last
        // period's end. Example: first start 10, last start 50 with duration 20 gives 70 - 10 =
        // 60.
        long totalDuration;
        if (presentationDuration == -1) {
            if (mPeriods.size() == 1) {
                totalDuration = mPeriods.get(0).durationSeconds;
                if (totalDuration == -1) {
                    throw new ParserException("Unable to determine duration of manifest");
                }
            } else {
                Period lastPeriod = mPeriods.get(mPeriods.size() - 1);
                long lastPeriodEndTimeMs = lastPeriod.startTime + lastPeriod.durationSeconds;
                totalDuration = lastPeriodEndTimeMs - mPeriods.get(0).startTime;
            }
        } else {
            totalDuration = presentationDuration;
        }


        // Both the resolved root base and the original manifest URL are kept.
        return new MediaPresentation(attbs, nested, totalDuration, newBaseUrl, baseUrl, newChildren, mPeriods);
    }
}
