/*
 * Holds tag, user id and timestamp lists, each null until assigned.
 */
package app.ids;

import java.util.List;

public class IdLists {
    public List<String> tags;
    public List<String> userIds;
    public List<Long> timestamps;
}
