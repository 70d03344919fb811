/*
 * Declares fetching SMIL text by URL and parsing its DOM into a holder.
 */
package br.jalvenex.play.player.drm.net;

import br.jalvenex.play.player.drm.JalvenexDrmHolder;

import org.w3c.dom.Document;

import rx.Observable;

public interface ISmilHandler {

    Observable<String> download(String url);

    JalvenexDrmHolder parse(String authToken, Document doc);
}
