package cn.syvefen.cpnt_welnelor.bean;

/**
 * EventBus event after the room-creation reminders were edited: [id] is the encrypted user id
 * whose reminder was removed, or null when the whole list should reload.
 */
public class RemindEditRefreshBean {
    private String id;

    public RemindEditRefreshBean() {
    }

    public RemindEditRefreshBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
