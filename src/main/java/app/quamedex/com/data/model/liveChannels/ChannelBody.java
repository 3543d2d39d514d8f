/*
 * Holds the four request values for fetching live channels: base URL, user name, password and
 * action. The constructor sets them and the getters only read them, since there are no setters.
 */
package app.quamedex.com.data.model.liveChannels;

public class ChannelBody {
    private String baseUrl;
    private String userName;
    private String Password;
    private String action;

    public ChannelBody(String baseUrl, String userName, String password, String action) {
        this.baseUrl = baseUrl;
        this.userName = userName;
        Password = password;
        this.action = action;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return Password;
    }

    public String getAction() {
        return action;
    }
}
