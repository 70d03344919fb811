/*
 * Immutable description of a media track format that can be built, compared, hashed and passed
 * through an Android Parcel; it covers ids, codecs, video size, audio layout and DRM data. The
 * Builder collects raw values, with -1 meaning unset. The constructor then normalizes them: the
 * language tag goes through banana, several -1 fields become 0 or 1, and inputSize and
 * exoMediaCryptoType are derived. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel stores no field names. hashCodeCache is the only mutable field:
 * hashCode fills it lazily, and equals uses it to reject a mismatch early.
 */
package app.drm.format;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import app.drm.format.drm.DrmInitData2;
import app.drm.format.drm.DrmInitDataClass;
import app.drm.format.metadata.Metadata;
import app.drm.format.util.Util2;
import app.drm.format.video.DrmSession2;

public final class Format2 implements Parcelable {

    public final String id;
    public final int accessibilityChannel;
    public final byte[] projectionData;
    public final float frameRate;
    public final int rotationDegrees;
    /**
     * Equal to maxInputSize, or to height when maxInputSize is -1. Both constructors set it this
     * way.
     */
    public final int inputSize;
    public final int maxInputSize;
    /**
     * Never null after construction; when the builder holds no list, the builder constructor
     * substitutes an empty one.
     */
    public final List<byte[]> initData;
    public final long subsampleOffsetUs;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final int cryptoType;
    public final int stereoMode;
    public final int encoderDelay;
    public final Metadata metadata;
    public final String sampleMimeType;
    public final int channels;
    public final int selectionFlags;
    public final int sampleRate;
    public final String language;
    public final String label;
    public final int encoderPadding;
    public final int bitrate;
    public final String codecs;
    /**
     * 0 means not yet computed. hashCode fills it, and it is not written to a Parcel.
     */
    public int hashCodeCache;
    public final DrmInitData2 drmInitData;
    /**
     * Without a type given on the builder, this is DrmInitDataClass.class when drmInitData is
     * present, and null otherwise.
     */
    public final Class<?> exoMediaCryptoType;
    public final DrmSession2 colorInfo;
    public final String containerMimeType;

    /**
     * Reference fields such as initData, projectionData and metadata keep the same objects the
     * builder holds.
     */
    public Format2(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        // The tag is normalized only here; the Parcel constructor reads the already normalized
        // string as it is.
        this.language = banana(builder.language);
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.maxInputSize = builder.maxInputSize;
        // For example, maxInputSize -1 with height 720 gives inputSize 720, while maxInputSize
        // 4096 gives 4096 whatever the height.
        this.inputSize = maxInputSize != -1 ? maxInputSize : height;
        this.containerMimeType = builder.containerMimeType;
        this.metadata = builder.metadata;
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.selectionFlags = builder.selectionFlags;
        this.initData = builder.initData ==
                null ? Collections.<byte[]>emptyList() : builder.initData;
        this.drmInitData = builder.drmInitData;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.channels = builder.channels;
        this.sampleRate = builder.sampleRate;
        this.frameRate = builder.frameRate;
        // Four fields swap -1 for a neutral value: 0 for delay, padding and rotation, and 1 for
        // aspect ratio. A Format2 built from a Builder therefore never holds -1 in them.
        this.encoderDelay = builder.encoderDelay == -1 ? 0 : builder.encoderDelay;
        this.pixelAspectRatio = builder.pixelAspectRatio == -1 ? 1 : builder.pixelAspectRatio;
        this.projectionData = builder.projectionData;
        this.stereoMode = builder.stereoMode;
        this.colorInfo = builder.colorInfo;
        this.cryptoType = builder.cryptoType;
        this.tileCountHorizontal = builder.tileCountHorizontal;
        this.tileCountVertical = builder.tileCountVertical;
        this.rotationDegrees = builder.rotationDegrees == -1 ? 0 : builder.rotationDegrees;
        this.encoderPadding = builder.encoderPadding == -1 ? 0 : builder.encoderPadding;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.exoMediaCryptoType =
                builder.exoMediaCryptoType != null
                        ? builder.exoMediaCryptoType
                        : (drmInitData != null ?DrmInitDataClass.class : null);
    }

