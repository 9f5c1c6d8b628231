package cn.syvefen.imlib.msg.order;

import java.io.Serializable;
import java.util.List;

/** Order to delete messages: their ids. */
public class DeleteCmdMsg implements Serializable {
    public List<String> list;
}
