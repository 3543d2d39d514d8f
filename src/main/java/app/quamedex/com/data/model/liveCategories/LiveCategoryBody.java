/*
 * Holds the four request values for fetching live categories: base URL, user name, password and
 * action. Each is set once in the constructor and only read afterwards, since there are no
 * setters.
 */
package app.quamedex.com.data.model.liveCategories;

public class LiveCategoryBody {
    private String baseUrl;
    private String userName;
    private String Password;
    private String action;

    /**
     * The parameter password is lower case, so the field Password is assigned without this.
     */
    public LiveCategoryBody(String baseUrl, String userName, String password, String action) {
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
