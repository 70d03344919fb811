/*
 * Runs a small HTTP/1.1 server on a bound socket. bind starts acceptLoop on the connections pool;
 * each accepted socket goes to serveConnection on its own pooled thread. That method parses the
 * request line, headers and a Content-Length body into a ParsedRequest and passes it to handler,
 * then writes the response. The connection stays open for more requests until the client closes it
 * or asks for close. close sets the shared closed flag, then closes the server socket and every
 * tracked socket, so blocked accepts and reads fail and both loops end.
 */
package internal.sdk.core.server;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.engine.core.server.BaseServer;
import app.engine.core.server.HttpResponse;
import app.server.ParsedRequest;
import okhttp3.Headers;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * The local HTTP/1.1 server that VirtuosoClientHTTPService binds for playback: it accepts
 * connections on one address and port, reads each request (keep-alive), hands it to the handler
 * (the LocalProxyServer) and writes the handler's response.
 */
public class CoroutineTask implements Closeable {
    /** The request handler; set before bind. */
    public BaseServer handler;
    /** The bound port, 0 until bind succeeds. */
    public int port;
    public InetAddress address;
    public ServerSocket serverSocket;
    /**
     * A concurrent set, because worker threads add and remove sockets while close iterates over
     * them.
     */
    public final Set<Socket> openSockets = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
    /**
     * Numbers requests across all connections, starting at 1.
     */
    public final AtomicInteger requestCount = new AtomicInteger();
    /** Runs the connections. */
    public final ExecutorService connections = Executors.newCachedThreadPool();
    /** Runs the handler's background work. */
    public final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * Volatile so the accept and connection threads see close without extra locking.
     */
    public volatile boolean closed;

    /**
     * Binds the address and port (0: the system picks one) and starts accepting. A port that
     * cannot be bound throws, so the caller can retry with another.
     */
    public void bind(InetAddress inetAddress, int requestedPort) throws IOException {
        ServerSocket socket = new ServerSocket();
        // Address reuse is needed only for a fixed port, so a port just released can be bound
        // again; with port 0 the system picks a free one. It must be set before bind.
        socket.setReuseAddress(requestedPort != 0);
        try {
            // The second argument lets up to 50 connections wait in the queue before accept takes
            // them.
            socket.bind(new InetSocketAddress(inetAddress, requestedPort), 50);
        } catch (IOException e) {
            // Closes the unbound socket before rethrowing, so a failed attempt leaks nothing.
            socket.close();
            throw e;
        }
        serverSocket = socket;
        address = inetAddress;
        // Reads back the real port, which differs from the request when 0 was asked for.
        port = socket.getLocalPort();
        // Accepting runs on a pooled thread so bind returns at once; shutdownNow in close stops
        // this thread too.
        connections.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("VirtuosoProxy " + port);
                acceptLoop();
            }
        });
    }

    public final void acceptLoop() {
        while (!closed) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (SocketException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Done accepting connections: " + e.getMessage());
                }
                return;
            } catch (IOException e) {
                CnCLogger.Log.w("Proxy accept failed", e);
                return;
            }
            // Tracked before the task is queued, so close can reach the socket even before it is
            // served.
            openSockets.add(socket);
            try {
                connections.execute(new Runnable() {
                    @Override
                    public void run() {
                        serveConnection(socket);
                    }
                });
            } catch (RuntimeException e) {
                closeQuietly(socket);
                openSockets.remove(socket);
            }
        }
    }

    /** Reads requests from the connection until the client closes it or a response fails. */
    public final void serveConnection(Socket socket) {
        try {
            BufferedSource in = Okio.buffer(Okio.source(socket));
            BufferedSink out = Okio.buffer(Okio.sink(socket));
            while (!closed) {
                // Null means the client ended the stream.
                String requestLine = in.readUtf8Line();
                if (requestLine == null) {
                    break;
                }
                // Blank lines between keep-alive requests are skipped.
                if (requestLine.isEmpty()) {
                    continue;
                }
                Headers.Builder headers = new Headers.Builder();
                String line;
                // Headers run to the first blank line; a line whose colon is missing or comes
                // first is dropped.
                while ((line = in.readUtf8Line()) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
                Headers h = headers.build();
                Buffer body = new Buffer();
                // The body is read before the request line is checked, so the stream stays aligned
                // on the next request.
                String lengthHeader = h.get("Content-Length");
                if (lengthHeader != null) {
                    try {
                        long length = Long.parseLong(lengthHeader.trim());
                        if (length > 0) {
                            // readFully throws EOFException when the client sends fewer bytes than
                            // the header gives, which ends the connection in the IOException
                            // handler.
                            in.readFully(body, length);
                        }
                    } catch (NumberFormatException ignored) {
                        // no body
                    }
                }
                // A valid line has method, target and version: "GET /a HTTP/1.1" splits into three
                // parts; fewer gets a 400 and the connection is closed.
                if (requestLine.split(" ").length < 3) {
                    HttpResponse bad = new HttpResponse().setStatusCode(400);
                    bad.addHeader("Connection", "close");
                    bad.writeTo(out);
                    break;
                }
                ParsedRequest request = new ParsedRequest(requestLine, h, Collections.<Integer>emptyList(),
                        System.nanoTime(), body, requestCount.incrementAndGet(), socket);
                HttpResponse response;
                try {
                    // A missing handler, a thrown exception or a null response all end up as a 500
                    // below.
                    response = handler == null ? null : handler.serve(request, background);
                } catch (Exception e) {
                    CnCLogger.Log.w("Proxy request failed: " + requestLine, e);
                    response = null;
                }
                if (response == null) {
                    response = new HttpResponse().setStatusCode(500);
                }
                // Only an explicit close from the client ends the loop; otherwise the connection
                // waits for the next request.
                boolean close = "close".equalsIgnoreCase(h.get("Connection"));
                if (close) {
                    response.setHeader("Connection", "close");
                }
                response.writeTo(out);
                if (close) {
                    break;
                }
            }
        } catch (IOException e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Proxy connection ended: " + e.getMessage());
            }
        } finally {
            // Runs on every exit path, so finished connections never stay in openSockets.
            closeQuietly(socket);
            openSockets.remove(socket);
        }
    }

    @Override
    public void close() throws IOException {
        // Set first so both loops stop instead of taking new work while sockets are being closed.
        closed = true;
        if (serverSocket != null) {
            serverSocket.close();
        }
        // Closing a socket makes its blocked read throw, which ends that serveConnection.
        for (Socket s : openSockets) {
            closeQuietly(s);
        }
        openSockets.clear();
        // shutdownNow interrupts the connection threads, while background only stops taking new
        // tasks and lets queued handler work finish.
        connections.shutdownNow();
        background.shutdown();
    }

    public static void closeQuietly(Closeable c) {
        // Close errors are ignored, because the connection is being given up in any case.
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    public static void closeQuietly(Socket s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
