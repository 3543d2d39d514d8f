package app.quamedex.com.data.model.login;

/**
 * LoginBody class represents the body of the login request.
 */
public class LoginBody {

    // Username or MAC address used for login
    String username,mac;

    // Password used for login
    String Password;

    /**
     * Constructor for LoginBody with MAC address.
     *
     * @param mac The MAC address of the device
     */
    public LoginBody(String mac) {
        // Only the MAC is set here, so getUsername and getPassword return null for a body built
        // this way.
        this.mac = mac;
    }

    /**
     * Constructor for LoginBody with username and password.
     *
     * @param username The username of the user
     * @param password The password of the user
     */
    public LoginBody(String username, String password) {
        // The MAC stays null on this path, so a body carries either a MAC or a username and
        // password, never both.
        this.username = username;
        Password = password;
    }

    /**
     * Get the MAC address of the device.
     *
     * @return The MAC address
     */
    public String getMac() {
        return mac;
    }

    /**
     * Get the username of the user.
     *
     * @return The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Get the password of the user.
     *
     * @return The password
     */
    public String getPassword() {
        return Password;
    }
}
