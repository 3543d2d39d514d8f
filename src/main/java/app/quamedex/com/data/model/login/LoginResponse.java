/*
 * Two static nested classes match the two JSON objects of a login answer, and Moshi fills all
 * three levels by key. Being static, the nested classes need no outer instance to be built.
 * Nothing changes after parsing, because there are no setters.
 */
package app.quamedex.com.data.model.login;

import com.squareup.moshi.Json;

/**
 * Moshi response of the login calls: the panel's user_info and server_info, plus a top-level
 * status text that the code login sends when it refuses. Each part stays null when its key is
 * absent.
 */
public class LoginResponse {

    @Json(name = "user_info")
    private UserInfo userInfo;
    @Json(name = "server_info")
    private ServerInfo serverInfo;
    @Json(name = "status")
    private String status;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The account part of the answer. auth is 1 when the login is accepted; exp_date is kept as
     * text (unix seconds).
     */
    public static class UserInfo {

        @Json(name = "username")
        private String username;
        @Json(name = "password")
        private String password;
        /**
         * A primitive int, so a missing auth key reads as 0, never as 1.
         */
        @Json(name = "auth")
        private int auth;
        /**
         * Text, which can be null when the key is missing. It must be parsed as a number before it
         * is compared with the current time.
         */
        @Json(name = "exp_date")
        private String expDate;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public int getAuth() {
            return auth;
        }

        public String getExpDate() {
            return expDate;
        }
    }

    /**
     * The server part of the answer: host name and HTTPS port of the panel.
     */
    public static class ServerInfo {

        @Json(name = "url")
        private String url;
        /**
         * Text, so it can be joined to url as it is but must be parsed before use as a number.
         */
        @Json(name = "https_port")
        private String httpsPort;

        public String getUrl() {
            return url;
        }

        public String getHttpsPort() {
            return httpsPort;
        }
    }

}
