/*
 * Groups audio byte buffers by target path in first-in-first-out queues, and on flush hands each
 * path's queue to FileUtil.saveFile.
 */
package speech.buffer;

import com.iflytek.cloud.msc.util.FileUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioCache {
    private HashMap<String, ConcurrentLinkedQueue<byte[]>> queues = new HashMap<>();
    public void flush(){
        for(String passage : queues.keySet()){
            FileUtil.saveFile(queues.get(passage), passage);
        }
    }
    public void enqueue(String path, byte[] buffer){
        // The first buffer for a path creates its queue, and later buffers append to it in arrival
        // order.
        if(queues.containsKey(path)){
            queues.get(path).add(buffer);
        }else{
            ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
            queue.add(buffer);
            queues.put(path, queue);
        }
    }
}
