/*
 * ObjectBox entity wrapping a Mine, which MineConvert stores as a String column. Its userIdEcpt
 * and isMainUser fields are indexed for lookups.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.convert.MineConvert;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

@Entity
public class MineCompat implements Serializable {
    @Id
    public long id;
    @Index
    public String userIdEcpt;
    @Index
    public boolean isMainUser;
    @Convert(converter = MineConvert.class, dbType = String.class)
    public Mine mine;
}
