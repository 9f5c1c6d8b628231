package cn.syvefen.cpnt_welnelor.alletor.ktv.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The KTV dress-up items the user owns (of one class, or the ones in use in a scene). */
public class MyDressUpProduceDataBean implements Serializable {
    private ArrayList<MyKtvDressUpProductBean> userDecorationAssets;

    public ArrayList<MyKtvDressUpProductBean> getUserDecorationAssets() {
        return userDecorationAssets;
    }

    public void setUserDecorationAssets(ArrayList<MyKtvDressUpProductBean> userDecorationAssets) {
        this.userDecorationAssets = userDecorationAssets;
    }
}
