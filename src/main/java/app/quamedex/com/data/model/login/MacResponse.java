/*
 * One read-only field that Moshi fills; status stays null when the answer has no such key.
 */
package app.quamedex.com.data.model.login;

import com.squareup.moshi.Json;

/**
 * Moshi response of the MAC generation call; status is "success" when it worked.
 */
public class MacResponse {

    @Json(name = "status")
    private String status;

    public String getStatus() {
        return status;
    }

}
