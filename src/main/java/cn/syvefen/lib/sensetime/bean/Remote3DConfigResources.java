package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

/** Body of the avatar's static resource: one subtype per avatar part. */
public class Remote3DConfigResources extends BaseResourcesBody {
    public List<Remote3DFaceSubTypesResources> subTypes;
}
