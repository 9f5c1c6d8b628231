/*
 * Handles the user's emoticon packs for EmoticonBagView: deleting, listing, creating, renaming and
 * reordering them. Most methods wrap an ExpressionModel observable with subscribe() and a
 * BooleanConsumer whose onNext calls the base handler first and then casts view to pass on the
 * result. Deleting an uploaded pack is the exception: it goes through a plain HTTP callback. Batch
 * operations send their ids as a single comma-joined string.
 */
package app.expression.presenter;

import cn.syvefen.android.component.setting.expression.view.EmoticonBagView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.rxutil.BooleanConsumer;

import java.util.List;

import square.expression.model.ExpressionModel;

public class EmoticonBagPresenter extends BasePresenter<EmoticonBagView, ExpressionModel> {

    public EmoticonBagPresenter(EmoticonBagView view) {
        super(view);
    }

    /**
     * 删除表情包
     *
     * @param ids 表情包id
     */
    public void deleteDownloadPacks(List<Long> ids) {
        // Joins the ids with commas and no trailing separator, so [3, 7, 9] becomes "3,7,9". An
        // empty list gives "", which is still sent to observeRemove.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                str.append(ids.get(i));
            } else {
                str.append(ids.get(i)).append(",");
            }
        }
        // The view is told with null in place of a pack, so deleteDownloadPackSuccess must accept
        // null after a batch delete.
        subscribe(model.observeRemove(str.toString()), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ((EmoticonBagView) view).deleteDownloadPackSuccess(null);
            }
        });
    }

    /**
     * 删除自定义表情包
     *
     * @param pack 表情包
     */
    public void deleteUploadPack(final EmoticonBag pack) {
        // Uploaded packs are addressed by pack.id, while deleteDownloadPack below uses
        // pack.packId; the two ids are separate fields of EmoticonBag.
        model.requestWithCallback(pack.id + "", new SimpleHttpCallback<Void>() {
            @Override
            public void onNext(Void aVoid) {
                ((EmoticonBagView) view).deleteUploadPackSuccess(pack);
            }
        });
    }

    /**
     * 删除已下载表情包
     *
     * @param pack 表情包
     */
    public void deleteDownloadPack(final EmoticonBag pack) {
        subscribe(model.observeRemove(pack.packId + ""), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ((EmoticonBagView) view).deleteDownloadPackSuccess(pack);
            }
        });
    }

    /**
     * 加载表情包列表
     */
    public void loadDownloadedPacks() {
        // On error the view receives null, so getMyDownLoadPack has to handle both a list and
        // null.
        subscribe(model.observeBags(), new BooleanConsumer<List<EmoticonBag>>() {
            @Override
            public void onNext(List<EmoticonBag> object) {
                super.onNext(object);
                ((EmoticonBagView) view).getMyDownLoadPack(object);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ((EmoticonBagView) view).getMyDownLoadPack(null);
            }
        });
    }

    /**
     * 加载表情包列表
     */
    public void loadUploadedPacks() {
        // Uses the same view callback and the same null-on-error handling as loadDownloadedPacks,
        // but the list comes from observeHotBags.
        subscribe(model.observeHotBags(), new BooleanConsumer<List<EmoticonBag>>() {
            @Override
            public void onNext(List<EmoticonBag> object) {
                super.onNext(object);
                ((EmoticonBagView) view).getMyDownLoadPack(object);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ((EmoticonBagView) view).getMyDownLoadPack(null);
            }
        });
    }

    /**
     * 创建表情包
     */
    public void createPack(String packName, String cover, List<Expression> expressions) {
        String expressionsJson = GsonTool.entityArrayToJson(expressions);
        // If the expressions serialise to an empty string, no request is made and the view gets no
        // callback.
        if (StringUtils.isEmpty(expressionsJson)) {
            return;
        }
        subscribe(model.observePost(packName, cover, expressionsJson), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // createPackSuccess fires only for a true result; a false result reaches only the
                // base consumer.
                if (aBoolean) {
                    ((EmoticonBagView) view).createPackSuccess();
                }
            }
        });

    }

    /**
     * 修改表情包名
     */
    public void renamePack(long packId, String packName) {
        // The view is given the packName argument as passed in, not a value taken from the
        // response.
        subscribe(model.observeUpdate(packId, packName), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ((EmoticonBagView) view).modifyPackName(packName);
            }
        });

    }

    /**
     * 修改表情包顺序
     */
    public void reorderPacks(List<Long> packIds) {
        // Uses the same comma join as deleteDownloadPacks, so the list order is kept, for example
        // [5, 2] gives "5,2". The view then receives the raw Boolean.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packIds.size(); i++) {
            if (i == packIds.size() - 1) {
                sb.append(packIds.get(i));
            } else {
                sb.append(packIds.get(i)).append(",");
            }
        }
        subscribe(model.observeDelete(sb.toString()), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ((EmoticonBagView) view).modifyPackOrder(aBoolean);
            }
        });

    }

    /**
     * Returns a new ExpressionModel, the model type that every request in this presenter calls.
     */
    @Override
    protected ExpressionModel createModel() {
        return new ExpressionModel();
    }
}
