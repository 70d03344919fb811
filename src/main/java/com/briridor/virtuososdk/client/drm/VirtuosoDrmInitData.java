package com.briridor.virtuososdk.client.drm;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

/**
 * Contains initialization data for one or more DRM schemes.
 */
public final class VirtuosoDrmInitData implements Comparator<VirtuosoDrmInitData.SchemeInitData> {

    /**
     * The number of scheme-specific initialization data entries.
     */
    public final int count;

    /** The count, under the name the key fetcher reads it by. */
    public final int schemeInitDataCount;

    /**
     * Sorted by the comparator in this class, so the order can differ from the list passed in.
     */
    public final SchemeInitData[] schemeInitDatas;

    /**
     * @param schemeInitDatas Scheme initialization data for possibly multiple DRM schemes.
     */
    public VirtuosoDrmInitData(List<SchemeInitData> schemeInitDatas) {
        // Copied into a new array, so sorting never reorders the caller's list.
        this.schemeInitDatas = schemeInitDatas.toArray(new SchemeInitData[schemeInitDatas.size()]);
        count = this.schemeInitDatas.length;
        schemeInitDataCount = count;
        Arrays.sort(this.schemeInitDatas, this);
    }

    /**
     * Scheme initialization data.
     */
    public static final class SchemeInitData {

        /** The {@link UUID} of the DRM scheme. */
        public final UUID uuid;
        /**
         * The mimeType of {@link #data}.
         */
        public final String mimeType;
        /**
         * The initialization data.
         */
        public final byte[] data;

        // Lazy-initialized hashcode.
        public int hashCode;

        /**
         * @param uuid The {@link UUID} of the DRM scheme.
         * @param mimeType See {@link #mimeType}.
         * @param data See {@link #data}.
         */
        /**
         * Whether this data is for the given scheme; data without a scheme (UUID_NIL) is for
         * every scheme.
         */
        public boolean matches(UUID schemeUuid) {
            return C.UUID_NIL.equals(uuid) || uuid.equals(schemeUuid);
        }

        public SchemeInitData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            // The instanceof check also makes a null argument return false.
            if (!(obj instanceof SchemeInitData)) {
                return false;
            }
            if (obj == this) {
                return true;
            }

            SchemeInitData other = (SchemeInitData) obj;
            return Util.areEqual(mimeType, other.mimeType)
                    && Util.areEqual(uuid, other.uuid)
                    && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            // Zero marks "not yet computed", so a hash that really equals zero is recomputed on
            // each call. uuid and mimeType must be non-null here.
            if (hashCode == 0) {
                int result = uuid.hashCode();
                result = 31 * result + mimeType.hashCode();
                result = 31 * result + Arrays.hashCode(data);
                hashCode = result;
            }
            return hashCode;
        }

    }

    // Comparator implementation.

    @Override
    public int compare(SchemeInitData first, SchemeInitData second) {
        // When the first uuid equals a.a it compares as greater, or equal if the second uuid also
        // equals a.a. Otherwise the natural UUID order applies.
        return C.UUID_NIL.equals(first.uuid)
                ? C.UUID_NIL.equals(second.uuid) ? 0 : 1
                : first.uuid.compareTo(second.uuid);
    }

}
