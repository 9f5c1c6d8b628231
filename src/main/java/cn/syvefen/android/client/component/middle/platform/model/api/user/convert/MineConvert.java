/*
 * ObjectBox calls these two methods to read and write the column, and GsonTool does the JSON work
 * both ways. A null on either side stays null, so an empty column round-trips unchanged.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.convert;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.lib.common.utils.GsonTool;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores MineCompat.mine as one JSON string column.
 */
public class MineConvert implements PropertyConverter<Mine, String> {

    @Override
    public Mine convertToEntityProperty(String databaseValue) {
        // A null column gives a null Mine without reaching Gson.
        return databaseValue == null ? null : GsonTool.jsonToEntity(databaseValue, Mine.class);
    }

    @Override
    public String convertToDatabaseValue(Mine entityProperty) {
        return entityProperty == null ? null : GsonTool.entityToJson(entityProperty);
    }
}
