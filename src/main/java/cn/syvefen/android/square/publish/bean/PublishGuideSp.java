/*
 * Holds three public int counters, all starting at 0, read and written directly.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

public class PublishGuideSp implements Serializable {
    public int showTimes;
    public int clickSquareTimes;
    public int clickSquareDate;

    public PublishGuideSp() {

    }
}
