/*
 * One entry in the float queue: a key matched by dismissByKey, a priority where lower numbers show
 * first, and a weak reference to the view.
 */
package ui.floatqueue;

import android.view.View;

import java.lang.ref.WeakReference;

public class QueuedView{

    public String key;//一个漂浮view的唯一key
    public int priority;//优先级
    public WeakReference<View> viewRef;

    public QueuedView(String key,int priority, View viewRef) {
        this.key = key;
        this.priority = priority;
        // Because the view is held weakly, viewRef.get() can return null once the view is
        // garbage-collected, which is why every caller checks it for null.
        this.viewRef = new WeakReference<>(viewRef);
    }

}
