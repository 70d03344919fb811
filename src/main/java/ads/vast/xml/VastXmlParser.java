/*
 * Reads a VAST XML document with a pull parser and builds a VastAdList that holds one VmapBreak
 * for each accepted Ad element. parse creates the parser and translates its failures, then
 * readVast walks the events in three nested loops: the outer one finds VAST and Ad tags, a second
 * consumes everything inside one Ad, and a third consumes everything inside one inline Creative.
 * Text events are stored in the inherited text field and read back when the matching end tag
 * arrives, so each value is assigned at its closing tag. The ad and creative being built live in
 * instance fields, so one instance cannot parse two documents at the same time.
 */
package ads.vast.xml;

import android.text.TextUtils;

import ads.vast.xml.VmapBreak.BreakEntry;
import ads.vast.xml.VmapBreak.Creative;
import ads.vast.xml.VmapBreak.Extensions;
import ads.vast.xml.VmapBreak.Impression;
import ads.vast.xml.VmapBreak.LinearAd;
import ads.vast.xml.VmapBreak.VastAdInfo;

import com.briridor.virtuososdk.ads.vast.parser.VastParserException;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Extends ParserUtil for the xmlParser and text fields and the parseIntOrDefault and normalizeUrl
 * helpers, none of which are declared here but all of which are used throughout readVast.
 */
public class VastXmlParser extends ParserUtil {
    /**
     * Result of the latest readVast call. It is replaced by a new empty list at the start of each
     * call, and an Ad is appended only when it passes the validity check after its loop.
     */
    public VastAdList document;
    /**
     * Ad being built by the Ad loop. A new object is created at each Ad start tag, and after
     * parsing the field still points at the last Ad, whether or not that Ad was accepted.
     */
    public VmapBreak currentAd;
    /**
     * Creative being built by the inner Creative loop. On the inline path it is set at the
     * Creative start tag and reset to null once it is added to the ad, so a non-null value at the
     * next Creative start means the earlier one was never stored.
     */
    public BreakEntry currentCreative = null;
    /**
     * Set to true by InLine and to false by Wrapper, and a Creative's attributes and children are
     * read only while it is true. It is not reset between Ad elements, so it keeps the value from
     * the last InLine or Wrapper tag seen, starting as true.
     */
    public boolean inlineAd = true;

    /**
     * Creates a pull parser over the reader, delegates to readVast, and converts parser and I/O
     * failures into VastParserException. On success it returns the same list that readVast built
     * and stored in document.
     */
    public VastAdList parse(Reader reader) throws VastParserException {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName returns the local name, so a prefixed tag
            // still matches the plain names compared in readVast.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(reader);
            this.readVast(parser);
        } catch (XmlPullParserException e) {
            // The message carries only the position reported by the parser, and the original
            // exception is kept as the cause.
            throw new VastParserException("Line " + e.getLineNumber() + " column " + e.getColumnNumber(), e);
        } catch (IOException e) {
            throw new VastParserException("IO Error", e);
        }

