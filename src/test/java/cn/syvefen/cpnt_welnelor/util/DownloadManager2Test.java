/*
 * Checks that a listener registered with DownloadManager2 can unregister itself from inside its
 * zego success callback. The manager's own listener is called directly, the callback must run
 * exactly once without an exception, and the manager must record zego success.
 */
package cn.syvefen.cpnt_welnelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's voice libraries: a screen that stops listening once a download ends gets the news and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @Test
    public void aScreenThatStopsListeningOnSuccessDoesNotCrash() {
        // A one-element array lets the anonymous listener count calls, since locals it captures
        // must be effectively final.
        int[] heard = {0};
        GlobalDownloadListener screen = new GlobalDownloadListener() {
            @Override public void zegoDownloadSuccess(File file) {
                heard[0]++;
                // Removing itself while the manager is dispatching is the case under test; a
                // dispatch loop that does not tolerate removal would throw here.
                DownloadManager2.INSTANCE.unregisterDownloadListener(this);
            }
            // Every other callback is left empty because only the zego success path is exercised.
            @Override public void volcDownloadStart(long size) { }
            @Override public void volcDownloading(float progress, long downloadSize) { }
            @Override public void volcDownloadSuccess(File file) { }
            @Override public void volcDownloadFailed(int code, String msg) { }
            @Override public void zegoDownloadStart(long size) { }
            @Override public void zegoDownloading(float progress, long downloadSize) { }
            @Override public void zegoDownloadFailed(int code, String msg) { }
            @Override public void agoraDownloadStart(long size) { }
            @Override public void agoraDownloading(float progress, long downloadSize) { }
            @Override public void agoraDownloadSuccess(File file) { }
            @Override public void agoraDownloadFailed(int code, String msg) { }
        };
        DownloadManager2.INSTANCE.registerDownloadListener(screen);

        // Calling the manager's own listener directly raises the success event without a real
        // download.
        DownloadManager2.INSTANCE.getListener().zegoDownloadSuccess(new File("libzego.so"));

        // One call proves the event reached the registered listener exactly once.
        assertEquals(1, heard[0]);
        assertTrue(DownloadManager2.INSTANCE.getZegoSuccess());
    }
}
