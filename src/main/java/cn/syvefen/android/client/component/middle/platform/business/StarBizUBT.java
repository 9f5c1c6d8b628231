package cn.syvefen.android.client.component.middle.platform.business;

/**
 * @Description UBT
 */
public interface StarBizUBT {
    //曝光事件 Expose
    interface Expose {

    }

    //点击事件 Click
    interface Click {

    }
}
