/*
 * Registers the class with Room as the entity for the assistant_history table.
 */
package entity;

import androidx.room.Entity;

@Entity(tableName = "assistant_history")
public class AssistantHistoryEntity {
}
