package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of the room code calls (chatroom copyPassphrase / passphrase): the code text to copy and,
 * when a code is looked up, the room it opens (roomModel, while the room is open) or the closed
 * room's owner card (roomClose).
 */
public class PassPhraseBean implements Serializable {
    private String passphrase;
    private RoomModel roomModel;
    private RoomClose roomClose;

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

    public RoomClose getRoomClose() {
        return roomClose;
    }

    public void setRoomClose(RoomClose roomClose) {
        this.roomClose = roomClose;
    }

    /** The owner of a room that has closed: who to show and whether the user already follows them. */
    public static class RoomClose implements Serializable {
        private String owner;
        private String avatarName;
        private String avatarColor;
        private String signature;
        private boolean hasFollow;

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getAvatarName() {
            return avatarName;
        }

        public void setAvatarName(String avatarName) {
            this.avatarName = avatarName;
        }

        public String getAvatarColor() {
            return avatarColor;
        }

        public void setAvatarColor(String avatarColor) {
            this.avatarColor = avatarColor;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public boolean getHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }
    }
}
