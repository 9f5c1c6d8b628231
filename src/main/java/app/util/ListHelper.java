/*
 * A static utility class holding one method that takes a string list and an item.
 */
package app.util;

import java.util.List;

public class ListHelper {

    public static void append(List<String> container, String item) {
    }

}
