package app.engine.core.server;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import okhttp3.Headers;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * One response of the local proxy: the status line, the headers and a body that is either held
 * in memory (setBody) or streamed from a source of known length (setBodySource, e.g. a file or
 * the remote server's answer while it is being stored).
 */
public class HttpResponse {
    public String status = "HTTP/1.1 200 OK";
    public Headers.Builder headers = new Headers.Builder();
    public Buffer body;
    public BufferedSource bodySource;
    public long bodyLength = -1;
    /** The remote connection a streamed body comes from; disconnected once the body is sent. */
    public URLConnection connection;
    /** HEAD: the headers say what a GET would send, and no body is written. */
    public boolean bodyOmitted;

    public HttpResponse setStatus(String statusLine) {
        this.status = statusLine;
        return this;
    }

    public HttpResponse setStatusCode(int code) {
        this.status = "HTTP/1.1 " + code + " " + reason(code);
        return this;
    }

    public int getStatusCode() {
        String[] parts = status.split(" ");
        try {
            return parts.length > 1 ? Integer.parseInt(parts[1]) : 200;
        } catch (NumberFormatException e) {
            return 200;
        }
    }

    public HttpResponse addHeader(String name, Object value) {
        headers.add(name, String.valueOf(value));
        return this;
    }

    public HttpResponse setHeader(String name, Object value) {
        headers.set(name, String.valueOf(value));
        return this;
    }

    public HttpResponse setBody(Buffer buffer) {
        closeSource();
        this.body = buffer;
        this.bodyLength = buffer.size();
        return this;
    }

    public HttpResponse setBody(CharSequence text) {
        return setBody(new Buffer().writeUtf8(text.toString()));
    }

    public HttpResponse setBody(byte[] data) {
        return setBody(new Buffer().write(data));
    }

    public HttpResponse setBodySource(BufferedSource source, long length, URLConnection connection) {
        closeSource();
        this.body = null;
        this.bodySource = source;
        this.bodyLength = length;
        this.connection = connection;
        return this;
    }

    /** An empty body: Content-Length 0. */
    public HttpResponse setNoBody() {
        closeSource();
        this.body = new Buffer();
        this.bodyLength = 0;
        return this;
    }

    public HttpResponse omitBody() {
        this.bodyOmitted = true;
        return this;
    }

    /** The body as text (in-memory bodies only; a streamed body gives null). */
    public String getBodyText() {
        return body == null ? null : body.clone().readUtf8();
    }

    /**
     * Writes the status line, the headers (with Content-Length) and the body. A streamed body is
     * copied up to its length; a source that ends early throws, so the connection is dropped.
     */
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(status).writeUtf8("\r\n");
        Headers h = headers.build();
        long length = bodyLength < 0 ? 0 : bodyLength;
        for (int i = 0; i < h.size(); i++) {
            if ("Content-Length".equalsIgnoreCase(h.name(i))) {
                continue;
            }
            sink.writeUtf8(h.name(i)).writeUtf8(": ").writeUtf8(h.value(i)).writeUtf8("\r\n");
        }
        sink.writeUtf8("Content-Length: ").writeUtf8(Long.toString(length)).writeUtf8("\r\n");
        sink.writeUtf8("\r\n");
        try {
            if (!bodyOmitted) {
                if (body != null) {
                    sink.writeAll(body.clone());
                } else if (bodySource != null && length > 0) {
                    Buffer chunk = new Buffer();
                    long remaining = length;
                    while (remaining > 0) {
                        long read = bodySource.read(chunk, Math.min(remaining, 8192L));
                        if (read == -1) {
                            throw new IOException("Body ended " + remaining + " bytes early");
                        }
                        sink.write(chunk, read);
                        remaining -= read;
                    }
                }
            }
            sink.flush();
        } finally {
            closeSource();
        }
    }

    public void closeSource() {
        if (bodySource != null) {
            closeQuietly(bodySource);
            bodySource = null;
        }
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        connection = null;
    }

    public static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 400: return "Bad Request";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 416: return "Range Not Satisfiable";
            case 500: return "Internal Server Error";
            case 501: return "Not Implemented";
            case 503: return "Service Unavailable";
            default: return code < 400 ? "OK" : "Error";
        }
    }

    @Override
    public String toString() {
        return status;
    }
}
