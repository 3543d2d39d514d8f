/*
 * Holds an update response's versioncode and url, filled by Moshi through the @Json names; either
 * field stays null if its key is missing.
 */
package app.quamedex.com.data.model.update;

import com.squareup.moshi.Json;

public class UpdateModel {

    @Json(name = "versioncode")
    private Integer versioncode;
    @Json(name = "url")
    private String url;


    public Integer getVersion() {
        return versioncode;
    }

    public String getUrl() {
        return url;
    }

}
