/*
 * Lets tests serve fixed bytes from a loopback HTTP server and wait on background work while
 * pumping the Robolectric main looper.
 */
package com.bravetro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** Test helpers: a local HTTP server and waiting for background tasks. */
final class TestHelpers {
    static HttpServer serve(String path, byte[] body) throws Exception {
        // Port 0 lets the OS pick a free port, which url() reads back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            // The declared length equals the body length, so clients read exactly these bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 polls 25 ms apart, about 5 s in all; on timeout it returns without failing and
        // leaves the asserts to catch it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs work posted by the last background step even when the condition held
        // from the start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
