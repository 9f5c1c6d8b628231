/*
 * Plain serializable data holder: a BackPackItem list plus notice text, user id, empty flag, page
 * cursor and a long expiry value.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BackPackInfo implements Serializable {
    
    public ArrayList<BackPackItem> containItems;
    public String  noticeContent;
    public String  userId;
    public boolean empty;
    public String  pageCursor;// 页码Cursor (string, optional): 页码Cursor ,
    public long    earliestExpiredDate;
    
}
