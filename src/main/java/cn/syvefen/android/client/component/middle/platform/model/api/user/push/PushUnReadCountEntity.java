package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Unread push counts of a sub account (by userIdEcpt): talk and interact counts per message type.
 */
@Entity
public class PushUnReadCountEntity {
    @Id
    public long id;
    public String userIdEcpt;
    public String messageType;
    public String talk;
    public String interact;
}
