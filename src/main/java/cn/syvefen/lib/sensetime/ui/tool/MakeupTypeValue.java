/*
 * A Serializable pair holding a makeup item's value and deValue, both set by the constructor.
 */
package cn.syvefen.lib.sensetime.ui.tool;

import java.io.Serializable;

public class MakeupTypeValue implements Serializable{

    public int value,deValue;

    public MakeupTypeValue(int value, int deValue) {
        this.value = value;
        this.deValue = deValue;
    }

}
