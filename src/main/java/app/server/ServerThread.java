/*
 * Runs a mock server's accept loop as a named task, then tears the server down. Each accepted
 * socket is either disconnected at once when the dispatcher's socket policy is
 * DISCONNECT_AT_START, or recorded in openSockets and handed to a ConnectionHandler on the
 * executor. The loop ends when accept throws SocketException, as when the server socket is closed.
 * Any other Throwable is logged as a warning. Cleanup then closes every tracked socket and HTTP/2
 * connection, queues SHUTDOWN for the dispatcher and shuts down the executor.
 */
package app.server;

import com.briridor.virtuososdk.proxy.SocketPolicy;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.Socket;
import java.net.SocketException;
import java.util.Iterator;

import app.clock.NamedTask;
import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Connection;

public class ServerThread extends NamedTask {


        public ServerThread(MockServer server, String name, Object... controlData) {
            super(name, controlData);
            this.server = server;
        }

        /**
         * Supplies the server socket, socket and connection sets, dispatcher and executor shared
         * with the connection handlers.
         */
        public final MockServer server;

        @Override
        public void execute() {

                try {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Starting to accept connections");
                    }
                    acceptLoop();
                } catch (Throwable e) {
                    CnCLogger.Log.w("Failed unexpectedly", e);
                }

                // Release all sockets and all threads, even if any close fails.
                Util.closeQuietly(server.serverSocket);
                // Closing and removing through the iterator leaves openSockets empty after
                // shutdown.
                for (Iterator<Socket> i = server.openSockets.iterator(); i.hasNext(); ) {
                    Socket socket = i.next();
                    Util.closeQuietly(socket);
                    i.remove();
                }
                for (Iterator<Http2Connection> i = server.http2Connections.iterator(); i.hasNext(); ) {
                    Http2Connection http2Connection = i.next();
                    Util.closeQuietly(http2Connection);
                    i.remove();
                }
                // SHUTDOWN is queued after all connections are closed, so whatever drains the
                // dispatcher queue sees it last.
                server.dispatcher.queue.add(QueueEntry.SHUTDOWN);
                // shutdown accepts no new handlers but lets running ones finish.
                server.executor.shutdown();

        }

        public final void acceptLoop() throws Exception {
            while (true) {
                Socket socket;
                try {
                    socket = server.serverSocket.accept();
                } catch (SocketException e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i(new StringBuilder("Done accepting connections: ").append(e.getMessage()).toString());
                    }
                    return;
                }

                // The policy is read for every accepted socket, so a config change affects later
                // connections.
                if (server.dispatcher.getServerConfig().socketPolicy == SocketPolicy.DISCONNECT_AT_START) {
                    // Sockets dropped here are never added to openSockets, so cleanup does not
                    // track them.
                    MockServer.disconnectAtStart(server, 0, socket);
                    socket.close();
                    continue;
                }

                // Tracked before submission so cleanup can close it even while its handler is
                // still running.
                server.openSockets.add(socket);
                server.executor.execute(new ConnectionHandler(server,
                        "MockWebServer %s", new Object[]{socket.getRemoteSocketAddress()}, socket));
            }
        }

    }
