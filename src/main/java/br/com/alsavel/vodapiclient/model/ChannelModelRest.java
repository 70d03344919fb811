/*
 * One page of channels: results holds this page's Channel list, while the count and the next and
 * previous page links come from DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Channel;

import java.util.ArrayList;

/**
 * A page of channels.
 */
public class ChannelModelRest extends DefaultModelRest {
    private ArrayList<Channel> results;

    public ChannelModelRest() {
    }

    public ArrayList<Channel> getResults() {
        return results;
    }

    public void setResults(ArrayList<Channel> results) {
        this.results = results;
    }
}
