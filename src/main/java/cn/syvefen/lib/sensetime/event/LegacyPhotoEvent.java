package cn.syvefen.lib.sensetime.event;

/**
 * The older form of the "picture taken" event, posted by the preview page for callers that still
 * wait for it: the media type ("photo"), the file, whether it is a video, the request it answers
 * and whether the camera was opened from a vote.
 */
public class LegacyPhotoEvent {
    public String type;
    public String path;
    public boolean isVideo;
    public int requestCode;
    public boolean fromVote;

    public LegacyPhotoEvent(String type, String path, boolean isVideo, int requestCode, boolean fromVote) {
        this.type = type;
        this.path = path;
        this.isVideo = isVideo;
        this.requestCode = requestCode;
        this.fromVote = fromVote;
    }
}
