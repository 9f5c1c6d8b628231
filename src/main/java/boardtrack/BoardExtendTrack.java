package boardtrack;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;

/**
 * Click tracking of the private chat's "more" board entries, named like the board's other
 * entries (ChatDetail_More...).
 */
public class BoardExtendTrack {

    private BoardExtendTrack() {
    }

    public static void trackHelpClick() {
        PlatformTrackRecorder.recordClick("ChatDetail_MoreHelp");
    }

    public static void trackKneadFaceClick() {
        PlatformTrackRecorder.recordClick("ChatDetail_MoreKneadFace");
    }

    public static void trackMusicStoryClick() {
        PlatformTrackRecorder.recordClick("ChatDetail_MoreMusicStory");
    }

    public static void trackMarketClick() {
        PlatformTrackRecorder.recordClick("ChatDetail_MoreMarket");
    }
}
