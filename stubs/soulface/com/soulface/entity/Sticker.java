package com.soulface.entity;

/**
 * Stand-in for the face-effect SDK (com.soulface), which no registry serves and whose engine is
 * native. One sticker for the effect engine: its id, resource path, name and kind.
 */
public class Sticker {
    public int id;
    public String path;
    public String name;
    public int type;

    public Sticker(int id, String path, String name, int type) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
