package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The avatar plaza's explore entrance (star task): whether it shows and where it leads.
 */
public class StarTaskResultMo implements Serializable {
}
