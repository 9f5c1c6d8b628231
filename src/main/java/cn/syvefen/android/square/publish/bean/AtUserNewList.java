/*
 * Wraps a list of AtInfo entries in one Serializable holder; the constructor stores the given list
 * itself.
 */
package cn.syvefen.android.square.publish.bean;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.List;

public class AtUserNewList implements Serializable {

    public List<AtInfo> atUserNews;
    public AtUserNewList(List<AtInfo> atUserNews) {
        this.atUserNews=atUserNews;
    }
}
