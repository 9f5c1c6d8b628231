package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A face shape: blend-shape names with their weights.
 */
public class AspectParamMo extends AspectMo {
    private HashMap<String, Float> data;

    public HashMap<String, Float> getData() {
        return data;
    }

    public void setData(HashMap<String, Float> data) {
        this.data = data;
    }
}
