package cn.syvefen.android.lib.photopicker.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.emoji.MediaScanner;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

/**
 * The device's pictures and videos for the photo pickers, by folder ("相机胶卷" holds all of them,
 * "视频" the videos), and the checks the pickers make on a picked item. Durations are in ms.
 */
public class PhotoUtils {

    public static final String ALL_FOLDER = "相机胶卷";
    public static final String VIDEO_FOLDER = "视频";

    /** Videos longer than this (ms) count as long videos. */
    private static final int LONG_VIDEO_MS = 30_000;
    /** Pictures taller than this many times their width count as long (large) pictures. */
    private static final float LARGE_PHOTO_RATIO = 3f;

    /** The folders of the pictures (with the videos when getVideo), GIFs left out unless showGif. */
    public static Map<String, PhotoFolder> getAllPhotoFolder(Context context, boolean getVideo, boolean showGif) {
        Map<String, PhotoFolder> map = MediaScanner.loadPhotoFolders(context, getVideo);
        if (!showGif) {
            for (PhotoFolder folder : map.values()) {
                List<Photo> photos = folder.getPhotoList();
                if (photos == null) continue;
                for (Iterator<Photo> it = photos.iterator(); it.hasNext(); ) {
                    if (isGif(it.next())) it.remove();
                }
            }
        }
        return map;
    }

    /** One folder, "视频", with all the videos. */
    public static Map<String, PhotoFolder> getAllVideoFolder(Context context) {
        return videoFolder(getAllVideoFile(context));
    }

    /** All the videos, newest first as the scanner orders them. */
    public static List<Photo> getAllVideoFile(Context context) {
        List<Photo> videos = new ArrayList<>();
        PhotoFolder all = MediaScanner.loadPhotoFolders(context, true).get(ALL_FOLDER);
        if (all == null || all.getPhotoList() == null) return videos;
        for (Photo photo : all.getPhotoList()) {
            if (photo.getType() == MediaType.VIDEO) videos.add(photo);
        }
        return videos;
    }

    /**
     * One folder, "视频", with the videos from minDuration to maxDuration (ms) whose extension is
     * one of extensions and whose size is at most maxSize bytes.
     */
    public static Map<String, PhotoFolder> getRangeVideoFiles(Context context, long minDuration, long maxDuration,
                                                              List<String> extensions, long maxSize) {
        List<Photo> videos = new ArrayList<>();
        for (Photo photo : getAllVideoFile(context)) {
            long duration = photo.getVideoEntity() == null ? 0 : photo.getVideoEntity().duration;
            long size = photo.getVideoEntity() != null && photo.getVideoEntity().size > 0 ? photo.getVideoEntity().size : photo.size;
            if (duration < minDuration || (maxDuration > 0 && duration > maxDuration)) continue;
            if (maxSize > 0 && size > maxSize) continue;
            if (extensions != null && !extensions.isEmpty() && !hasExtension(photo.getPath(), extensions)) continue;
            videos.add(photo);
        }
        return videoFolder(videos);
    }

    private static Map<String, PhotoFolder> videoFolder(List<Photo> videos) {
        PhotoFolder folder = new PhotoFolder();
        folder.setName(VIDEO_FOLDER);
        folder.setDirPath(VIDEO_FOLDER);
        folder.setPhotoList(videos);
        Map<String, PhotoFolder> map = new LinkedHashMap<>();
        map.put(VIDEO_FOLDER, folder);
        return map;
    }

    private static boolean hasExtension(String path, List<String> extensions) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.US);
        for (String ext : extensions) {
            if (lower.endsWith("." + ext.toLowerCase(Locale.US))) return true;
        }
        return false;
    }

    public static boolean isGif(Photo photo) {
        return photo != null && MediaScanner.isGif(photo);
    }

    public static boolean isHeic(Photo photo) {
        return photo != null && MediaScanner.isHeic(photo);
    }

    /** A video longer than 30 seconds. */
    public static boolean isLongVideo(Photo photo) {
        return photo != null && photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null
                && photo.getVideoEntity().duration > LONG_VIDEO_MS;
    }

    /** A long picture: more than three times as tall as it is wide. */
    public static boolean isLargePhoto(Photo photo) {
        return photo != null && photo.getWidth() > 0 && photo.getHeight() > photo.getWidth() * LARGE_PHOTO_RATIO;
    }
}
