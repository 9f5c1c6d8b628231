package cn.syvefen.android.svideoedit;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Tells videos from other media by their MIME type (a content Uri's type, or a file's extension).
 */
public class VideoMisc {

    public boolean isVideoUri(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return type != null ? type.startsWith("video/") : isVideoFile(uri.getPath());
    }

    public boolean isVideoFile(String path) {
        if (path == null) return false;
        String ext = MimeTypeMap.getFileExtensionFromUrl(path.replace(' ', '_'));
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null && type.startsWith("video/");
    }
}
