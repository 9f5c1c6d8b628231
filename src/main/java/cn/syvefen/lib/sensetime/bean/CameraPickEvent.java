package cn.syvefen.lib.sensetime.bean;

import java.util.ArrayList;
import java.util.List;

/** Media the user picked from the album for the camera pages: the file paths and whether they are videos. */
public class CameraPickEvent {
    public ArrayList<String> paths;
    public boolean isVideo;

    public CameraPickEvent(List<String> paths, boolean isVideo) {
        this.paths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        this.isVideo = isVideo;
    }
}
