package ads.vast.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holders. adInfo and the variants of a Creative are not initialised and stay null
 * until assigned, unlike the list fields. The nested TrackingEvent is a separate type from
 * VmapDocument.TrackingEvent, although the fields match.
 */
public class VmapBreak {

    public int sequence;
    public String id;
    public String timeOffset;
    public VastAdInfo adInfo;
    /** The ad's InLine content, as VastXmlParser reads it; null for a Wrapper ad. */
    public VastAdInfo parser;

    public static class Creative{
        public int sequence = -1;
        public String adId;
        public String title;
        public List<VmapBreak.ExtensionAttribute> attributes = new ArrayList<>();
        public List<MediaFile> mediaFiles = new ArrayList<>();

        public static class CreativeVariants{
            public List<LinearAd> linears = new ArrayList<>();
            public List<NonLinearAd> nonLinears = new ArrayList<>();
            /** The VideoClicks' CustomClick entries. */
            public List<MediaFile> customClicks = new ArrayList<>();
        }

        public static class LinearAd{

        }
        public static class NonLinearAd extends LinearAd{

        }

        public static class MediaFile {
            public String url;
            public String id;
            public String codec;
            public String name;
            public String delivery;
            public int width;
            public int height;
            public int bitrate;
            /**
             * Defaults to true, so a media file counts as scalable unless this is set.
             */
            public boolean scalable = true;
            /** The MediaFile's id attribute. */
            public String mediaId;
            /** The MIME type (type attribute). */
            public String type;
        }

        /** A MediaFile element while VastXmlParser reads it. */
        public static class ExtensionAttribute extends MediaFile {
        }

        public CreativeVariants variants;
    }

    public static class Extensions {
        public List<ExtensionGroup> extensionGroups = new ArrayList<>();

        public static class ExtensionGroup {
            public List<ExtensionAttribute> attributes = new ArrayList<>();
        }
    }

    public static class ExtensionAttribute {
        public String name;
        public String value;
        public String type;
    }

    /** A Tracking element of a linear creative: name = event, type = offset, value = URL. */
    public static class LinearAd extends ExtensionAttribute {
    }

    /** An Impression element: event = id attribute, url = the pixel URL. */
    public static class Impression extends TrackingEvent {
    }

    public static class BreakEntry {
        public String breakId;
        public String timeOffset;
        public Creative creative;
        public Extensions extensions;
        public int index = 0;
    }

    public static class VastAdInfo{
        public String id;
        public String title;
        public String description;
        public List<TrackingEvent> trackingEvents = new ArrayList<>();
        public List<BreakEntry> companions = new ArrayList<>();
    }

    public static class TrackingEvent {
        public String event;
        public String url;
    }
}
