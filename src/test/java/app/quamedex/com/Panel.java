package app.quamedex.com;

import java.io.IOException;

import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local panel for the screens' tests: two live categories, three channels, an EPG around the
 * current time and stream bodies; a session for it is stored as a login would store it.
 */
public class Panel extends Dispatcher {

    public final MockWebServer server = new MockWebServer();

    public Panel start() throws IOException {
        server.setDispatcher(this);
        server.start();
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        helper.setUrl(url());
        helper.setUserName("u");
        helper.setPassword("p");
        helper.setExpirationDate("1900000000");
        return this;
    }

    /** The session's url, as Login stores it: no trailing slash. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String action = url.queryParameter("action");
        if (url.encodedPath().endsWith("player_api.php") && action != null) {
            switch (action) {
                case "get_live_categories":
                    return json("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                            + "{\"category_id\":\"2\",\"category_name\":\"Sport\",\"parent_id\":0}]");
                case "get_live_streams":
                    return json("[{\"num\":1,\"name\":\"News One\",\"stream_id\":101,\"stream_icon\":\"\",\"category_id\":\"1\",\"tv_archive\":1},"
                            + "{\"num\":2,\"name\":\"News Two\",\"stream_id\":102,\"stream_icon\":\"\",\"category_id\":\"1\",\"tv_archive\":0},"
                            + "{\"num\":3,\"name\":\"Sport Arena\",\"stream_id\":201,\"stream_icon\":\"\",\"category_id\":\"2\",\"tv_archive\":0}]");
                case "get_simple_data_table":
                    return json(epg(Long.parseLong(url.queryParameter("stream_id"))));
                default:
                    return json("[]");
            }
        }
        if (url.encodedPath().startsWith("/live/")) {
            return new MockResponse().setBody("stream " + url.encodedPath());
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Hour-long programmes from two hours before now: "<stream> 0" ... "<stream> 3"; now is "<stream> 2". */
    public static String epg(long streamId) {
        long start = System.currentTimeMillis() / 1000 / 3600 * 3600 - 7200;
        StringBuilder listings = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            listings.append(i == 0 ? "" : ",").append("{\"title\":\"").append(streamId).append(' ').append(i)
                    .append("\",\"description\":\"d\",\"start_timestamp\":\"").append(start + i * 3600)
                    .append("\",\"stop_timestamp\":\"").append(start + (i + 1) * 3600)
                    .append("\",\"has_archive\":").append(i < 2 ? 1 : 0).append('}');
        }
        return "{\"epg_listings\":[" + listings + "]}";
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }
}
