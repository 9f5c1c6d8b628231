/*
 * Offers a static method for each DownloadManager.Listener event, taking the listener plus the
 * values that event carries. Every body is empty: the listener is never called and the arguments
 * are ignored, so each call returns at once with no effect.
 */
package download2;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * DownloadManager.Listener 回调的空实现。
 */
public final class DownloadListenerNotifier {

	public static void notifyInitialized(DownloadManager.Listener downloadManagerListener,
										 DownloadManager downloadManager) {
	}

	public static void notifyIdle(DownloadManager.Listener downloadManagerListener,
								  DownloadManager downloadManager) {
	}

	public static void notifyDownloadChanged(DownloadManager.Listener downloadManagerListener,
                                             DownloadManager downloadManager,
                                             Download download) {
	}

	public static void notifyDownloadRemoved(DownloadManager.Listener downloadManagerListener,
                                             DownloadManager downloadManager,
                                             Download download) {
	}

	public static void notifyRequirementsStateChanged(
			DownloadManager.Listener downloadManagerListener,
			DownloadManager downloadManager,
			Requirements requirements,
			int notMetRequirements) {
	}
}
