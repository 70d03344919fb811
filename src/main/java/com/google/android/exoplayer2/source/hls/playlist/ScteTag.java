/*
 * Value object for an SCTE tag that carries a message, a start offset in microseconds and a
 * sequence number. Equality and hashing use only the sequence number and the message, with the
 * message compared case-insensitively, so two tags that differ only in start offset are equal.
 */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.util.Assertions;

/**
 * Represents a SCTE tag.
 */
public class ScteTag {
    /**
     * The message of this tag.
     */
    public String message;

    /**
     * The start offset of this tag, in microseconds.
     */
    public long startOffsetUs;

    /**
     * The sequence number of this tag.
     */
    public long sequenceNumber;

    public ScteTag(String message, long startOffsetUs, long sequenceNumber) {
        // The message must be non-null because equals and hashCode both dereference it.
        Assertions.checkNotNull(message);
        this.message = message;
        this.startOffsetUs = startOffsetUs;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        else if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        else {
            ScteTag tag = (ScteTag)obj;
            if ((tag.sequenceNumber != this.sequenceNumber) ||
                    (!tag.message.equalsIgnoreCase(this.message))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Casting to int keeps only the low 32 bits of the sequence number, so numbers that differ
        // only in their upper bits hash the same, and equals still tells them apart.
        return (caseInsensitiveHash(this.message) + 31) * 31 + (int)this.sequenceNumber;
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Each character is mapped to upper case and then to lower case, so strings that
            // equalsIgnoreCase treats as equal hash alike; for example, "Cue" and "CUE" both hash
            // as "cue".
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
