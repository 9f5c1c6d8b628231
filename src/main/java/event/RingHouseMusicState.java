package event;

/** Posted when the music of a voice room must stop (another page starts playing sound). */
public class RingHouseMusicState {
}
