/*
 * Parses a VMAP document, or a bare VAST one, from a Reader into a VmapDocument using an
 * XmlPullParser. parseDocument walks the top-level events and, at each AdBreak start tag, hands
 * the parser to parseAdBreak. parseAdBreak reads up to the matching end tag, collects tracking
 * events and the ad source, and appends the break only if it passes validation. Inline VASTAdData
 * and a VAST root element go to the shared VastXmlParser. Once the whole document is read, each
 * kept break with a tag URI has its VAST fetched over HTTP, one after another. The parser,
 * document, current break and text live in fields that each parseDocument call replaces, so
 * parseAdBreak works only after parseDocument has set them.
 */
package ads.vast.xml;

import android.text.TextUtils;

import com.briridor.virtuososdk.ads.vast.parser.VastParserException;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.hls.playlist.HttpUtil;

public class VmapParser extends ParserUtil {

    /**
     * The VMAP document under construction during parsing
     */
    public VmapDocument document;
    /**
     * The AdBreak under construction
     */
    public VmapDocument.AdBreak2 currentAdBreak;

    /**
     * The acculumated tag text
     */
    public String currentText = null;

    /**
     * Used for inline VAST, for a VAST root element and for fetched tag URIs alike.
     */
    public VastXmlParser vastParser = new VastXmlParser();

    /**
     * Fetch the VAST document linked via URI relating to this AdBreak
     *
     * @param uri The URI of the VAST document
     * @return The simplified parsed VAST document
     * @throws VastParserException
     */
    public final VastAdList fetchVast(URL uri) throws VastParserException {
        // An IOException from opening, reading or parsing is rethrown as VastParserException;
        // other exceptions pass through unchanged, and the connection is disconnected on every
        // path.
        HttpURLConnection connection = null;
        try {
            connection = HttpUtil.openConnection(uri);
            // The reader uses the platform default charset, not one taken from the response
            // headers.
            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            try {
                return vastParser.parse(inputStreamReader);
            } finally {
                // The reader is closed in its own finally, before the outer finally disconnects.
                inputStreamReader.close();
            }

        } catch (IOException e) {
            throw new VastParserException("IO Error", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Precondition: xmlParser is on an AdBreak START_TAG and document is set; the method returns
     * with the parser on the END_TAG that stopped the loop, normally the AdBreak close, or at
     * END_DOCUMENT.
     */
    public final void parseAdBreak() throws XmlPullParserException, IOException {
        currentAdBreak = new VmapDocument.AdBreak2();
        // Attributes must be read now, while the parser still sits on the AdBreak start tag; names
        // match in any case, and unknown attributes are ignored.
        int numAttribs = xmlParser.getAttributeCount();
        for (int i = 0; i < numAttribs; i++) {
            String attrName = xmlParser.getAttributeName(i);
            if ("timeOffset".equalsIgnoreCase(attrName)) {
                currentAdBreak.timeOffset = xmlParser.getAttributeValue(i);
            } else if ("breakType".equalsIgnoreCase(attrName)) {
                currentAdBreak.breakType = xmlParser.getAttributeValue(i);
            } else if ("breakId".equalsIgnoreCase(attrName)) {
                currentAdBreak.breakId = xmlParser.getAttributeValue(i);
            } else if ("repeatAfter".equalsIgnoreCase(attrName)) {
                currentAdBreak.repeatAfter = xmlParser.getAttributeValue(i);
            }
        }

        // Steps past the AdBreak start tag so that tag is not counted in depth.
        xmlParser.next();
        int eventType = xmlParser.getEventType();

        boolean done = false;
        VmapDocument.TrackingEvent currentTrackingEvent = null;

        boolean isExtensions = false;

        // Counts open child elements of the break, not the AdBreak element itself.
        int depth = 0;

        while (eventType != XmlPullParser.END_DOCUMENT && !done) {
            String name = xmlParser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("AdBreak Start tag " + name);
                    }

                    // Depth rises for every start tag, ignored ones included, so the matching
                    // END_TAG keeps it balanced.
                    ++depth;

                    //extensions are not implemented yet
                    //needs to be ignored from here until the corresponding end tag is found
                    if ("Extensions".equalsIgnoreCase(name)) {
                        CnCLogger.Log.w("Extensions not currently supported");
                        // While this is set, start tags are skipped, and end tags other than
                        // Extensions itself are not handled.
                        isExtensions = true;
                        break;
                    }
                    if (isExtensions) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Ignoring " + name);
                        }
                        break;
                    }

                    if ("VASTAdData".equalsIgnoreCase(name)) {
                        // Moves off the VASTAdData start tag before readVast reads the embedded
                        // content from the same parser.
                        xmlParser.next();
                        currentAdBreak.adSource.inlineVast = vastParser.readVast(xmlParser);
                    } else if ("Tracking".equalsIgnoreCase(name)) {
                        // A second Tracking start before the first one closes replaces the first,
                        // which is then lost.
                        if (currentTrackingEvent != null) {
                            CnCLogger.Log.w("Overwriting another tracking tag");
                        }
                        currentTrackingEvent = new VmapDocument.TrackingEvent();
                        // With namespace processing on, the empty namespace matches an unprefixed
                        // event attribute; a missing attribute leaves event null.
                        currentTrackingEvent.event = xmlParser.getAttributeValue("", "event");
                    } else if ("AdSource".equalsIgnoreCase(name)) {
                        for (int idx = 0; idx < xmlParser.getAttributeCount(); ++idx) {
                            String attributeName = xmlParser.getAttributeName(idx);
                            if ("id".equalsIgnoreCase(attributeName)) {
                                currentAdBreak.adSource.id = xmlParser.getAttributeValue(idx);
                            } else if ("allowMultipleAds".equalsIgnoreCase(attributeName)) {
                                String v = xmlParser.getAttributeValue(idx);
                                // Example: "true" or "TRUE" gives true; "false", "yes" or an empty
                                // value gives false.
                                currentAdBreak.adSource.allowMultipleAds = TextUtils.isEmpty(v) ? false : "TRUE".equalsIgnoreCase(v);
                            } else if ("followRedirects".equalsIgnoreCase(attributeName)) {
                                String v = xmlParser.getAttributeValue(idx);
                                currentAdBreak.adSource.followRedirects = TextUtils.isEmpty(v) ? false : "TRUE".equalsIgnoreCase(v);
                            }
                        }
                    } else if ("TrackingEvents".equalsIgnoreCase(name)) {
                        //container for tracking event, ignore
                    } else if ("CustomAdData".equalsIgnoreCase(name)) {
                        // Custom data only marks the source as present; its content is not stored.
                        currentAdBreak.adSource.hasCustomData = true;
                    } else if (!"AdTagURI".equalsIgnoreCase(name)) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Unhandled creative start tag: " + name);
                        }
                    }

