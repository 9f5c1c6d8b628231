/*
 * Serializable bean of a login report whose fields are read and written through plain getter and
 * setter pairs with no checks.
 */
package cn.syvefen.imlib.msg.report;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.LoginReportCommand;

import java.io.Serializable;

/** Login report: client and login type, user id (from), app version (to) and channel (timestamp slot). */
public class LoginReportMsg implements Serializable {
    /**
     * Defaults to ClientType.APP, so a report that never sets the client still carries one.
     */
    private ClientType clientType = ClientType.APP;
    /**
     * Defaults to LOGIN until a caller sets another LoginType.
     */
    private LoginReportCommand.LoginType loginType = LoginReportCommand.LoginType.LOGIN;
    /**
     * from, to and timestamp start null and stay null until their setters run.
     */
    private String from;
    private String to;
    private String timestamp;

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public LoginReportCommand.LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginReportCommand.LoginType loginType) {
        this.loginType = loginType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
