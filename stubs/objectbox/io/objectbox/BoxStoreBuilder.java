// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entities = new ArrayList<>();
    String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
