/*
 * Runs the Downloader against a local HTTP server and checks what ends up in a temporary folder.
 * setUp binds a server on a free loopback port with a 200 route serving BODY and a 404 route, then
 * points DownloadManager2 at the test application. Each test goes through the download helper,
 * which builds a DownloadOption, starts the request with a listener that records either the saved
 * File or an "errorCode:msg" string, and pumps the main looper until one arrives. The tests cover
 * a plain fetch, an md5 mismatch, resuming over a partial file, and an error page.
 */
package cn.quarolor.android.lib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.download.AbstractDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I09: a file is fetched from a (local) server into the chosen folder; a wrong md5 fails it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloaderTest {
    /**
     * The bytes every /pack.zip response carries; successful downloads are compared against them
     * byte for byte.
     */
    private static final byte[] BODY = "sticker-pack-bytes".getBytes();
    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system pick a free port, which is read back through server.getAddress()
        // when building URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.zip", exchange -> {
            // The declared length equals the body length, so the client receives a fixed-length
            // body.
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        // The 404 route still sends a body, so a client that ignored the status code would save
        // "not found" as the file.
        server.createContext("/gone.zip", exchange -> {
            byte[] page = "not found".getBytes();
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        // Each test gets a new folder, so a file left by one test cannot satisfy another test's
        // existence checks.
        dir = Files.createTempDirectory("dl").toFile();
        // The application is handed to DownloadManager2 in setUp, before any test starts a
        // download.
        DownloadManager2.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges; setUp creates a new
        // one for the next test.
        server.stop(0);
    }

    /**
     * Shorthand for a fresh, non-resumed fetch of /pack.zip under the given file name.
     */
    private AtomicReference<Object> download(String name, String md5) throws Exception {
        return download("/pack.zip", name, md5, false);
    }

    /**
     * Returns the holder rather than its value; a null value after the wait means neither listener
     * callback fired.
     */
    private AtomicReference<Object> download(String path, String name, String md5, boolean resume) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        DownloadOption option = DownloadOption.Companion.create();
        option.saveDir(dir.getPath());
        option.setFileName(name);
        option.setMd5(md5);
        // Resume turns on breakpoint continuation and turns off the same-local-file check, the
        // setting the partial-file test depends on.
        if (resume) {
            option.setBreakpoint(true);
            option.setCheckLocalSameFile(false);
        }
        Downloader.Companion.getInstance()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .config(option)
                .listener(new AbstractDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        outcome.set(file);
                    }

                    @Override
                    public void onDownloadFailed(int errorCode, String msg) {
                        // Failures are flattened to one string, for example "0:request failed", so
                        // each test compares a single value.
                        outcome.set(errorCode + ":" + msg);
                    }
                }).build().start();
        // Up to 500 rounds of idling the main looper and sleeping 20 ms gives about 10 seconds.
        // Callbacks posted to the main thread only run while it is idled, and the loop stops as
        // soon as an outcome is set.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome;
    }

    @Test
    public void fileArrivesWithServerBytes() throws Exception {
        Object outcome = download("pack.zip", "").get();
        assertNotNull(outcome);
        // Success must report exactly dir/pack.zip, the saveDir plus setFileName pair given in the
        // option.
        assertEquals(new File(dir, "pack.zip"), outcome);
        assertArrayEquals(BODY, Files.readAllBytes(((File) outcome).toPath()));
    }

    @Test
    public void wrongMd5FailsAndLeavesNoFile() throws Exception {
        // The md5 passed cannot match BODY, so the failure is code 1 with the md5 message, and the
        // assertion that follows checks that no file is left behind.
        assertEquals("1:file md5 is not equals", download("bad.zip", "00000000000000000000000000000000").get());
        assertFalse(new File(dir, "bad.zip").exists());
    }

    @Test
    public void resumeFromServerWithoutRangesKeepsOnlyServerBytes() throws Exception {
        // The folder is seeded with "sticker", a prefix of BODY, as if an earlier download had
        // stopped partway.
        Files.write(new File(dir, "part.zip").toPath(), "sticker".getBytes());
        Object outcome = download("/pack.zip", "part.zip", "", true).get();
        assertEquals(new File(dir, "part.zip"), outcome);
        // The server ignores Range and always sends the whole body, so the result must equal BODY
        // exactly, not the old prefix followed by the full body.
        assertArrayEquals(BODY, Files.readAllBytes(((File) outcome).toPath()));
    }

    @Test
    public void errorPageIsNotSavedAsTheFile() throws Exception {
        // A 404 reports code 0 with "request failed", and the error page must not appear as
        // gone.zip.
        assertEquals("0:request failed", download("/gone.zip", "gone.zip", "", false).get());
        assertFalse(new File(dir, "gone.zip").exists());
    }
}
