/*
 * Three read-only lists that Moshi fills. Even years are text, so "2019" stays a string, and
 * callers must check each list for null before they use it.
 */
package app.quamedex.com.data.model.filter;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Moshi response of the filter call: the genre, year and country values to filter by. A list stays
 * null when its key is absent.
 */
public class FilterModel {

    @Json(name = "genre")
    private List<String> genre;
    @Json(name = "year")
    private List<String> year;
    @Json(name = "country")
    private List<String> country;

    public List<String> getGenre() {
        return genre;
    }

    public List<String> getYear() {
        return year;
    }

    public List<String> getCountry() {
        return country;
    }

}
