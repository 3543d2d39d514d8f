/*
 * Immutable holder of five strings. Four have getters; token has none, so it can be read only
 * inside this class.
 */
package app.quamedex.com.data.model.login;

/**
 * Request values of the activation-code login. They are fixed once constructed; the token is kept
 * but not sent.
 */
public class LoginCodeBody {
    private String code;
    private String mac;
    private String udi;
    private String token;
    private String app;

    public LoginCodeBody(String code, String mac, String udi, String token, String app) {
        this.code = code;
        this.mac = mac;
        this.udi = udi;
        this.token = token;
        this.app = app;
    }

    public String getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public String getUdi() {
        return udi;
    }

    public String getApp() {
        return app;
    }
}
