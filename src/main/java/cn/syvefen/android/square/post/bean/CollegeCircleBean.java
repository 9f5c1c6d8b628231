/*
 * Serializable holder of a college's id, name and icon URL, all strings.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class CollegeCircleBean implements Serializable  {

    public String collegeId;

    public String collegeName;

    public String collegeIconUrl;

}
