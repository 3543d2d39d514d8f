package app.quamedex.com;

import java.util.HashMap;
import java.util.Map;

import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A subscription panel on a local server: player_api.php answers each action with the body set for
 * it ("[]" for the others), and the session a login stores points at it.
 */
public final class Panel {

    /** get_vod_categories: Action (10) and Drama (20). */
    public static final String MOVIE_CATEGORIES = "[{\"category_id\":\"10\",\"category_name\":\"Action\",\"parent_id\":0},"
            + "{\"category_id\":\"20\",\"category_name\":\"Drama\",\"parent_id\":0}]";

    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new HashMap<>();

    public Panel() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String action = request.getRequestUrl().queryParameter("action");
                String body = answers.get(action);
                return new MockResponse().setBody(body == null ? "[]" : body);
            }
        });
        server.start();
    }

    /** Stores what a successful login stores: the panel's address, the user and the expiry. */
    public void storeSession() {
        String url = server.url("/").toString();
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        helper.setUrl(url.substring(0, url.length() - 1));
        helper.setUserName("user");
        helper.setPassword("pass");
        helper.setExpirationDate("1900000000");
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }
}
