/*
 * Smallest view of a piece of content: an id and its URI.
 */
package app.download.model;

import java.net.URI;

public interface ContentLocator {

    String getId();

    URI getUri();
}
