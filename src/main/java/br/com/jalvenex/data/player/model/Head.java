package br.com.jalvenex.data.player.model;

import java.util.List;

/**
 * The SMIL head: its meta entries (name, content) in document order; meta stays null when no meta child was read.
 */
public class Head {
    private List<Meta> meta;

    public List<Meta> getMeta() {
        return meta;
    }

    public void setMeta(List<Meta> meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "ClassPojo [meta = " + meta + "]";
    }
}
