package cn.syvefen.imlib.database;

import io.objectbox.BoxStoreBuilder;

/** Store builder of the IM database, with its three entities registered. */
public class DbStoreBuilder {
    public static BoxStoreBuilder builder() {
        return new BoxStoreBuilder(new byte[0])
                .entity(ChatMsgDb_.__INSTANCE)
                .entity(ChatSessionDb_.__INSTANCE)
                .entity(GroupMsgDb_.__INSTANCE);
    }
}
