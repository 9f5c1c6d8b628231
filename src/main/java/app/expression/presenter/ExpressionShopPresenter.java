/*
 * Drives the emoticon shop through ExpressionShopView: it downloads (collects) a pack and loads
 * pages of packs. Page requests are built as a parameter map. When setAdapter has been called, the
 * map includes the packId of the adapter's last item so the server can continue after it. Results,
 * or null on error, are passed to the view.
 */
package app.expression.presenter;

import cn.syvefen.android.component.setting.expression.ExpressionSortType;
import cn.syvefen.android.component.setting.expression.view.ExpressionShopView;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.lufficc.lightadapter.LightAdapter;

import app.rxutil.BooleanConsumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import square.expression.model.EmoticonBagModel;

import app.util2.ToastUtils;

public class ExpressionShopPresenter extends BasePresenter<ExpressionShopView, EmoticonBagModel> {
    /**
     * Set only through setAdapter. It may stay null, in which case no lastPackId is sent.
     */
    private LightAdapter adapter;

    public ExpressionShopPresenter(ExpressionShopView view) {
        super(view);
    }

    @Override
    protected EmoticonBagModel createModel() {
        return new EmoticonBagModel();
    }

    /**
     * 下载表情事件
     */
    public void downloadPack(final EmoticonBag pack) {
        // A false result shows only the failure toast; the view is notified only when the result
        // is true.
        subscribe(model.observeCollect(pack.id + ""), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    ToastUtils.showText("下载成功");
                    ((ExpressionShopView) view).downloadPackSuccess(pack);
                } else {
                    ToastUtils.showText("下载失败");
                }
            }
        });


    }

    /**
     * 获取表情包
     *
     * @param type      排序类型
     * @param pageIndex 页码
     */
    public void loadPacks(ExpressionSortType type, int pageIndex, String str) {
        // The sort type is stored as the enum object itself, and the page index as an Integer.
        Map<String, Object> params = new HashMap();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        // The name filter is added only for non-empty text, so null or "" leaves it out.
        if (!StringUtils.isEmpty(str)) {
            params.put("name", str);
        }

        // lastPackId is added only when adapter.getLastData() returns an EmoticonBag with a non-zero packId.
        // The instanceof check alone already excludes null.
        if (adapter != null && adapter.getLastData() != null && adapter.getLastData() instanceof EmoticonBag && ((EmoticonBag) adapter.getLastData()).packId != 0) {
            // For example, if the last adapter row is a bag with packId 42, the request carries
            // lastPackId=42 together with pageIndex.
            params.put("lastPackId", ((EmoticonBag) adapter.getLastData()).packId);
        }
        // On error the view receives null, so getExpressionPack must handle null as well as a
        // list.
        subscribe(model.observeBagsByParams(params), new BooleanConsumer<List<EmoticonBag>>() {
            @Override
            public void onNext(List<EmoticonBag> object) {
                super.onNext(object);
                ((ExpressionShopView) view).getExpressionPack(object);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ((ExpressionShopView) view).getExpressionPack(null);
            }
        });

    }

    public void setAdapter(LightAdapter adapter) {
        this.adapter = adapter;
    }

}
