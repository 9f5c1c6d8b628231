package app.model3;

/**
 * Posted when a face-to-face (nearby) friend request was handled; the user it concerns.
 */
public class FaceToFaceEvent {
    public String userIdEcpt;

    public FaceToFaceEvent() {
    }

    public FaceToFaceEvent(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
    }
}
