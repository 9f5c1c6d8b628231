/*
 * Bundles a MusicPost with an enabled flag, an optional string-to-string extras map and title,
 * subtitle and url text into one public, mutable holder built by either of two constructors.
 */
package app.draberen;

import cn.syvefen.android.square.bean.MusicPost;

import java.util.Map;

public class MusicPostParams {
    public MusicPost musicPost;
    public boolean enabled;
    public Map<String, String> extras;
    public String title, subtitle, url;

    public MusicPostParams(MusicPost musicPost, boolean enabled, Map<String, String> extras, String title, String subtitle, String url) {
        this.musicPost = musicPost;
        this.enabled = enabled;
        this.extras = extras;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    /**
     * Leaves extras null, so readers of that field must handle its absence.
     */
    public MusicPostParams(MusicPost musicPost, boolean enabled, String title, String subtitle, String url) {
        this.musicPost = musicPost;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
