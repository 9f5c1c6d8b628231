/*
 * Holds what the player plays, its song details, request headers and loop flag. Equality and
 * hashing use only id and url, so entities that differ only in name, singer, pic, headers or
 * looping still compare equal.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * What the music player plays: an id (a song's mid or the post's URL), the URL, optional request
 * headers and song details. Two entities are the same music when id and URL match.
 */
public class MusicEntity implements Serializable {

    private String id;
    private String url;
    private String name;
    private String singer;
    private String pic;
    private Map<String, String> headers;
    private boolean looping;

    /**
     * The other constructors chain here; fields they don't set stay null, and looping stays false.
     */
    public MusicEntity(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public MusicEntity(String id, String url, Map<String, String> headers) {
        this(id, url);
        this.headers = headers;
    }

    public MusicEntity(String id, String url, String name, String singer, String pic) {
        this(id, url);
        this.name = name;
        this.singer = singer;
        this.pic = pic;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSinger() { return singer; }
    public void setSinger(String singer) { this.singer = singer; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    public boolean isLooping() { return looping; }
    public void setLooping(boolean looping) { this.looping = looping; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, an instance of a subclass can compare equal to a plain
        // MusicEntity.
        if (!(o instanceof MusicEntity)) return false;
        MusicEntity other = (MusicEntity) o;
        // Objects.equals counts two nulls as equal, so two entities with null ids and the same url
        // match.
        return java.util.Objects.equals(id, other.id) && java.util.Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares. Since setId and setUrl change
        // them, an entity changed while it is a key in a hash set or map can no longer be found
        // there.
        return java.util.Objects.hash(id, url);
    }
}
