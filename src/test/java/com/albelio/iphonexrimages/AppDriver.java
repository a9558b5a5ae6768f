/*
 * Builds MainActivity through Robolectric, taps grid tiles to capture the intents they start, and
 * polls the main looper until a condition holds. startServer and stopServer go in pairs around
 * each test that uses them, since the port is fixed and a second bind would fail. Every request,
 * whatever its path, gets the same generated JPEG.
 */
package com.albelio.iphonexrimages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albelio.iphonexrimages.activity.FullScreenActivity;
import com.albelio.iphonexrimages.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, from the launcher activity, and serves the wallpapers on
 * localhost port 8765 (txt_image_url) for tests that need them.
 */
public class AppDriver {
    /**
     * A plain 40 by 60 image, encoded once when the class loads. Tests compare file lengths with
     * JPEG.length to know that a saved file came from this server.
     */
    public static final byte[] JPEG = makeJpeg();
    private static HttpServer server;

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the tile at position of the grid shown and returns the intent it starts. */
    public static Intent tapTile(MainActivity main, int gridId, int position) {
        RecyclerView grid = main.findViewById(gridId);
        // Scrolling only requests the move. Idling the main looper lets the RecyclerView lay the
        // row out, and without it findViewByPosition can return null.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        grid.getLayoutManager().findViewByPosition(position).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap's intent is read
        // once.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the tile and starts the activity it asks for. */
    public static FullScreenActivity openTile(MainActivity main, int gridId, int position) {
        Intent intent = tapTile(main, gridId, position);
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about five seconds, and stops as soon as done
        // returns true. The assert after the loop fails the test if it never did.
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            // The length is given up front, so the client gets a Content-Length equal to
            // JPEG.length.
            exchange.sendResponseHeaders(200, JPEG.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(JPEG);
            }
        });
        server.start();
    }

    public static void stopServer() {
        // A delay of 0 closes the server at once, so a test can stop it partway through to make
        // fetches fail.
        server.stop(0);
    }

    private static byte[] makeJpeg() {
        try {
            BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
