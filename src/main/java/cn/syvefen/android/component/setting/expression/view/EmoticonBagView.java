/*
 * Callbacks, under the library's MVP IView contract, through which emoticon-pack management
 * results reach the screen: the downloaded pack list, a new pack name, the reorder outcome,
 * deleted uploaded or downloaded packs, and pack creation.
 */
package cn.syvefen.android.component.setting.expression.view;

import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.List;

public interface EmoticonBagView extends IView {

    void getMyDownLoadPack(List<EmoticonBag> emoticonBagList);

    /**
     * 修改分组列表名称
     */
    void modifyPackName(String packName);

    void modifyPackOrder(boolean success);

    void deleteUploadPackSuccess(EmoticonBag emoticonBag);

    void deleteDownloadPackSuccess(EmoticonBag emoticonBag);

    void createPackSuccess();
}
