// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox;

/** Builds the model description; the in-memory store needs none, so build() gives empty bytes. */
public class ModelBuilder {
    public ModelBuilder lastEntityId(int id, long uid) { return this; }

    public ModelBuilder lastIndexId(int id, long uid) { return this; }

    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) { return new EntityBuilder(); }

    public byte[] build() { return new byte[0]; }

    public static class EntityBuilder {
        public EntityBuilder id(int id, long uid) { return this; }

        public EntityBuilder lastPropertyId(int id, long uid) { return this; }

        public EntityBuilder flags(int flags) { return this; }

        public PropertyBuilder property(String name, int type) { return new PropertyBuilder(); }

        public PropertyBuilder property(String name, String targetEntityName, int type) { return new PropertyBuilder(); }

        public void entityDone() { }
    }

    public static class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) { return this; }

        public PropertyBuilder flags(int flags) { return this; }

        public PropertyBuilder indexId(int id, long uid) { return this; }
    }
}
