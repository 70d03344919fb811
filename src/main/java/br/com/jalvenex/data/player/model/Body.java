/*
 * Holds the single seq read from a body element; Body$$TypeAdapter fills it, and toString prints
 * it.
 */
package br.com.jalvenex.data.player.model;

/**
 * The SMIL body: its seq.
 */
public class Body {
    private Seq seq;

    public Seq getSeq() {
        return seq;
    }

    public void setSeq(Seq seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "ClassPojo [seq = " + seq + "]";
    }
}
