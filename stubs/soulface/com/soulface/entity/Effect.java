package com.soulface.entity;

/**
 * Stand-in for the face-effect SDK (com.soulface), which no registry serves: one effect bundle
 * (its path on disk, its type and the number of faces it applies to).
 */
public class Effect {
    private final String path;
    private final int type;
    private final int maxFaces;

    public Effect(String path, int type, int maxFaces) {
        this.path = path;
        this.type = type;
        this.maxFaces = maxFaces;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