    // Lower-cases a language tag and maps known language codes to their preferred form.
    private static String banana(String language) {
        if (language == null) {
            return null;
        }
        // Underscores become hyphens, so "en_US" and "en-US" normalize the same way. An empty or
        // "und" result falls back to the input string.
        String normalizedTag = language.replace('_', '-');
        if (normalizedTag.isEmpty() || "und".equals(normalizedTag)) {
            normalizedTag = language;
        }
        // Locale.US keeps lower-casing independent of the device locale.
        normalizedTag = normalizedTag.toLowerCase(Locale.US);
        // Takes the primary subtag, e.g. "eng" from "eng-us". The limit of 2 splits off only that
        // first part.
        String languageSubtag = normalizedTag.split("-", 2)[0];
        // The map is built on first use and cached in a static field of Util2. It maps
        // three-letter ISO codes to the two-letter codes from Locale.getISOLanguages, e.g. "eng"
        // to "en". The pairs in Util2.isoLanguageReplacements are added afterwards and override
        // any equal key.
        if (Util2.languageReplacementMap == null) {
            String[] isoLanguages = Locale.getISOLanguages();
            HashMap<String, String> replacements =
                    new HashMap<>(isoLanguages.length + Util2.isoLanguageReplacements.length);
            for (String isoLanguage : isoLanguages) {
                try {
                    String iso3Language = new Locale(isoLanguage).getISO3Language();
                    if (!TextUtils.isEmpty(iso3Language)) {
                        replacements.put(iso3Language, isoLanguage);
                    }
                } catch (MissingResourceException e) {
                    // Languages without a three-letter code are skipped.
                }
            }
            for (int i = 0; i < Util2.isoLanguageReplacements.length; i += 2) {
                replacements.put(Util2.isoLanguageReplacements[i], Util2.isoLanguageReplacements[i + 1]);
            }
            Util2.languageReplacementMap = replacements;
        }
        String normalizedLanguageSubtag = Util2.languageReplacementMap.get(languageSubtag);
        // On a match, only the primary subtag is replaced, so "eng-us" becomes "en-us".
        if (normalizedLanguageSubtag != null) {
            String remainder = normalizedTag.substring(languageSubtag.length());
            normalizedTag = normalizedLanguageSubtag + remainder;
        } else {
            normalizedLanguageSubtag = languageSubtag;
        }
        // For these three primary subtags, the legacy table is read as prefix and replacement
        // pairs. The first prefix the whole tag starts with is swapped, and the rest of the tag is
        // kept.
        if ("no".equals(normalizedLanguageSubtag)
                || "i".equals(normalizedLanguageSubtag)
                || "zh".equals(normalizedLanguageSubtag)) {
            for (int i = 0; i < Util2.legacyLanguageTable.length; i += 2) {
                if (normalizedTag.startsWith((String) Util2.legacyLanguageTable[i])) {
                    return ((String) Util2.legacyLanguageTable[i + 1])
                            + normalizedTag.substring(((String) Util2.legacyLanguageTable[i]).length());
                }
            }
        }
        return normalizedTag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Format2 other = (Format2) obj;
        // If both hashes are already cached and they differ, the formats cannot be equal, so the
        // field checks are skipped.
        if (hashCodeCache != 0 && other.hashCodeCache != 0 && hashCodeCache != other.hashCodeCache) {
            return false;
        }
        if (bitrate != other.bitrate) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (maxInputSize != other.maxInputSize) {
            return false;
        }
        if (selectionFlags != other.selectionFlags) {
            return false;
        }
        if (subsampleOffsetUs != other.subsampleOffsetUs) {
            return false;
        }
        if (channels != other.channels) {
            return false;
        }
        if (sampleRate != other.sampleRate) {
            return false;
        }
        if (encoderDelay != other.encoderDelay) {
            return false;
        }
        if (stereoMode != other.stereoMode) {
            return false;
        }
        if (cryptoType != other.cryptoType) {
            return false;
        }
        if (tileCountHorizontal != other.tileCountHorizontal) {
            return false;
        }
        if (tileCountVertical != other.tileCountVertical) {
            return false;
        }
        if (rotationDegrees != other.rotationDegrees) {
            return false;
        }
        if (encoderPadding != other.encoderPadding) {
            return false;
        }
        if (accessibilityChannel != other.accessibilityChannel) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(frameRate, other.frameRate) != 0) {
            return false;
        }
        if (Float.compare(pixelAspectRatio, other.pixelAspectRatio) != 0) {
            return false;
        }
        if (!Util2.areEqual(exoMediaCryptoType, other.exoMediaCryptoType)) {
            return false;
        }
        if (!Util2.areEqual(id, other.id)) {
            return false;
        }
        if (!Util2.areEqual(label, other.label)) {
            return false;
        }
        if (!Util2.areEqual(containerMimeType, other.containerMimeType)) {
            return false;
        }
        if (!Util2.areEqual(sampleMimeType, other.sampleMimeType)) {
            return false;
        }
        if (!Util2.areEqual(codecs, other.codecs)) {
            return false;
        }
        if (!Util2.areEqual(language, other.language)) {
            return false;
        }
        if (!Arrays.equals(projectionData, other.projectionData)) {
            return false;
        }
        if (!Util2.areEqual(metadata, other.metadata)) {
            return false;
        }
        if (!Util2.areEqual(colorInfo, other.colorInfo)) {
            return false;
        }
        if (!Util2.areEqual(drmInitData, other.drmInitData)) {
            return false;
        }
        // initData is compared entry by entry on content, because byte arrays compare by identity
        // in equals.
        if (initData.size() != other.initData.size()) {
            return false;
        }
        for (int i = 0; i < initData.size(); i++) {
            if (!Arrays.equals(initData.get(i), other.initData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            int result = 17;
            result = 31 * result + (id == null ? 0 : id.hashCode());
            result = 31 * result + (label == null ? 0 : label.hashCode());
            result = 31 * result + (language == null ? 0 : language.hashCode());
            result = 31 * result + bitrate;
            result = 31 * result + width;
            result = 31 * result + height;
            result = 31 * result + maxInputSize;
            result = 31 * result + (containerMimeType == null ? 0 : containerMimeType.hashCode());
            result = 31 * result + (metadata == null ? 0 : metadata.hashCode());
            result = 31 * result + (sampleMimeType == null ? 0 : sampleMimeType.hashCode());
            result = 31 * result + (codecs == null ? 0 : codecs.hashCode());
            result = 31 * result + selectionFlags;
            // The cast keeps only the low 32 bits; the Builder default of Long.MAX_VALUE
            // contributes -1.
            result = 31 * result + (int) subsampleOffsetUs;
            result = 31 * result + channels;
            result = 31 * result + sampleRate;
            result = 31 * result + Float.floatToIntBits(frameRate);
            result = 31 * result + encoderDelay;
            result = 31 * result + Float.floatToIntBits(pixelAspectRatio);
            result = 31 * result + stereoMode;
            result = 31 * result + cryptoType;
            result = 31 * result + tileCountHorizontal;
            result = 31 * result + tileCountVertical;
            result = 31 * result + rotationDegrees;
            result = 31 * result + encoderPadding;
            result = 31 * result + accessibilityChannel;
            result = 31 * result + (exoMediaCryptoType == null ? 0 : exoMediaCryptoType.hashCode());
            hashCodeCache = result;
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        return "Format("
                + id
                + ", "
                + label
                + ", "
                + sampleMimeType
                + ", "
                + codecs
                + ", "
                + containerMimeType
                + ", "
                + inputSize
                + ", "
                + language
                + ", ["
                + channels
                + ", "
                + sampleRate
                + ", "
                + frameRate
                + "]"
                + ", ["
                + cryptoType
                + ", "
                + tileCountHorizontal
                + "])";
    }

    /**
     * Mutable holder of raw values for Format2. build can be called more than once, and each
     * result takes the builder's values at that moment.
     */
    public static final class Builder {
        public String id;
        public String label;
        public String language;
        public int selectionFlags;
        public int bitrate;
        public int width;
        public int height;
        public float frameRate;
        public int maxInputSize;
        public String sampleMimeType;
        public String codecs;
        public Metadata metadata;
        public int encoderDelay;
        public int encoderPadding;
        public int channels;
        public int sampleRate;
        public long subsampleOffsetUs;
        public List<byte[]> initData;
        public DrmInitData2 drmInitData;
        public int accessibilityChannel;
        public String containerMimeType;
        public float pixelAspectRatio;
        public int rotationDegrees;
        public byte[] projectionData;
        public int stereoMode;
        public int tileCountHorizontal;
        public int tileCountVertical;
        public DrmSession2 colorInfo;
        public int cryptoType;
        public Class<?> exoMediaCryptoType;

        /**
         * Marks most numeric fields unset with -1. width, bitrate, encoderDelay, encoderPadding
         * and rotationDegrees start at 0, and pixelAspectRatio starts at 1.
         */
        public Builder() {
            this.height = -1;
            this.maxInputSize = -1;
            this.selectionFlags = -1;
            this.subsampleOffsetUs = Long.MAX_VALUE;
            this.channels = -1;
            this.sampleRate = -1;
            this.frameRate = -1.0F;
            this.pixelAspectRatio = 1;
            this.stereoMode = -1;
            this.cryptoType = -1;
            this.tileCountHorizontal = -1;
            this.tileCountVertical = -1;
            this.accessibilityChannel = -1;
        }

        /**
         * Copies a built format with its already normalized values, such as the lower-cased
         * language and a 0 that replaced a -1 encoderDelay. The initData list and projectionData
         * array are assigned by reference.
         */
        public Builder(Format2 format) {
            this.id = format.id;
            this.label = format.label;
            this.language = format.language;
            this.bitrate = format.bitrate;
            this.width = format.width;
            this.height = format.height;
            this.maxInputSize = format.maxInputSize;
            this.containerMimeType = format.containerMimeType;
            this.metadata = format.metadata;
            this.sampleMimeType = format.sampleMimeType;
            this.codecs = format.codecs;
            this.selectionFlags = format.selectionFlags;
            this.initData = format.initData;
            this.drmInitData = format.drmInitData;
            this.subsampleOffsetUs = format.subsampleOffsetUs;
            this.channels = format.channels;
            this.sampleRate = format.sampleRate;
            this.frameRate = format.frameRate;
            this.encoderDelay = format.encoderDelay;
            this.pixelAspectRatio = format.pixelAspectRatio;
            this.projectionData = format.projectionData;
            this.stereoMode = format.stereoMode;
            this.colorInfo = format.colorInfo;
            this.cryptoType = format.cryptoType;
            this.tileCountHorizontal = format.tileCountHorizontal;
            this.tileCountVertical = format.tileCountVertical;
            this.rotationDegrees = format.rotationDegrees;
            this.encoderPadding = format.encoderPadding;
            this.accessibilityChannel = format.accessibilityChannel;
            this.exoMediaCryptoType = format.exoMediaCryptoType;
        }

        /**
         * Stores the numeric id as its decimal string, so 7 becomes "7".
         */
        public Builder setId(int id) {
            this.id = Integer.toString(id);
            return this;
        }

        public Format2 build() {
            return new Format2(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(language);
        dest.writeInt(bitrate);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(maxInputSize);
        dest.writeString(containerMimeType);
        dest.writeParcelable(metadata, 0);
        dest.writeString(sampleMimeType);
        dest.writeString(codecs);
        dest.writeInt(selectionFlags);
        // The count goes first so the reader knows how many byte arrays follow.
        int initDataSize = initData.size();
        dest.writeInt(initDataSize);
        for (int i = 0; i < initDataSize; i++) {
            dest.writeByteArray(initData.get(i));
        }
        dest.writeParcelable(drmInitData, 0);
        dest.writeLong(subsampleOffsetUs);
        dest.writeInt(channels);
        dest.writeInt(sampleRate);
        dest.writeFloat(frameRate);
        dest.writeInt(encoderDelay);
        dest.writeFloat(pixelAspectRatio);
        // A 0 or 1 flag comes before projectionData because the array may be null.
        dest.writeInt(projectionData != null ? 1 : 0);
        if (projectionData != null) {
            dest.writeByteArray(projectionData);
        }
        dest.writeInt(stereoMode);
        // colorInfo is the only parcelable written with the caller's flags; metadata and
        // drmInitData use 0.
        dest.writeParcelable(colorInfo, flags);
        dest.writeInt(cryptoType);
        dest.writeInt(tileCountHorizontal);
        dest.writeInt(tileCountVertical);
        dest.writeInt(rotationDegrees);
        dest.writeInt(encoderPadding);
        dest.writeInt(accessibilityChannel);
    }

    public static final Creator<Format2> CREATOR =
            new Creator<Format2>() {
                @Override
                public Format2 createFromParcel(Parcel in) {
                    return new Format2(in);
                }

                @Override
                public Format2[] newArray(int size) {
                    return new Format2[size];
                }
            };

    /**
     * Rebuilds a format in the order writeToParcel wrote it. It skips banana and the -1
     * replacements, because the values were normalized before they were written.
     */
    public Format2(Parcel in) {
        id = in.readString();
        label = in.readString();
        language = in.readString();
        bitrate = in.readInt();
        width = in.readInt();
        height = in.readInt();
        maxInputSize = in.readInt();
        inputSize = maxInputSize != -1 ? maxInputSize : height;
        containerMimeType = in.readString();
        metadata = in.readParcelable(Metadata.class.getClassLoader());
        sampleMimeType = in.readString();
        codecs = in.readString();
        selectionFlags = in.readInt();
        int initDataSize = in.readInt();
        initData = new ArrayList<>(initDataSize);
        for (int i = 0; i < initDataSize; i++) {
            initData.add(in.createByteArray());
        }
        drmInitData = in.readParcelable(DrmInitData2.class.getClassLoader());
        subsampleOffsetUs = in.readLong();
        channels = in.readInt();
        sampleRate = in.readInt();
        frameRate = in.readFloat();
        encoderDelay = in.readInt();
        pixelAspectRatio = in.readFloat();
        projectionData = in.readInt() != 0 ? in.createByteArray() : null;
        stereoMode = in.readInt();
        colorInfo = in.readParcelable(DrmSession2.class.getClassLoader());
        cryptoType = in.readInt();
        tileCountHorizontal = in.readInt();
        tileCountVertical = in.readInt();
        rotationDegrees = in.readInt();
        encoderPadding = in.readInt();
        accessibilityChannel = in.readInt();
        // Derived from drmInitData with the same default rule the builder constructor applies.
        exoMediaCryptoType = drmInitData != null ? DrmInitDataClass.class : null;
    }

}
