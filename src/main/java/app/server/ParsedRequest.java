/*
 * Splits an HTTP request line into method and path and keeps the headers and status codes for
 * lookup. "GET /a/b HTTP/1.1" gives method "GET" and path "/a/b". The line needs at least two
 * spaces, otherwise substring throws. A null request line leaves method and path null and the
 * socket unused. sentAt, body and number are not stored.
 */
package app.server;

import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okio.Buffer;

public class ParsedRequest {
        public final String method;
        public final String path;
        public final String requestLine;
        public final Headers headers;
        public final List<Integer> statusCodes;

        public ParsedRequest(String requestLine, Headers headers, List<Integer> statusCodes, long sentAt, Buffer body, int number, Socket socket) {
            this.requestLine = requestLine;
            this.headers = headers;
            this.statusCodes = statusCodes;

            if (null != requestLine) {
                int methodEnd = requestLine.indexOf(' ');
                // Searching from methodEnd + 1 finds the space after the path, not the one after
                // the method.
                int nameEnd = requestLine.indexOf(' ', methodEnd + 1);
                method = requestLine.substring(0, methodEnd);
                path = requestLine.substring(methodEnd + 1, nameEnd);
                HttpUrl.parse(String.format("%s://%s:%s%s",
                        socket instanceof SSLSocket ? "https" : "http",
                        socket.getInetAddress().getHostName(),
                        socket.getLocalPort(), path));
            } else {
                method = null;
                path = null;
            }
        }

        /**
         * Returns the first header named {@code name}, or null if no such header
         * exists.
         */
        public String headerValue(String name) {
            // okhttp Headers matches names case-insensitively, so "content-type" also finds
            // "Content-Type".
            List<String> values = headers.values(name);
            return values.isEmpty() ? null : values.get(0);
        }

        public Headers getHeaders() {
            return headers;
        }

        public String getMethod() {
            return method;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            // Returns the raw request line, null when it was built without one.
            return requestLine;
        }

    }
