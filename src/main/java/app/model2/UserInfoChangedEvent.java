package app.model2;

/**
 * Posted when the signed-in user's profile (for example the super star or VIP state) changed, so
 * pages showing it refresh.
 */
public class UserInfoChangedEvent {
}
