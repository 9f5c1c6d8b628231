package com.quarolor.component.componentlib.service.square.bean.post;

import java.io.Serializable;

/**
 * One "@" in a post or comment text: the span [begin, end) it covers, its order among the @s,
 * the user it names (userIdEcpt, signature) and its type.
 */
public class AtInfo implements Serializable {
    public int begin;
    public int end;
    public int order;
    public String userIdEcpt;
    public String signature;
    public String type;
    /** What an @-list update does with this entry: 0 add, 1 remove, 2 update type and signature. */
    public int operationType;
}
