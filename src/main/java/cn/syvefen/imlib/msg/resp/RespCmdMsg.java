package cn.syvefen.imlib.msg.resp;

import com.quarolor.im.protos.RespCommand;

import java.io.Serializable;

/** Payload of a server response command (MsgType.RESP_CMD); the command carries no fields of its own. */
public class RespCmdMsg implements Serializable {

    public static RespCmdMsg convert(RespCommand respCommand) {
        return new RespCmdMsg();
    }
}
