/*
 * Tests where ImageFetcher gets a bitmap and what it does on failure, using a local HTTP server
 * that counts every request it handles. Before each test a fresh server starts on a free loopback
 * port and serves one 3×3 PNG, or a 500 for /err, so the hits count shows whether the network was
 * used. A bit mask of METHOD_ flags picks which sources may be tried, and fetch passes the app
 * cache directory as the disk cache. One test drives the search screen to see a row icon loaded by
 * queued tasks and then reused from memory; another uses a raw socket to watch the connection
 * after an error reply.
 */
package com.ixnelio.android.db.caching.imageloader;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.allerio.android.R;
import com.allerio.android.TestRows;
import com.allerio.android.activities.SearchResultsActivityTest;
import com.allerio.android.fragments.entity.SearchResultsListFragment;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ImageFetcherTest {
    private HttpServer server;
    /**
     * The hits count lets a test show that an image came from an asset, disk or memory and not
     * from the network.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final ImageFetcher fetcher = new ImageFetcher();

    /**
     * Makes a blank square PNG of the given side, so tests can tell sources apart by width: 3 from
     * the server, 4 from disk and 5 from an asset.
     */
    private static byte[] png(int size) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Bitmap fetch(String url, int mask) {
        // The disk cache directory is where the fetcher finds a copy named by Util.getHash of the
        // URL, as the disk case below relies on.
        return fetcher.fetchBitmap(url, mask, false, app().getCacheDir().getPath(), 0);
    }

    @Before
    public void serve() throws Exception {
        final byte[] png = png(3);
        // Port 0 lets the system choose a free port, which url() reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            final boolean ok = !ex.getRequestURI().getPath().equals("/err");
            // A length of -1 sends the 500 with no body; a success declares the exact PNG length.
            ex.sendResponseHeaders(ok ? 200 : 500, ok ? png.length : -1);
            if (ok) {
                ex.getResponseBody().write(png);
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void appRowShowsIconFromServerThenFromMemory() {
        sql("INSERT INTO apprefs (id, name, namespace, iconUrl) VALUES (1, 'Expo', 1001, ?)", url("/icon.png"));
        // Tasks are held while the search screen builds, so the icon's view can be found first and
        // its load run afterwards with runTasks.
        final PausedExecutorService tasks = TestRows.pauseTasks();
        final Activity a = SearchResultsActivityTest.search("expo",
                SearchResultsListFragment.SEARCH_TARGET_EXTRA, SearchResultsListFragment.TARGET_APPS);
        final ListView list = a.findViewById(android.R.id.list);
        final ImageView icon = list.getChildAt(1).findViewById(R.id.photo);
        TestRows.runTasks(tasks);
        final Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());

        // Once the server is stopped, a new view for the same row must show the very same Bitmap
        // object with no new request, which rules out both network and disk.
        server.stop(0);
        final int before = hits.get();
        final ImageView again = list.getAdapter().getView(1, null, list).findViewById(R.id.photo);
        assertSame(shown, ((BitmapDrawable) again.getDrawable()).getBitmap());
        assertEquals(before, hits.get());
    }

    @Test
    public void assetAndDiskComeBeforeNetwork() throws Exception {
        final String url = url("/asset.png");
        // The asset comes from a zip added to the app's AssetManager, so none is committed.
        final File apk = new File(app().getCacheDir(), "assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry is named by the URL's hash under image_cache, the path the fetcher is
            // expected to check for a bundled copy.
            zip.putNextEntry(new ZipEntry("assets/image_cache/" + Util.getHash(url)));
            zip.write(png(5));
        }
        // addAssetPath is not public Android API, so it is reached by reflection to mount the zip
        // on the app's AssetManager.
        app().getAssets().getClass().getMethod("addAssetPath", String.class).invoke(app().getAssets(), apk.getPath());
        assertEquals(5, fetch(url, ImageFetcher.METHOD_ANY).getWidth());
        final String disk = url("/disk.png");
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "" + Util.getHash(disk)))) {
            out.write(png(4));
        }
        assertEquals(4, fetch(disk, ImageFetcher.METHOD_ANY).getWidth());
        // Zero hits proves that both the asset and the disk copy were used before any network
        // request.
        assertEquals(0, hits.get());
    }

    @Test
    public void noNetworkInMaskOrServerErrorGivesNull() {
        // Clearing METHOD_NETWORK leaves only local sources; nothing is cached for this URL, so
        // the result is null and no request is sent.
        assertNull(fetch(url("/a.png"), ImageFetcher.METHOD_ANY & ~ImageFetcher.METHOD_NETWORK));
        assertEquals(0, hits.get());
        // A 500 reply counts as one request and still yields null, not an exception.
        assertNull(fetch(url("/err"), ImageFetcher.METHOD_ANY));
        assertEquals(1, hits.get());
        assertNull(fetch("ftp://127.0.0.1/a.png", ImageFetcher.METHOD_ANY));
    }

    @Test
    public void serverErrorClosesTheConnection() throws Exception {
        // A bare ServerSocket takes the place of HttpServer so the test can see what the client
        // does with the socket after the reply.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Future<Integer> readAfterReply = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket s = listener.accept()) {
                    final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Header lines are read up to the blank line that ends the request head, and
                    // only then is the reply written.
                    while (!in.readLine().isEmpty()) {
                        // the request's head
                    }
                    s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 2\r\n\r\nno".getBytes());
                    // If read returns -1 within three seconds, the client closed its end; a
                    // timeout makes the future fail instead.
                    s.setSoTimeout(3000);
                    return in.read();
                }
            });
            assertNull(fetch("http://127.0.0.1:" + listener.getLocalPort() + "/e.png", ImageFetcher.METHOD_NETWORK));
            assertEquals(-1, (int) readAfterReply.get());
        }
    }
}
