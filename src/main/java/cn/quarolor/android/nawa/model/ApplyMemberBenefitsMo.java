package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Answer of subscribing to the avatar membership: code 10001 on success.
 */
public class ApplyMemberBenefitsMo implements Serializable {
    private Integer code;
    /** The server's message for a failed request, shown to the user. */
    private String message;

    public ApplyMemberBenefitsMo() {
    }

    /** A result made on the device, such as 10003 when the call failed. */
    public ApplyMemberBenefitsMo(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
