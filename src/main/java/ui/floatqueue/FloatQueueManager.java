/*
 * Shows floating views one at a time, taken from a static priority queue in which a lower priority
 * number is shown first. enqueue queues the entry and calls showNext. showNext sets the current
 * view to GONE, polls the head of the queue and sets that view to VISIBLE. dismissByKey looks for
 * a key in the current entry and then in the queue, hides the match, and moves on to the next
 * entry when the match was current. Views are held through weak references, all state is static,
 * and clear drops both the current entry and the queue.
 */
package ui.floatqueue;

import android.text.TextUtils;
import android.view.View;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * 各种浮动View的管理器，按优先级排队，同一时间只显示一个浮动
 */
public class FloatQueueManager {
    //待执行的浮动队列
    private static PriorityQueue<QueuedView> pending = null;
    //当前正执行的，只有执行完才会依次执行队列中下一个
    private static QueuedView current = null;

    public static void enqueue(QueuedView queuedView) {
        if(queuedView == null){//null不加入队列
            return;
        }
        if(pending == null){
            // The queue sorts by ascending priority number, so an entry with priority 1 is polled
            // before one with priority 5.
            pending = new PriorityQueue<>(3, new Comparator<QueuedView>() {
                @Override
                public int compare(QueuedView o1, QueuedView o2) {
                    return o1.priority - o2.priority;
                }
            });
        }

        //current可能显示结束了没有移除
        if(current != null && current.viewRef != null && queuedView.viewRef != null
                && current.viewRef.get()!= null //有可能被回收了，这是正常现象
                && current.viewRef.get() == queuedView.viewRef.get() //表示同一个view重复
                && current.viewRef.get().getVisibility() == View.VISIBLE){// 正显示，就不在加入
            // When the same live view is already current and visible, it is not queued a second
            // time.
            return;
        }


        if(current != null){//有正在显示的
            //依优先级，把优先级高的换到前面显示。
            if(current.priority > queuedView.priority){
                pending.add(queuedView);
                pending.add(current);
                showNext();//开始排序前面的
            }else{
                pending.add(queuedView);
                showNext();
            }
        }else{
            pending.add(queuedView);
            showNext();
        }
    }

    /**
     * Only references are dropped here, so views that are on screen keep their current visibility.
     */
    public static void clear(){
        if(current != null){
            current = null;//清空display的引用，因为view有些引用可能并不是在activity中，比如dialog，清空有利于view被回收
        }
        if(pending != null){
            pending.clear();
            pending = null;//清空display的引用，因为view有些引用可能并不是在activity中，比如dialog，清空有利于view被回收
        }
    }

    //开始显示pending
    public static void showNext(){
        // When the queue is missing or empty, nothing changes and the current entry stays as it
        // is.
        if(pending != null && pending.size() > 0){
            if(current != null && current.viewRef != null && current.viewRef.get()!= null){
                current.viewRef.get().setVisibility(View.GONE);
            }
            current = pending.poll();
            if(current != null && current.viewRef != null && current.viewRef.get()!= null){
                current.viewRef.get().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏并移除指定的浮动View，然后显示下一个
     */
    private static void dismiss(QueuedView queuedView) {
        // Returns early when the queue was never created or has been cleared.
        if(pending == null){
            return;
        }
        if(queuedView!=null && queuedView.viewRef != null && queuedView.viewRef.get() != null){
            queuedView.viewRef.get().setVisibility(View.GONE);
        }
        // QueuedView does not override equals, so this removes by identity. For the current entry
        // this call has nothing to remove, because showNext already polled it from the queue.
        pending.remove(queuedView);
        // The next entry is shown only when the dismissed entry was the current one.
        if(queuedView == current){
            current = null;
            showNext();
        }
    }

    public static void dismissByKey(String key) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(current != null && key.equals(current.key)){
            dismiss(current);
            return;
        }
        if(pending != null && pending.size() >0){
            QueuedView findDismiss = null;
            int size = pending.size();
            // The queue is copied to an array and searched in array order, and only the first
            // entry with a matching key is dismissed.
            QueuedView[] target = new QueuedView[size];
            pending.toArray(target);
            for(int i=0;i<target.length;i++){
                if(target[i] != null && key.equals(target[i].key)){
                    findDismiss = target[i];
                    break;
                }
            }
            if(findDismiss != null){
                dismiss(findDismiss);
            }
        }
    }

}
