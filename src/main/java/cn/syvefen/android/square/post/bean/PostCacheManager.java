/*
 * Eagerly created singleton whose load runs PostUtils.loadPublishCache again on every call.
 */
package cn.syvefen.android.square.post.bean;

import cn.syvefen.android.square.utils.PostUtils;

/**
 * 发帖相关的本地缓存（最近发帖 id、本地视频路径），首页空闲时加载
 */
public class PostCacheManager {

    private static final PostCacheManager INSTANCE = new PostCacheManager();

    public static PostCacheManager getInstance() {
        return INSTANCE;
    }

    public void load() {
        PostUtils.loadPublishCache();
    }
}
