/*
 * Holds one public int, nikeNameFlag, with no behaviour of its own.
 */
package user.profile;

public class NicknameFlags {
    public int nikeNameFlag;
}
