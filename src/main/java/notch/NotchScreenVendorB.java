package notch;

/**
 * Notch handling for a vendor's API 26-27 phones. The vendor's notch API is not available here,
 * so it is {@link NotchScreenVendorA}'s: the window is laid out over the whole screen and no notch
 * is reported.
 */
public class NotchScreenVendorB extends NotchScreenVendorA {
}
