package app.quamedex.com.data.model.moviesCategories;

/**
 * Plain holder with no setters, so every value is fixed at construction and any of them may be
 * null if passed so.
 */
public class MoviesCategoriesBody {

    // Base URL of the API
    private String baseUrl;

    // Username for authentication
    private String userName;

    // Password for authentication
    private String Password;

    // Action to perform on the API
    private String action;

    /**
     * Constructs a new MoviesCategoriesBody object with the given parameters.
     *
     * @param baseUrl  the base URL of the API
     * @param userName the username for authentication
     * @param password the password for authentication
     * @param action   the action to perform on the API
     */
    public MoviesCategoriesBody(String baseUrl, String userName, String password, String action) {
        this.baseUrl = baseUrl;
        this.userName = userName;
        // The field is capitalised, so no this prefix is needed; the parameter is lowercase and
        // does not shadow it.
        Password = password;
        this.action = action;
    }

    /**
     * Returns the base URL of the API.
     *
     * @return the base URL of the API
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns the username for authentication.
     *
     * @return the username for authentication
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Returns the password for authentication.
     *
     * @return the password for authentication
     */
    public String getPassword() {
        return Password;
    }

    /**
     * Returns the action to perform on the API.
     *
     * @return the action to perform on the API
     */
    public String getAction() {
        return action;
    }
}
