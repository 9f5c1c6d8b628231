/*
 * Holds the camera's filter and sticker selection state: a filter list stepped forward and
 * backward by index, a sticker list loaded from a cached JSON preference, and a follow flag. The
 * constructor only starts the sticker load, so selectSticker can run before it finishes; it then
 * returns with the index still 0. Filter stepping wraps at both ends and returns null on an empty
 * list.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import androidx.annotation.GuardedBy;

import avatar.FilterList;
import io.reactivex.schedulers.Schedulers;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

import app.util2.SharedPrefs;

class StickerFilterModel implements IModel {
    private boolean follow;

    /**
     * -1 means nothing is chosen yet, so the first getNextFilter lands on 0.
     */
    private int currentFilterIndex = -1;
    private int currentStickerIndex = 0;

    private ArrayList<FilterParams> filters = new ArrayList<>();

    /**
     * Replaced as a whole on the main thread by setStickers once loading succeeds; until then it
     * is an empty list.
     */
    @GuardedBy("this")
    private ArrayList<StickerParams> stickers = new ArrayList<>();

    /**
     * The value is emitted on an io thread, then the preference is read, empty strings are
     * dropped, Gson parses the rest and the result is delivered on the main thread. Errors go to
     * logError, and the unbound AutoDispose scope never disposes the chain early.
     */
    StickerFilterModel() {
        // 在后台读取并解析缓存的贴纸列表
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(StickerFilterModel::loadStickerJson)
                .filter(StickerFilterModel::isNotEmpty)
                .map(this::parseStickers)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(this::setStickers, StickerFilterModel::logError);
    }

    private static String loadStickerJson(Boolean ignoreObj) throws Exception {
        return SharedPrefs.getString("json_sensetime_sticker");
    }

    private static boolean isNotEmpty(String s) throws Exception {
        return !StringUtils.isEmpty(s);
    }

    private ArrayList parseStickers(String s) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(s, new TypeToken<List<StickerParams>>() {
        }.getType());
    }

    private static void logError(Throwable error) throws Exception {

    }

    private void setStickers(ArrayList stickerParams) throws Exception {
        if (stickerParams == null) {
            return;
        }
        stickers = stickerParams;
    }

    FilterParams getDefaultFilter() {
        return FilterList.defaultFilter;
    }

    public int getCurrentFilter() {
        return currentFilterIndex;
    }

    /**
     * With 3 filters and index 0, the decrement gives -1, which wraps to 2; on an empty list the
     * index becomes -1 and null is returned.
     */
    FilterParams getLastFilter() {
        if (--currentFilterIndex < 0) {
            currentFilterIndex = filters.size() - 1;
        }
        return filters.size() > 0 ? filters.get(Math.abs(currentFilterIndex % filters.size())) : null;
    }

    /**
     * With 3 filters and index 2, the increment gives 3, which equals the size and wraps to 0;
     * starting from the initial -1, the first call returns element 0.
     */
    FilterParams getNextFilter() {
        if (++currentFilterIndex == filters.size()) {
            currentFilterIndex = 0;
        }
        return filters.size() > 0 ? filters.get(Math.abs(currentFilterIndex % filters.size())) : null;
    }

    boolean isFollow() {
        return follow;
    }

    /**
     * Matches by id and stops at the first hit; if nothing matches, currentStickerIndex keeps its
     * previous value.
     */
    public void selectSticker(StickerParams stickerParams) {
        if (stickers == null || stickers.size() <= 0) {
            return;
        }
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).id.equals(stickerParams.id)) {
                currentStickerIndex = i;
                break;
            }
        }
    }

    void setFollow(boolean follow) {
        this.follow = follow;
    }
}
