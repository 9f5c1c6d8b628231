/*
 * Maps 0 to 25 onto uppercase A to Z; any other index gives an empty string.
 */
package app.util2;

final public class IndexLetters {
    public static String indexToLetter(int index) {
        String letter = "";
        if (index >= 0 && index <= 25) {
            letter = String.valueOf((char) (index + 65));
        }
        return letter;
    }
}