        return this.document;
    }

    /**
     * Walks events from the parser's current position until END_DOCUMENT or the closing VAST tag.
     * For a fresh parser the first event is START_DOCUMENT, which matches no case in the switch
     * and simply advances.
     */
    public VastAdList readVast(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Stored in the inherited field so that the nested loops and the helper methods all read
        // from the same parser.
        this.xmlParser = parser;
        this.document = new VastAdList();
        int eventType = this.xmlParser.getEventType();
        boolean done = false;
        // Counts the VAST start tags seen so far. It only drives the warning for an Ad that
        // appears before any root tag, and that Ad is still parsed.
        int versionChecked = 0;

        // Event types: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
        while (eventType != 1 && !done) {
            // getName is null for TEXT events, which is why each comparison calls equalsIgnoreCase
            // on the literal rather than on the name.
            String name = this.xmlParser.getName();
            switch (eventType) {
                case 2:
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Start tag " + name);
                    }

                    // Ad is matched case-insensitively wherever the outer loop meets it. The whole
                    // element is consumed here before the outer loop advances again.
                    if ("Ad".equalsIgnoreCase(name)) {
                        if (versionChecked < 1) {
                            CnCLogger.Log.w("VAST Document missed root tag");
                        }

                        this.currentAd = new VmapBreak();

                        int close;
                        for (close = 0; close < this.xmlParser.getAttributeCount(); ++close) {
                            String aname = this.xmlParser.getAttributeName(close);
                            if ("id".equalsIgnoreCase(aname)) {
                                this.currentAd.id = this.xmlParser.getAttributeValue(close);
                            } else if ("sequence".equalsIgnoreCase(aname)) {
                                try {
                                    this.currentAd.sequence = Integer.parseInt(this.xmlParser.getAttributeValue(close));
                                } catch (NumberFormatException e) {
                                    CnCLogger.Log.w("Ad sequence not integer");
                                    // Fallback position based on the ads accepted so far. For
                                    // example, with two ads already accepted, a sequence of
                                    // "first" becomes 3, and rejected ads are not counted.
                                    this.currentAd.sequence = this.document.ads.size() + 1;
                                }
                            }
                        }

                        // Steps off the Ad start tag so that it is not counted in adDepth, and the
                        // loop below begins on the first event inside the Ad.
                        this.xmlParser.next();
                        // Holds an Impression that was opened by its start tag and is waiting for
                        // its text at the end tag.
                        Impression impressionEvent = null;
                        boolean adClosed = false;
                        // Nesting depth inside the Ad. It lets an end tag from an enclosing
                        // element stop the loop.
                        int adDepth = 0;
                        // Skips Wrapper and Extensions content until the end tag of either element
                        // arrives.
                        boolean ignoreTag = false;
                        int close2 = this.xmlParser.getEventType();

                        // Runs until the Ad end tag or a negative depth. When it stops, the parser
                        // is not advanced, which leaves the outer loop's next() to step past the
                        // tag it stopped on.
                        while (close2 != 1 && !adClosed) {
                            name = this.xmlParser.getName();
                            switch (close2) {
                                case 2:
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        CnCLogger.Log.d("Ad Start tag " + name);
                                    }

                                    // Every start tag inside the Ad is counted, including ignored
                                    // ones, so that their end tags bring the depth back down.
                                    ++adDepth;
                                    if ("InLine".equalsIgnoreCase(name)) {
                                        // A fresh VastAdInfo is created for each InLine, and later
                                        // end tags such as AdTitle and Impression write into it.
                                        this.currentAd.parser = new VastAdInfo();
                                        this.inlineAd = true;
                                    } else if ("Wrapper".equalsIgnoreCase(name)) {
                                        CnCLogger.Log.w("Wrapper not implemented");
                                        this.inlineAd = false;
                                        // One flag serves both Wrapper and Extensions, so the end
                                        // tag of either one clears it.
                                        ignoreTag = true;
                                    } else if (!"AdSystem".equalsIgnoreCase(name) && !"Error".equalsIgnoreCase(name)) {
                                        if ("Extensions".equalsIgnoreCase(name)) {
                                            CnCLogger.Log.w("Extensions not currently supported");
                                            ignoreTag = true;
                                        } else if (ignoreTag) {
                                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                CnCLogger.Log.d("Ignoring " + name);
                                            }
                                        } else if ("Impression".equalsIgnoreCase(name)) {
                                            // A second Impression start before the first one
                                            // closes replaces the first one, which is then lost
                                            // because nothing else refers to it.
                                            if (impressionEvent != null) {
                                                CnCLogger.Log.w("Opening embedded impression tag");
                                            }

                                            impressionEvent = new Impression();
                                            // Looks up the id attribute with an empty namespace,
                                            // which matches unprefixed attributes in
                                            // namespace-aware mode. The result is null when the
                                            // attribute is absent.
                                            impressionEvent.event = this.xmlParser.getAttributeValue("", "id");
                                        } else if ("Pricing".equalsIgnoreCase(name)) {
                                            for (int i = 0; i < this.xmlParser.getAttributeCount(); ++i) {
                                                String aname = this.xmlParser.getAttributeName(i);
                                                if ("model".equalsIgnoreCase(aname)) {
                                                    this.xmlParser.getAttributeValue(i);
                                                    Objects.requireNonNull(this.currentAd.parser);
                                                } else if ("currency".equalsIgnoreCase(aname)) {
                                                    this.xmlParser.getAttributeValue(i);
                                                    Objects.requireNonNull(this.currentAd.parser);
                                                }
                                            }
                                        } else if ("Creative".equalsIgnoreCase(name)) {
                                            if (this.currentCreative != null) {
                                                CnCLogger.Log.w("Overwriting existing creative object");
                                            }

                                            // Each creative starts with timeOffset copied from the
                                            // Ad's id attribute, which is null if the Ad had none.
                                            this.currentCreative = new BreakEntry();
                                            this.currentCreative.timeOffset = this.currentAd.id;
                                            // Only inline ads have their creative read. Otherwise
                                            // the Creative's children fall through to the Ad loop,
                                            // and currentCreative is neither added nor reset.
                                            if (this.inlineAd) {
                                                for (int attrIndex = 0; attrIndex < this.xmlParser.getAttributeCount(); ++attrIndex) {
                                                    String creativeLine = this.xmlParser.getAttributeName(attrIndex);
                                                    if ("id".equalsIgnoreCase(creativeLine)) {
                                                        this.currentCreative.breakId = this.xmlParser.getAttributeValue(attrIndex);
                                                    } else if ("sequence".equalsIgnoreCase(creativeLine)) {
                                                        try {
                                                            // When the creative's sequence is not an integer,
                                                            // index falls back to the position this creative
                                                            // would take in the ad.
                                                            this.currentCreative.index = Integer.parseInt(this.xmlParser.getAttributeValue(attrIndex));
                                                        } catch (NumberFormatException e) {
                                                            CnCLogger.Log.w("Creative sequence not integer");
                                                            // For example, with two creatives already added, a
                                                            // sequence of "a" gives an index of 3.
                                                            this.currentCreative.index = this.currentAd.parser.companions.size() + 1;
                                                        }
                                                    }
                                                }

                                                // Steps off the Creative start tag so that
                                                // creativeDepth counts only tags inside it.
                                                this.xmlParser.next();
                                                // Each pending object below is opened by its start
                                                // tag and completed and stored at its end tag, after
                                                // a text event has filled this.text.
                                                LinearAd creativeTag = null;
                                                boolean creativeClosed = false;
                                                boolean ignoreCreativeTag = false;
                                                int creativeDepth = 0;
                                                Extensions.ExtensionGroup companion = null;
                                                Creative.NonLinearAd clickTracking = null;
                                                Creative.MediaFile customClick = null;
                                                Creative.ExtensionAttribute attribute = null;
                                                int creativeEventType = this.xmlParser.getEventType();

                                                // When the creative closes normally, the loop stops
                                                // with the parser on the Creative end tag. The Ad
                                                // loop's next() then moves past that tag, so the Ad
                                                // loop's end-tag case never sees it.
                                                while (creativeEventType != 1 && !creativeClosed) {
                                                    String creativeLine2 = this.xmlParser.getName();
                                                    switch (creativeEventType) {
                                                        case 2:
                                                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                                CnCLogger.Log.d("Creative Start tag " + creativeLine2);
                                                            }

                                                            ++creativeDepth;
                                                            if ("Linear".equalsIgnoreCase(creativeLine2)) {
                                                                this.currentCreative.creative = new Creative();
                                                                // The Linear object is created at its start tag, and
                                                                // skipoffset is stored in its adId field. Later
                                                                // Duration, VideoClicks, MediaFile and Tracking
                                                                // handling writes into this object.
                                                                this.currentCreative.creative.adId = this.xmlParser.getAttributeValue("", "skipoffset");
                                                            } else if ("Companion".equalsIgnoreCase(creativeLine2)) {
                                                                if (companion != null) {
                                                                    CnCLogger.Log.w("Overwriting another companionad tag");
                                                                }

                                                                // Only one Companion is pending at a time, and it is
                                                                // stored when its end tag arrives.
                                                                companion = new Extensions.ExtensionGroup();
                                                            } else if ("CompanionAds".equalsIgnoreCase(creativeLine2)) {
                                                                // CompanionAds creates the container that closed
                                                                // Companion groups are added to. A Companion that
                                                                // closes before this container exists stays pending
                                                                // instead.
                                                                this.currentCreative.extensions = new Extensions();
                                                            } else if ("NonLinearAds".equalsIgnoreCase(creativeLine2)) {
                                                                Objects.requireNonNull(this.currentCreative);
                                                            } else if ("CreativeExtensions".equalsIgnoreCase(creativeLine2)) {
                                                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                                    CnCLogger.Log.d("Creative extensions not supported");
                                                                }
                                                                // Set at the CreativeExtensions start and cleared
                                                                // only at its end tag. While it is set, every other
                                                                // start tag in the creative is only logged, and end
                                                                // tags skip the handlers below.
                                                                ignoreCreativeTag = true;
                                                            } else if (ignoreCreativeTag) {
                                                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                                    CnCLogger.Log.d("Ignoring " + creativeLine2);
                                                                }
                                                            } else if (!"Duration".equalsIgnoreCase(creativeLine2) && !"TrackingEvents".equalsIgnoreCase(creativeLine2)) {
                                                                if ("Tracking".equalsIgnoreCase(creativeLine2)) {
                                                                    if (creativeTag != null) {
                                                                        CnCLogger.Log.w("Overwriting another tracking tag");
                                                                    }

                                                                    // A new Tracking replaces any pending one. event
                                                                    // goes to name and offset goes to type, and each
                                                                    // stays null if its attribute is absent.
                                                                    creativeTag = new LinearAd();

                                                                    for (int trackingAttr = 0; trackingAttr < this.xmlParser.getAttributeCount(); ++trackingAttr) {
                                                                        String cattrname = this.xmlParser.getAttributeName(trackingAttr);
                                                                        if ("event".equalsIgnoreCase(cattrname)) {
                                                                            creativeTag.name = this.xmlParser.getAttributeValue(trackingAttr);
                                                                        } else if ("offset".equalsIgnoreCase(cattrname)) {
                                                                            creativeTag.type = this.xmlParser.getAttributeValue(trackingAttr);
                                                                        }
                                                                    }
                                                                } else if ("VideoClicks".equalsIgnoreCase(creativeLine2)) {
                                                                    // Creates the click container on the Linear object,
                                                                    // which the ClickTracking and CustomClick end tags
                                                                    // later add into.
                                                                    this.currentCreative.creative.variants = new Creative.CreativeVariants();
                                                                } else if ("ClickThrough".equalsIgnoreCase(creativeLine2)) {
                                                                    Creative.CreativeVariants variants = this.currentCreative.creative.variants;
                                                                    this.xmlParser.getAttributeValue("", "id");
                                                                    Objects.requireNonNull(variants);
                                                                } else if ("ClickTracking".equalsIgnoreCase(creativeLine2)) {
                                                                    // Opened here and added to the VideoClicks container
                                                                    // at the ClickTracking end tag.
                                                                    clickTracking = new Creative.NonLinearAd();
                                                                    this.xmlParser.getAttributeValue("", "id");
                                                                } else if ("CustomClick".equalsIgnoreCase(creativeLine2)) {
                                                                    // Opened here and added to the container's
                                                                    // customClicks list at the CustomClick end tag.
                                                                    customClick = new Creative.MediaFile();
                                                                    this.xmlParser.getAttributeValue("", "id");
                                                                } else if (!"MediaFiles".equalsIgnoreCase(creativeLine2)) {
                                                                    if ("MediaFile".equalsIgnoreCase(creativeLine2)) {
                                                                        // MediaFile attributes are matched by name,
                                                                        // case-insensitively and in any order. Numeric
                                                                        // attributes go through parseIntOrDefault, and the
                                                                        // URL comes from the element's text at its end tag.
                                                                        attribute = new Creative.ExtensionAttribute();

                                                                        for (int mediaAttr = 0; mediaAttr < this.xmlParser.getAttributeCount(); ++mediaAttr) {
                                                                            String cfilename = this.xmlParser.getAttributeName(mediaAttr);
                                                                            if ("id".equalsIgnoreCase(cfilename)) {
                                                                                attribute.mediaId = this.xmlParser.getAttributeValue(mediaAttr);
                                                                            } else if ("delivery".equalsIgnoreCase(cfilename)) {
                                                                                attribute.delivery = this.xmlParser.getAttributeValue(mediaAttr);
                                                                            } else if ("type".equalsIgnoreCase(cfilename)) {
                                                                                attribute.type = this.xmlParser.getAttributeValue(mediaAttr);
                                                                            } else if ("bitrate".equalsIgnoreCase(cfilename)) {
                                                                                attribute.bitrate = this.parseIntOrDefault(this.xmlParser.getAttributeValue(mediaAttr));
                                                                            } else if ("width".equalsIgnoreCase(cfilename)) {
                                                                                attribute.width = this.parseIntOrDefault(this.xmlParser.getAttributeValue(mediaAttr));
                                                                            } else if ("height".equalsIgnoreCase(cfilename)) {
                                                                                attribute.height = this.parseIntOrDefault(this.xmlParser.getAttributeValue(mediaAttr));
                                                                            } else if ("minBitrate".equalsIgnoreCase(cfilename)) {
                                                                                this.parseIntOrDefault(this.xmlParser.getAttributeValue(mediaAttr));
                                                                            } else if ("maxBitrate".equalsIgnoreCase(cfilename)) {
                                                                                this.parseIntOrDefault(this.xmlParser.getAttributeValue(mediaAttr));
                                                                            } else if ("scalable".equalsIgnoreCase(cfilename)) {
                                                                                String sillyText = this.xmlParser.getAttributeValue(mediaAttr);
                                                                                // Digit-only values are compared with 1, and any
                                                                                // other value is compared with the exact lowercase
                                                                                // word. For example, "1" and "true" give true, while
                                                                                // "0", "TRUE" and "yes" give false.
                                                                                if (TextUtils.isDigitsOnly(sillyText)) {
                                                                                    attribute.scalable = this.parseIntOrDefault(sillyText) == 1;
                                                                                } else {
                                                                                    attribute.scalable = "true".equals(sillyText);
                                                                                }
                                                                            } else if ("maintainAspectRatio".equalsIgnoreCase(cfilename)) {
                                                                                String sillyText1 = this.xmlParser.getAttributeValue(mediaAttr);
                                                                                if (TextUtils.isDigitsOnly(sillyText1)) {
                                                                                    this.parseIntOrDefault(sillyText1);
                                                                                } else {
                                                                                    "true".equals(sillyText1);
                                                                                }
                                                                            } else if ("codec".equalsIgnoreCase(cfilename)) {
                                                                                attribute.codec = this.xmlParser.getAttributeValue(mediaAttr);
                                                                            }
                                                                        }
                                                                    } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                                        CnCLogger.Log.d("Unhandled creative start tag: " + creativeLine2);
                                                                    }
                                                                }
                                                            }
                                                            break;
                                                        case 3:
                                                            // Ends the creative loop without advancing, whatever
                                                            // creativeDepth is at that point.
                                                            if ("Creative".equalsIgnoreCase(creativeLine2)) {
                                                                creativeClosed = true;
                                                            } else if ("CreativeExtensions".equalsIgnoreCase(creativeLine2)) {
                                                                ignoreCreativeTag = false;
                                                            } else if (!ignoreCreativeTag) {
                                                                if ("Duration".equalsIgnoreCase(creativeLine2)) {
                                                                    // The raw duration text is kept in title, and the
                                                                    // parsed number of seconds goes into sequence.
                                                                    Creative linear = this.currentCreative.creative;
                                                                    linear.title = this.text;
                                                                    int seconds;
                                                                    // Empty or missing text gives 0 seconds.
                                                                    if (TextUtils.isEmpty(this.text)) {
                                                                        CnCLogger.Log.w("Duration empty");
                                                                        seconds = 0;
                                                                    } else {
                                                                        // Expected format is hours:minutes:seconds
                                                                        String[] parts = this.text.split(":");
                                                                        // Anything other than exactly three colon-separated
                                                                        // parts gives -1, for example "90" or "1:30".
                                                                        if (parts.length == 3) {
                                                                            seconds = 0;

                                                                            for (int i = 0; i < 3; ++i) {
                                                                                try {
                                                                                    String part = parts[i];
                                                                                    // Only the last part drops a fractional tail, so
                                                                                    // "00:01:05.250" uses "05" for seconds. A dot in
                                                                                    // either of the first two parts makes parseInt fail
                                                                                    // for that part.
                                                                                    int dot = part.indexOf('.');
                                                                                    if (i == 2 && dot >= 0) {
                                                                                        part = part.substring(0, dot);
                                                                                    }
                                                                                    int value = Integer.parseInt(part);
                                                                                    // Each part is weighted by the matching entry of
                                                                                    // ParserUtil.secondsMultipliers and added to the
                                                                                    // total. A part that fails to parse is logged and
                                                                                    // adds nothing, while the other parts still count.
                                                                                    seconds += ParserUtil.secondsMultipliers[i] * value;
                                                                                } catch (NumberFormatException e) {
                                                                                    CnCLogger.Log.w("Could not parse time from " + parts[i]);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            CnCLogger.Log.w("Could not parse duration " + this.text);
                                                                            seconds = -1;
                                                                        }
                                                                    }

                                                                    linear.sequence = seconds;
                                                                } else if ("Tracking".equalsIgnoreCase(creativeLine2)) {
                                                                    if (creativeTag != null) {
                                                                        // The tracking URL is the normalized element text. A
                                                                        // Tracking end tag with no pending object, because
                                                                        // its start was ignored, does nothing.
                                                                        creativeTag.value = this.normalizeUrl(this.text);
                                                                        if (this.currentCreative != null) {
                                                                            // A Tracking is stored on the Linear object whenever
                                                                            // one exists for this creative, otherwise on the
                                                                            // open Companion, and it is dropped when neither
                                                                            // exists. In each case creativeTag is cleared.
                                                                            if (this.currentCreative.creative != null) {
                                                                                this.currentCreative.creative.attributes.add(creativeTag);
                                                                            } else if (companion != null) {
                                                                                companion.attributes.add(creativeTag);
                                                                            }
                                                                        }

                                                                        creativeTag = null;
                                                                    }
                                                                } else if ("Companion".equalsIgnoreCase(creativeLine2)) {
                                                                    // A Companion is stored only when CompanionAds
                                                                    // created the container. Otherwise companion stays
                                                                    // set, and the next Companion start warns about
                                                                    // overwriting it.
                                                                    if (this.currentCreative != null && this.currentCreative.extensions != null && companion != null) {
                                                                        this.currentCreative.extensions.extensionGroups.add(companion);
                                                                        companion = null;
                                                                    }
                                                                } else if ("ClickThrough".equalsIgnoreCase(creativeLine2)) {
                                                                    Objects.requireNonNull(this.currentCreative.creative.variants);
                                                                } else if ("ClickTracking".equalsIgnoreCase(creativeLine2)) {
                                                                    if (clickTracking != null) {
                                                                        this.normalizeUrl(this.text);
                                                                        // Adds the pending ClickTracking to the Linear
                                                                        // object's VideoClicks container and clears it so
                                                                        // that a stray end tag adds nothing.
                                                                        this.currentCreative.creative.variants.linears.add(clickTracking);
                                                                        clickTracking = null;
                                                                    }
                                                                } else if ("CustomClick".equalsIgnoreCase(creativeLine2)) {
                                                                    if (customClick != null) {
                                                                        this.normalizeUrl(this.text);
                                                                        this.currentCreative.creative.variants.customClicks.add(customClick);
                                                                        customClick = null;
                                                                    }
                                                                } else if ("MediaFile".equalsIgnoreCase(creativeLine2) && attribute != null) {
                                                                    attribute.url = this.normalizeUrl(this.text);
                                                                    this.currentCreative.creative.mediaFiles.add(attribute);
                                                                    attribute = null;
                                                                }
                                                            }

                                                            // Runs for every end tag inside the creative,
                                                            // including ignored ones. Going below zero means an
                                                            // end tag for an element enclosing the Creative has
                                                            // arrived, and the loop stops without advancing.
                                                            --creativeDepth;
                                                            if (creativeDepth < 0) {
                                                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                                    CnCLogger.Log.d("Missed Creative close");
                                                                }
                                                                creativeClosed = true;
                                                            }
                                                            break;
                                                        case 4:
                                                            // Text is overwritten by each TEXT event and never
                                                            // cleared, so an end tag reads the most recent text
                                                            // seen.
                                                            this.text = this.xmlParser.getText();
                                                    }

                                                    // The parser advances only while still inside the
                                                    // creative, matching the stop rule described at the
                                                    // loop condition.
                                                    if (!creativeClosed) {
                                                        creativeEventType = this.xmlParser.next();
                                                    }
                                                }

                                                // The finished creative is appended to the ad's
                                                // companions list, and the field is cleared so that
                                                // the next Creative start does not warn.
                                                this.currentAd.parser.companions.add(this.currentCreative);
                                                this.currentCreative = null;
                                            }
                                        } else if (!"Creatives".equalsIgnoreCase(name) && CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                            CnCLogger.Log.d("Unhandled start tag: " + name);
                                        }
                                    }
                                    break;
                                case 3:
                                    if ("Ad".equalsIgnoreCase(name)) {
                                        adClosed = true;
                                    } else if (!"Wrapper".equalsIgnoreCase(name) && !"Extensions".equalsIgnoreCase(name)) {
                                        if (!ignoreTag) {
                                            if ("AdSystem".equalsIgnoreCase(name)) {
                                                // AdSystem text is stored on the ad itself in
                                                // timeOffset, so it is read even when no InLine tag
                                                // appears.
                                                this.currentAd.timeOffset = this.text;
                                            } else if ("Error".equalsIgnoreCase(name)) {
                                                // Error, AdTitle and Description write into the
                                                // VastAdInfo created by InLine, with AdTitle going
                                                // into id and Description going into title.
                                                this.currentAd.parser.description = this.normalizeUrl(this.text);
                                            } else if ("AdTitle".equalsIgnoreCase(name)) {
                                                this.currentAd.parser.id = this.text;
                                            } else if ("Description".equalsIgnoreCase(name)) {
                                                this.currentAd.parser.title = this.text;
                                            } else if ("Advertiser".equalsIgnoreCase(name)) {
                                                Objects.requireNonNull(this.currentAd.parser);
                                            } else if ("Pricing".equalsIgnoreCase(name)) {
                                                Objects.requireNonNull(this.currentAd.parser);
                                            } else if ("Impression".equalsIgnoreCase(name)) {
                                                // An Impression is recorded with its normalized URL
                                                // text in the ad's trackingEvents list, and the end
                                                // tag is ignored when no Impression is pending.
                                                if (impressionEvent != null) {
                                                    impressionEvent.url = this.normalizeUrl(this.text);
                                                    this.currentAd.parser.trackingEvents.add(impressionEvent);
                                                    impressionEvent = null;
                                                }
                                            } else if ("Survey".equalsIgnoreCase(name)) {
                                                VastAdInfo info = this.currentAd.parser;
                                                this.normalizeUrl(this.text);
                                                Objects.requireNonNull(info);
                                            }
                                        }
                                    } else {
                                        ignoreTag = false;
                                    }

                                    // Going below zero means the loop has reached an end tag for
                                    // something enclosing the Ad, such as the VAST root when the
                                    // Ad end tag is missing. The loop then stops without
                                    // advancing.
                                    --adDepth;
                                    if (adDepth < 0) {
                                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                            CnCLogger.Log.d("Missed Ad close");
                                        }
                                        adClosed = true;
                                    }
                                    break;
                                case 4:
                                    this.text = this.xmlParser.getText();
                            }

                            // The parser advances only while still inside the Ad, matching the
                            // stop rule described at the loop condition.
                            if (!adClosed) {
                                close2 = this.xmlParser.next();
                            }
                        }

                        // An ad is kept only if an InLine was seen and it has an AdTitle, at least
                        // one creative and at least one Impression. For example, an InLine ad with
                        // a title and a creative but no Impression is logged and dropped, and
                        // parsing goes on with the next element.
                        boolean valid = true;
                        if (this.currentAd.parser == null) {
                            CnCLogger.Log.w("Vast ad missing valid second level");
                            valid = false;
                        } else {
                            VastAdInfo info = this.currentAd.parser;
                            if (info.id == null || info.companions.size() == 0 || info.trackingEvents.size() == 0) {
                                CnCLogger.Log.w("Vast Inline element missing required fields");
                                valid = false;
                            }
                        }

                        if (valid) {
                            this.document.ads.add(this.currentAd);
                        }
                    } else if ("VAST".equalsIgnoreCase(name)) {
                        // Each VAST start tag is counted, and its version attribute is looked for.
                        ++versionChecked;

                        // Stops at the first attribute named version, compared case-insensitively.
                        for (int attrIndex = 0; attrIndex < this.xmlParser.getAttributeCount(); ++attrIndex) {
                            if ("version".equalsIgnoreCase(this.xmlParser.getAttributeName(attrIndex))) {
                                VastAdList list = this.document;
                                this.xmlParser.getAttributeValue(attrIndex);
                                Objects.requireNonNull(list);
                                break;
                            }
                        }
                    } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        // Unknown top-level start tags are only logged at debug level, and their
                        // content is walked by this same loop.
                        CnCLogger.Log.d("Unhandled start tag: " + name);
                    }
                    break;
                case 3:
                    // The VAST end tag stops the walk without advancing, so nothing after it is
                    // read.
                    if ("VAST".equalsIgnoreCase(name)) {
                        done = true;
                    }
                    break;
                case 4:
                    this.text = this.xmlParser.getText();
            }

            if (!done) {
                eventType = this.xmlParser.next();
            }
        }

        // Returns the same list that is held in document, which is empty when no Ad passed
        // validation.
        return this.document;
    }
}
