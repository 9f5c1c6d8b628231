package app.rtc.config;

/**
 * The second (chorus) room a KTV singer joins besides the main room: who joins which room with
 * which token, the volumes used there and how often (ms) the play position is synced.
 */
public class AuxRoomInfo {
    public String userId;
    public String roomId;
    public String token;
    public int playoutVolume;
    public int publishVolume;
    public int syncInterval;
    /** Player progress callback interval (ms); 0 keeps the player default. */
    public int progressInterval;
    /** How far (ms) the accompanist may drift from the leader before seeking. */
    public int positionThreshold;
    /** Minimum time (ms) between two catch-up seeks. */
    public int lastSeekThreshold;
}
