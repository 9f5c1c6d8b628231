/*
 * Queries MediaStore for images, and optionally mp4 videos, and groups each item into a
 * PhotoFolder keyed by the absolute path of its parent directory. Every item is also added to the
 * folder under the "相机胶卷" key, so that folder holds all results. loadPhotoFolders fills the map
 * with images, then, when asked, passes the same map to addVideoFolders, which appends videos and
 * re-sorts each list by the Photo data value, largest first. The static hashFileNames flag is read
 * once from FileUtil2.useMediaUri() when the class loads and decides whether each Photo holds a
 * file path or a content URI.
 */
package app.emoji;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger;
import app.util2.FileUtil2;

/**
 * 检索相册
 */
public class MediaScanner {

    /**
     * 为 true 时以 MediaStore 的 uri 代替文件路径
     */
    private static boolean hashFileNames = FileUtil2.useMediaUri();

    /**
     * Images keep the query's descending date order because rows are appended in cursor order. The
     * "相机胶卷" folder is created first so each later row can add to it without a null check.
     */
    public static Map<String, PhotoFolder> loadPhotoFolders(Context context, boolean hasVideo) {
        Map<String, PhotoFolder> map = new HashMap<>();
        PhotoFolder photoFolderAll = new PhotoFolder();
        photoFolderAll.setName("相机胶卷");
        photoFolderAll.setDirPath("相机胶卷");
        photoFolderAll.setPhotoList(new ArrayList<>());
        map.put("相机胶卷", photoFolderAll);

        String[] fileProjection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
        };

