package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A shared location: place title, address and coordinates. */
public class PositionMsg implements Serializable {
    public String title;
    public String address;
    public double lat;
    public double lng;
}
