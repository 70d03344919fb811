package br.com.alsavel.vodapiclient.utils;

/**
 * Reads the next and previous page URLs from an HTTP Link header, such as
 * {@code <https://host/search?page=2>; rel="next", <https://host/search?page=1>; rel="prev"}.
 * A missing header or relation leaves the URL null.
 */
public class PageLinks {
    private String next;
    private String prev;

    public PageLinks(String linkHeader) {
        if (linkHeader == null) {
            return;
        }
        for (String link : linkHeader.split(",")) {
            String[] parts = link.split(";");
            if (parts.length < 2) {
                continue;
            }
            String url = parts[0].trim();
            if (url.startsWith("<") && url.endsWith(">")) {
                url = url.substring(1, url.length() - 1);
            }
            for (int i = 1; i < parts.length; i++) {
                String rel = parts[i].trim().replace("\"", "");
                if (rel.equals("rel=next")) {
                    next = url;
                } else if (rel.equals("rel=prev")) {
                    prev = url;
                }
            }
        }
    }

    public String getNext() {
        return next;
    }

    public String getPrev() {
        return prev;
    }
}