        // Only rows whose SIZE column is above zero are returned; the stricter 2048-byte check on
        // the file itself comes later.
        String selection = MediaStore.Images.Media.SIZE + ">0 ";
        // Above SDK 28 the sort column is DATE_MODIFIED, otherwise DATE_TAKEN, in both cases
        // newest first through the appended DESC.
        String order = Build.VERSION.SDK_INT > 28 ? MediaStore.Images.Media.DATE_MODIFIED : MediaStore.Images.Media.DATE_TAKEN;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                fileProjection, selection, null, order + " DESC");
        if (cursor != null) {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a projected column is absent.
            int fBuckDisColum = cursor
                    .getColumnIndexOrThrow(fileProjection[1]);
            // fDataColum reads projection slot 3, DATE_MODIFIED; that timestamp is what setData
            // stores and what addVideoFolders later sorts on.
            int fDataColum = cursor
                    .getColumnIndexOrThrow(fileProjection[3]);
            int fSizeColum = cursor
                    .getColumnIndexOrThrow(fileProjection[5]);
            int fIdColum = cursor.getColumnIndexOrThrow(fileProjection[0]);
            int fPathColum = cursor
                    .getColumnIndexOrThrow(fileProjection[2]);
            int fmineType = cursor
                    .getColumnIndexOrThrow(fileProjection[7]);
            int widthIndex = cursor.getColumnIndexOrThrow(fileProjection[8]);
            int heightIndex = cursor.getColumnIndexOrThrow(fileProjection[9]);
            while (cursor.moveToNext()) {
                String fbuckDis = cursor.getString(fBuckDisColum);
                long fdata = cursor.getLong(fDataColum);
                String fpath = cursor.getString(fPathColum);
                long fsize = cursor.getLong(fSizeColum);
                long id = cursor.getLong(fIdColum);
                String mineType = cursor.getString(fmineType);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                // A row is skipped when its path is null, its file on disk is under 2048 bytes, or
                // its path is empty.
                if (fpath == null)
                    continue;
                // File.length() returns 0 for a missing or unreadable file, so such rows are
                // dropped too; a 1500-byte file is skipped and a 4096-byte one kept.
                if (new File(fpath).length() < 2048L) {
                    continue;
                }
                if (fpath.length() < 1)
                    continue;

                // The parent directory becomes the folder key; a path with no parent, such as a
                // bare file name, is skipped.
                File directory = new File(fpath).getParentFile();
                if (directory == null)
                    continue;

                String dirPath = directory.getAbsolutePath();

                // The URI swap comes after dirPath is taken, so grouping still uses the real
                // directory while the Photo holds the images content URI with the row id appended.
                if (hashFileNames) {
                    fpath = imageUri("" + id);
                }
                // Both branches build the same image Photo: the first appends it to an existing
                // folder, the second creates a folder named from BUCKET_DISPLAY_NAME and registers
                // it. Either way the same Photo object also goes into the all-items folder.
                if (map.containsKey(dirPath)) {
                    Photo photo = new Photo(fpath);
                    photo.setType(MediaType.IMAGE);
                    photo.setData(fdata);
                    photo.setSize(fsize);
                    photo.setMineType(mineType);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    map.get(dirPath).getPhotoList().add(photo);
                    map.get("相机胶卷").getPhotoList().add(photo);
                } else {
                    PhotoFolder folder = new PhotoFolder();
                    List<Photo> list = new ArrayList<>();
                    Photo p = new Photo(fpath);
                    p.setMineType(mineType);
                    p.setType(MediaType.IMAGE);
                    p.setData(fdata);
                    p.setSize(fsize);
                    p.setWidth(width);
                    p.setHeight(height);
                    list.add(p);
                    folder.setPhotoList(list);
                    folder.setDirPath(dirPath);
                    folder.setName(fbuckDis);
                    map.put(dirPath, folder);
                    map.get("相机胶卷").getPhotoList().add(p);
                }
            }
        }
        // The image cursor is closed before the video pass opens its own query.
        if (cursor != null)
            cursor.close();
        // With hasVideo false the map holds images only and no re-sort happens.
        if (!hasVideo)
            return map;
        else {
            return addVideoFolders(context, map);
        }
    }

    /**
     * Decodes only the bounds, no pixels, and returns {width, height}; BitmapFactory sets both to
     * -1 when the file cannot be decoded.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        return new int[]{option.outWidth, option.outHeight};
    }

    /**
     * Appends the row id as a path segment to the external images URI, so id 42 gives that URI
     * followed by /42.
     */
    private static String imageUri(String id) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(id)).build().toString();
    }

    /**
     * Same as imageUri, but under the external video URI.
     */
    private static String videoUri(String id) {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(id)).build().toString();
    }

    /**
     * Adds videos to the given map in place and returns that same map.
     */
    private static Map<String, PhotoFolder> addVideoFolders(Context context,
                                                            Map<String, PhotoFolder> map) {
        // Matches rows with a positive _size and a MIME type of exactly video/mp4, so other video
        // formats never appear.
        String selection = "_size>0  and mime_type=?";
        String[] para = {"video/mp4"};
        // A null projection fetches every column; the DISPLAY_NAME order only sets the scan order,
        // because the lists are re-sorted by date after the loop.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                selection, para, MediaStore.Video.Media.DISPLAY_NAME);
        // When moveToFirst returns false there are no rows, so nothing is added and no list is
        // sorted.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                VideoEntity v = new VideoEntity();
                {
                    int id = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String data = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long date = cursor
                            .getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

                    int duration = cursor
                            .getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // Rows under 2048 bytes are dropped; the stored size is then narrowed to int.
                    long size = cursor
                            .getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    // A continue inside this do-while jumps to the moveToNext condition, so the
                    // row is skipped without ending the loop.
                    if (size < 2048)
                        continue;
                    int length = (int) size;
                    String buckName = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    // The File is built from the real DATA path before data may be replaced by a
                    // URI, so the directory lookup below still uses the location on disk.
                    File file = new File(data);
                    if (hashFileNames) {
                        data = videoUri("" + id);
                    }
                    v.ID = id;
                    v.title = title;
                    v.filePath = data;
                    v.duration = duration;
                    v.size = length;
                    v.date = date;
                    v.buckName = buckName;

                    if (!TextUtils.isEmpty(buckName) && buckName.contains("SenseMeEffects")) {
                        Logger.d("path : " + date + " duration : " + duration);
                    }
                    if (data.contains("20190422")) {
                        Logger.d("date : " + date + " duration : " + duration);
                    }

                    File directory = file.getParentFile();
                    if (directory == null)
                        continue;

                    String dirPath = directory.getAbsolutePath();

                    // Mirrors the image branch: a folder that already exists, possibly one made
                    // for images in the same directory, gets the video appended; otherwise a new
                    // folder named by the bucket is made.
                    if (map.containsKey(dirPath)) {
                        Photo p = new Photo(data);
                        p.setType(MediaType.VIDEO);
                        // Videos store DATE_ADDED as data while images store DATE_MODIFIED, and
                        // the sort below compares these values directly.
                        p.setData(date);
                        p.setVideoEntity(v);
                        map.get(dirPath).getPhotoList().add(p);
                        map.get("相机胶卷").getPhotoList().add(p);
                    } else {
                        PhotoFolder folder = new PhotoFolder();
                        List<Photo> list = new ArrayList<>();
                        Photo p = new Photo(data);
                        p.setType(MediaType.VIDEO);
                        p.setVideoEntity(v);
                        p.setData(date);
                        list.add(p);
                        folder.setPhotoList(list);
                        folder.setDirPath(dirPath);
                        folder.setName(v.buckName);
                        map.put(dirPath, folder);
                        map.get("相机胶卷").getPhotoList().add(p);
                    }
                }
            } while (cursor.moveToNext());

            // Runs only after at least one video row was read; every folder, the all-items one
            // included, is ordered by data, largest first, so images and videos interleave by
            // time: values 300, 100, 200 become 300, 200, 100.
            try {
                // Above SDK 25 List.sort with a reversed comparingLong is used; lower levels use
                // Collections.sort with DateDescComparator, which gives the same order.
                if (Build.VERSION.SDK_INT > 25) {
                    for (String key : map.keySet()) {
                        List<Photo> photoList = map.get(key).getPhotoList();
                        photoList.sort(Comparator.comparingLong((Photo p) -> p.data).reversed());
                    }
                } else {
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        List<Photo> photoList = map.get(key).getPhotoList();
                        Collections.sort(photoList, new DateDescComparator());
                    }
                }
            } catch (Exception uu) {
            }
        }

        // The cursor is closed whether or not it had rows.
        if (cursor != null)
            cursor.close();
        return map;
    }

    /**
     * Matches case-insensitively anywhere in the MIME type, so image/GIF counts; a null MIME type
     * gives false.
     */
    public static boolean isGif(Photo photo) {
        if (photo.getMineType() == null) return false;
        return (photo.getMineType().toLowerCase().contains("gif"));
    }

    /**
     * Same substring test for heic, so image/heic and image/HEIC are both true.
     */
    public static boolean isHeic(Photo photo) {
        if (photo.getMineType() == null) return false;
        return (photo.getMineType().toLowerCase().contains("heic"));
    }

    /**
     * addVideoFolders uses this comparator at SDK 25 and below.
     */
    public static class DateDescComparator implements Comparator<Photo> {

        /**
         * Larger data first; ties return 0.
         */
        @Override
        public int compare(Photo lhs, Photo rhs) {
            if (lhs.data > rhs.data) {
                return -1;
            } else if (lhs.data == rhs.data) {
                return 0;
            } else {
                return 1;
            }

        }
    }
}