                    break;
                }

                case XmlPullParser.TEXT: {
                    // Only the latest TEXT event is kept, so an END_TAG reads the text just before
                    // it; example: <Tracking event="start">u</Tracking> leaves u in currentText at
                    // the close.
                    currentText = xmlParser.getText();
                    break;
                }

                case XmlPullParser.END_TAG: {
                    // Sets done without advancing, so the loop ends with the parser still on this
                    // end tag.
                    if ("AdBreak".equalsIgnoreCase(name)) {
                        done = true;
                    } else if ("Extensions".equalsIgnoreCase(name)) {
                        isExtensions = false;
                    } else if (!isExtensions) {
                        if ("Tracking".equalsIgnoreCase(name)) {
                            if (currentTrackingEvent != null) {
                                // A malformed URL gives null, and the event is still added with
                                // that null url.
                                String trackUrl = normalizeUrl(currentText);
                                currentTrackingEvent.url = trackUrl;
                                currentAdBreak.trackingEvents.add(currentTrackingEvent);
                                currentTrackingEvent = null;
                            } else {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("Closing tracking element with no open tracking object");
                                }
                            }
                        } else if ("VASTAdData".equalsIgnoreCase(name)) {
                            if (currentAdBreak.adSource.inlineVast == null) {
                                CnCLogger.Log.w("Inline vast data missing");
                            }
                        } else if ("AdTagURI".equalsIgnoreCase(name)) {
                            // A malformed URI stores null here, which the validation below counts
                            // as no tag URI.
                            String fetchUri = normalizeUrl(currentText);
                            currentAdBreak.adSource.tagUri = fetchUri;
                        }
                    }
                    // The test runs before the decrement; example: with the AdBreak close missing,
                    // the first stray END_TAG takes depth from 0 to -1, and the next one ends the
                    // loop.
                    if (depth < 0) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Missed AdBreak close");
                        }
                        done = true;
                    }
                    --depth;
                    break;
                }
                default: {
                    break;
                }
            }
            // When done is set, the event type is kept, so the while condition exits without
            // consuming another event.
            eventType = done ? eventType : xmlParser.next();
        }

        // A break is kept only if it has an ad source (a tag URI, inline VAST or custom data) and
        // both timeOffset and breakType; example: an AdTagURI break without breakType is dropped,
        // as is a break with timing but no source.
        boolean addBreak = true;
        if (currentAdBreak.adSource.tagUri != null || currentAdBreak.adSource.inlineVast != null || currentAdBreak.adSource.hasCustomData) {
            if (currentAdBreak.timeOffset != null && currentAdBreak.breakType != null) {
                addBreak = true;
            } else {
                addBreak = false;
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("VMAP AdBreak failed validation: missing required attributes");
                }
            }
        } else {
            addBreak = false;
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("VMAP AdBreak failed validation: no ad source");
            }
        }

        if (addBreak) {
            // Breaks are appended in document order.
            document.adBreaks.add(currentAdBreak);
        }
    }

    /**
     * Parse the document presented by the input reader
     *
     * @param input The XML input to be parsed for VMAP
     * @return The simplified VMAP document
     * @throws VastParserException
     */
    public VmapDocument parseDocument(Reader input) throws VastParserException {
        // Set at the VMAP close or after a VAST root element, which ends the walk before any later
        // content is read.
        boolean done = false;

        // Each call starts a new document and parser, replacing those of any earlier call.
        document = new VmapDocument();

        try {

            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            // Namespace processing makes getName return local names, so prefixed tags such as
            // vmap:AdBreak still match the plain names below.
            parserFactory.setNamespaceAware(true);

            xmlParser = parserFactory.newPullParser();
            xmlParser.setInput(input);

            int eventType = xmlParser.getEventType();

            // Used only to warn when an AdBreak comes before any VMAP tag; parsing goes on either
            // way.
            int vmapTagCount = 0;

            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                String name = xmlParser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        if ("AdBreak".equalsIgnoreCase(name)) {
                            if (vmapTagCount < 1) {
                                CnCLogger.Log.w("VMAP Document missed root tag");
                            }
                            parseAdBreak();
                        } else if ("VAST".equalsIgnoreCase(name)) {
                            //a plain VAST document: read it and stop
                            document.adList = vastParser.readVast(xmlParser);
                            // A VAST root element is read in full by readVast and ends the walk.
                            done = true;
                        } else if ("VMAP".equalsIgnoreCase(name)) {
                            vmapTagCount += 1;
                            int attributeCount = xmlParser.getAttributeCount();
                            //the version attribute is read but not kept
                            for (int i = 0; i < attributeCount; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                if ("version".equalsIgnoreCase(attributeName)) {
                                    xmlParser.getAttributeValue(i);
                                    break;
                                }
                            }
                        } else {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Unhandled start tag: " + name);
                            }
                        }

                        break;
                    }

                    case XmlPullParser.TEXT: {
                        currentText = xmlParser.getText();
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        if ("VMAP".equalsIgnoreCase(name)) {
                            done = true;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }

                // Advances even after parseAdBreak, which leaves the parser on the AdBreak
                // END_TAG, so the next pass sees the event that follows it.
                eventType = xmlParser.next();
            }
            // Tag URIs are fetched only after parsing ends, one request at a time; a failing fetch
            // throws, and no document is returned.
            for (VmapDocument.AdBreak2 breaque : document.adBreaks) {
                if (breaque.adSource.tagUri != null) {
                    // MalformedURLException is an IOException, so it is reported through the IO
                    // catch below.
                    URL uri = new URL(breaque.adSource.tagUri);
                    breaque.adSource.inlineVast = fetchVast(uri);
                }
            }

        } catch (XmlPullParserException e) {
            // The parser's line and column locate the failure in the message.
            throw new VastParserException("Line " + e.getLineNumber() + " column " + e.getColumnNumber(), e);
        } catch (IOException e) {
            throw new VastParserException("IO Error", e);
        }
        return document;
    }
}
