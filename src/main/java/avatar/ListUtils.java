package avatar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.context.AppHolder;
import cn.syvefen.lib.sensetime.bean.StickerParams;

/**
 * Where camera sticker resources live on disk: each URL is saved in the sticker directory under
 * its file name (the text after the last '/').
 */
public class ListUtils {

    public static String getStickerDir() {
        return AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "soul/camera/stickerbundle/";
    }

    public static List<String> toLocalPaths(List<String> urls) {
        if (urls == null) return Collections.emptyList();
        List<String> paths = new ArrayList<>();
        for (String url : urls) {
            paths.add(getStickerDir() + url.substring(url.lastIndexOf('/') + 1));
        }
        return paths;
    }

    /** Local paths of the sticker's main resources. */
    public static List<String> getStickerPaths(StickerParams params) {
        return toLocalPaths(params.mainResourceUrlList);
    }

    /** The sticker bundles whose AI model needs are read (its main resources). */
    public static List<String> getModelList(StickerParams params) {
        return getStickerPaths(params);
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int countNotDownloaded(List<String> urls) {
        int count = 0;
        for (String path : toLocalPaths(urls)) {
            if (!new File(path).exists()) count++;
        }
        return count;
    }
}
