/*
 * Serializable pair of an int school id and a name.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SchoolCampusModel implements Serializable {

    public int schoolId;
    public String name;
}
