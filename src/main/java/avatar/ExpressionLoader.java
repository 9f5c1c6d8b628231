package avatar;

import android.os.Handler;
import android.os.Looper;

import app.context.AppHolder;
import app.util2.GsonUtils2;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerSection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter catalogue of the camera and the editor. A load reads the catalogue (tabs, each with
 * its filters) on a worker thread and reports on the main thread; the flat list of filters is in
 * {@link #filters}, and the shared tab data is kept in the static fields for the filter panels:
 * the tab names (filterTypes, or typeNames as the server names them), where each tab starts in the
 * flat list (filterTypeIndex), the sticker sections of the extended panel and the default filter.
 */
public class ExpressionLoader {
    /** The catalogue shipped in the assets: {"types":[{"name":..., "filters":[FilterParams...]}]}. */
    static final String CATALOGUE_ASSET = "filter/filter_catalogue.json";

    public static String[] filterTypes = new String[0];
    public static Integer[] filterTypeIndex = new Integer[0];
    public static String[] typeNames;
    public static StickerSection[] stickerSections = new StickerSection[0];
    public static FilterParams defaultFilter;

    /** The filters of the last load, tab after tab. */
    public List<FilterParams> filters = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static class Catalogue {
        List<Tab> types;
    }

    static class Tab {
        String name;
        List<FilterParams> filters;
    }

    /** Loads the whole catalogue. */
    public void load(CallBackObject callback) {
        new Thread(() -> {
            Catalogue catalogue = readCatalogue();
            MAIN.post(() -> deliver(catalogue, callback));
        }, "filter-catalogue").start();
    }

    /** The filters offered for pictures. */
    public void loadImageFilters(CallBackObject callback) {
        load(callback);
    }

    /** The filters offered for videos. */
    public void loadVideoFilters(CallBackObject callback) {
        load(callback);
    }

    /** The catalogue shipped with the app. */
    public void loadLocalFilters(CallBackObject callback) {
        load(callback);
    }

    /** The catalogue as last downloaded; the shipped one stands in for it. */
    public void loadRemoteFilters(CallBackObject callback) {
        load(callback);
    }

    private void deliver(Catalogue catalogue, CallBackObject callback) {
        if (catalogue == null || catalogue.types == null) {
            if (callback != null) {
                callback.callFailure("no filter catalogue");
            }
            return;
        }
        List<FilterParams> all = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        for (Tab tab : catalogue.types) {
            if (tab == null || tab.filters == null) {
                continue;
            }
            names.add(tab.name);
            starts.add(all.size());
            all.addAll(tab.filters);
        }
        filters = all;
        filterTypes = names.toArray(new String[0]);
        filterTypeIndex = starts.toArray(new Integer[0]);
        if (defaultFilter == null && !all.isEmpty()) {
            defaultFilter = all.get(0);
        }
        if (callback != null) {
            callback.callSuc(all);
        }
    }

    private static Catalogue readCatalogue() {
        try (InputStream in = AppHolder.getContext().getAssets().open(CATALOGUE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return GsonUtils2.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), Catalogue.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The tab of a position in the flat filter list: the last tab that starts at or before it
     * (0 when no tab is known).
     */
    public static int toSelectionIndex(int position) {
        int selection = 0;
        for (int i = 0; i < filterTypeIndex.length; i++) {
            Integer start = filterTypeIndex[i];
            if (start != null && start <= position) {
                selection = i;
            }
        }
        return selection;
    }
}
