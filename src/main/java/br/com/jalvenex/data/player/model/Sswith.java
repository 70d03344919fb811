/*
 * Holds the optional ref and video children of a switch element; either field stays null when the
 * XML has no such child.
 */
package br.com.jalvenex.data.player.model;

public class Sswith {

    private Ref ref;

    private Video video;

    public Ref getRef() {
        return ref;
    }

    public Video getVideo() {
        return video;
    }

    public void setRef(Ref ref) {
        this.ref = ref;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "ClassPojo [ref = " + ref + ", video = " + video + "]";
    }
}
