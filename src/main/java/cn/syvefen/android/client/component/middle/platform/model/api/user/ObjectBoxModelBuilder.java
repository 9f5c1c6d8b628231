/*
 * Builds the ObjectBox model for MineCompat and PushUnReadCountEntity as bytes. It wraps those
 * bytes in a BoxStoreBuilder and registers each entity's EntityInfo. Each entity, property and
 * index id is paired with a long value. lastEntityId and lastIndexId repeat exactly the pairs of
 * PushUnReadCountEntity and of the isMainUser index.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModelBuilder {
    /**
     * MineCompat gets entity id 1 and property ids 1 to 4, matching MineCompat_. userIdEcpt and
     * isMainUser also get index ids 1 and 2.
     */
    private static void defineMineCompatEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MineCompat");
        entityBuilder.id(1, 8828137568875744621L).lastPropertyId(5, 2581544705940038681L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 148991105453061502L).flags(1);
        entityBuilder.property("userIdEcpt", 9).id(2, 2085468278389600601L).flags(2048).indexId(1, 6307047053580886309L);
        entityBuilder.property("isMainUser", 1).id(3, 6522088117548048783L).flags(8).indexId(2, 6207682699201096944L);
        entityBuilder.property("mine", 9).id(4, 1148886390816005379L).flags(2);
        entityBuilder.entityDone();
    }
    /**
     * Entity id 2 with property ids 1 to 5; none of its properties is indexed here.
     */
    private static void definePushUnReadCountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PushUnReadCountEntity");
        entityBuilder.id(2, 1789115060909156386L).lastPropertyId(5, 5016667930457838539L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 319037715074450909L).flags(1);
        entityBuilder.property("userIdEcpt", 9).id(2, 5780396788296054318L);
        entityBuilder.property("messageType", 9).id(3, 7003123635075319179L);
        entityBuilder.property("talk", 9).id(4, 1861548254243220684L);
        entityBuilder.property("interact", 9).id(5, 5016667930457838539L);
        entityBuilder.entityDone();
    }

    /**
     * The model bytes go into the constructor first; the EntityInfo for both entities defined in
     * those bytes is registered afterwards.
     */
    public static BoxStoreBuilder createModel() {
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(MineCompat_.__INSTANCE);
        model.entity(PushUnReadCountEntity_.__INSTANCE);
        return model;
    }

    /**
     * The last ids are declared before the entities. lastRelationId is 0 because neither entity
     * defines a relation.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(2, 1789115060909156386L);
        modelBuilder.lastIndexId(2, 6207682699201096944L);
        modelBuilder.lastRelationId(0, 0);
        defineMineCompatEntity(modelBuilder);
        definePushUnReadCountEntity(modelBuilder);
        return modelBuilder.build();
    }
}
