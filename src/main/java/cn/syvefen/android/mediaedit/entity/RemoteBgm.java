package cn.syvefen.android.mediaedit.entity;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

/** Body of static resource "17", the music library: each subType is one music category. */
public class RemoteBgm extends BaseResourcesBody {
    public int type;
    public List<BgmType> subTypes;
}
