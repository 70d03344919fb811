package com.bitmovin.player.offline.options;

import com.bitmovin.player.IllegalOperationException;
import com.google.android.exoplayer2.offline.StreamKey;

/**
 * Base definition for a single offline option entry.
 *
 * @constructor Create an abstract entry with general support for offline option entries.
 */
public abstract class OfflineOptionEntry {

    private final String id;
    private final int bitrate;
    private final String mimeType;
    private final String codecs;
    private final String language;
    private StreamKey streamKey;
    private OfflineOptionEntryState state;
    /**
     * Transient, so serialized entries do not carry an intended action; a restored entry starts
     * with none.
     */
    private transient OfflineOptionEntryAction action;

    /**
     * No argument is checked; null values are stored as given.
     */
    public OfflineOptionEntry(String id, int bitrate, String mimeType, String codecs,
                              String language, StreamKey streamKey,
                              OfflineOptionEntryState state) {
        this.id = id;
        this.bitrate = bitrate;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.language = language;
        this.streamKey = streamKey;
        this.state = state;
    }

    /**
     * Returns the internal [StreamKey] for this entry.
     *
     * @return the internal [StreamKey] for this entry.
     */
    public StreamKey getStreamKey() {
        return streamKey;
    }

    /**
     * Returns the intended [OfflineOptionEntryAction] for this option entry.
     * null is returned if no action is intended.
     *
     * @return the intended [OfflineOptionEntryAction] for this option entry.
     */
    public OfflineOptionEntryAction getAction() {
        return action;
    }

    /**
     * Returns the bitrate of the entry.
     *
     * @return the bitrate of the entry.
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * Returns the codecs used for this entry. The string format may follow RFC 6381.
     *
     * @return codecs used for this entry. The string format may follow RFC 6381.
     */
    public String getCodecs() {
        return codecs;
    }

    /**
     * Returns the id of the entry.
     *
     * @return the id of the entry.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the language of the entry as a language tag that complies with BCP-47.
     *
     * @return language of the entry as a language tag that complies with BCP-47.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the mimeType of the entry.
     *
     * @return the mimeType of the entry.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the current [OfflineOptionEntryState] of the entry.
     *
     * @return the current [OfflineOptionEntryState] of the entry.
     */
    public OfflineOptionEntryState getState() {
        return state;
    }

    /**
     * Sets the intended [OfflineOptionEntryAction] for this entry.
     * An action that does not fit the current state is rejected; null clears the action.
     *
     * @param action The intended [OfflineOptionEntryAction].
     */
    public void setAction(OfflineOptionEntryAction action) throws IllegalOperationException {

        // Clearing is always allowed, whatever the state.
        if (action == null) {
            this.action = null;
            return;
        }

        // Only conflicting pairs are rejected: DOWNLOAD while DOWNLOADED or DOWNLOADING, and
        // DELETE while NOT_DOWNLOADED or DELETING. A null state makes this switch throw
        // NullPointerException, so an entry with a null state can only have its action cleared.
        switch (state) {
            case DOWNLOADED:
                if (action == OfflineOptionEntryAction.DOWNLOAD) {
                    throw new IllegalOperationException("It is not possible to download an already " +
                            "downloaded asset");
                }
                break;
            case DOWNLOADING:
                if (action == OfflineOptionEntryAction.DOWNLOAD) {
                    throw new IllegalOperationException("It is not possible to download an asset " +
                            "that is already being downloaded");
                }
                break;
            case NOT_DOWNLOADED:
                if (action == OfflineOptionEntryAction.DELETE) {
                    throw new IllegalOperationException("It is not possible to delete an not " +
                            "downloaded asset");
                }
                break;
            case DELETING:
                if (action == OfflineOptionEntryAction.DELETE) {
                    throw new IllegalOperationException("It is not possible to delete an asset " +
                            "that is already being deleted");
                }
                break;
        }

        // Reached for every combination not rejected above, including any state that has no case
        // here.
        this.action = action;
    }

    /**
     * Redeclared public and abstract so each subclass must build its own typed copy instead of
     * relying on Object.clone.
     */
    @Override
    public abstract Object clone();

}
