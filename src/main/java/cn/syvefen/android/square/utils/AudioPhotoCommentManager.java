/*
 * A process-wide singleton that holds comment lists in a static map keyed by post id, plus one
 * observer per post id. Readers get copies of the cached lists, so changing a returned list never
 * touches the cache.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.square.comment.bean.CommentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语音图的评论管理
 */
public class AudioPhotoCommentManager {
    private static HashMap<String, List<CommentInfo>> commentCache = new HashMap<>();

    public static final AudioPhotoCommentManager instance = new AudioPhotoCommentManager();

    private HashMap<String, AudioPhotoCommentObserver> observers = new HashMap<>();

    private AudioPhotoCommentManager() {

    }

    public static AudioPhotoCommentManager getInstance() {
        return instance;
    }


    /**
     * Returns a new ArrayList every time, so the caller owns the result. A missing entry and an
     * empty entry both give an empty list.
     */
    public List<CommentInfo> getComments(String psotId) {
        List<CommentInfo> commentInfo = commentCache.get(psotId);
        if (commentInfo == null || commentInfo.isEmpty()) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(commentInfo);
        }

    }

    public void registerObserver(String postId, AudioPhotoCommentObserver audioPhotoCommentObserver) {
        // HashMap.put replaces any observer already registered for the same post id, so each post
        // keeps only the latest one.
        observers.put(postId, audioPhotoCommentObserver);
    }

    public void unregisterObserver(String postId) {
        observers.remove(postId);
    }


    public interface AudioPhotoCommentObserver {
        void notifyComment(String postId, List<CommentInfo> commentInfo);
    }
}
