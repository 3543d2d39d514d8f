/*
 * Runs a MockWebServer whose dispatcher sends every request to answer, and points the app at that
 * server before each test. A Retrofit service built on the server's base url replaces ZalApp's
 * retrofitService by reflection, the three repositories are initialised with it, and the session
 * is stored. Tests fill answers and set versionCode before the request they affect; answer reads
 * both on every request, so changes take effect at once. after shuts the server down and turns a
 * failure into an AssertionError.
 */
package app.quamedex.com;

import android.os.Handler;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.quamedex.com.data.LiveZalRepository;
import app.quamedex.com.data.MoviesRepository;
import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * A local panel for the screens' tests (a rule: it starts and stops around each test): two live categories, three channels, an EPG around the
 * current time and stream bodies, or the body set in answers for an action, a path with its query or a path ("[]" for
 * other actions); the session stored is what a login would store. Every host the code names is answered here
 * too: the app's service is rebuilt to send each request to this server, keeping path and query.
 */
public class Panel extends ExternalResource {

    /** get_vod_categories: Action (10) and Drama (20). */
    public static final String MOVIE_CATEGORIES = "[{\"category_id\":\"10\",\"category_name\":\"Action\",\"parent_id\":0},"
            + "{\"category_id\":\"20\",\"category_name\":\"Drama\",\"parent_id\":0}]";

    /**
     * One server per rule instance; it is started in before, so url() can only be used after that.
     */
    public final MockWebServer server = new MockWebServer();
    /**
     * Keys are an action name, a full path with its query, or a bare path, tried in that order;
     * the value becomes the response body.
     */
    public final Map<String, String> answers = new HashMap<>();

    /** The update check's answer; at 0 the update server answers an error. */
    public int versionCode = 26;

    @Override
    protected void before() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        HttpUrl base = server.url("/");
        // Every outgoing request keeps its path and query but gets plain http and this server's
        // host and port, so absolute urls for any host arrive here.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(base.host()).port(base.port()).build())
                .build())).build();
        // Callbacks are posted to the main looper, so a test must idle that looper before
        // responses reach the code. The scalars converter is registered before Moshi, so String
        // results are taken as raw text.
        ZalRetrofitService service = new Retrofit.Builder().baseUrl(base).client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .build().create(ZalRetrofitService.class);
        // The field is static, so setting it with a null target replaces the service for every
        // later caller in the app.
        Field field = ZalApp.class.getDeclaredField("retrofitService");
        field.setAccessible(true);
        field.set(null, service);
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        // Each repository is given the redirected service together with the app's preferences
        // helper and database.
        LiveZalRepository.init(service, helper, ZalApp.getDb());
        MoviesRepository.init(service, helper, ZalApp.getDb());
        SeriesRepository.init(service, helper, ZalApp.getDb());
        // Stored last, so the session url already points at the started server.
        storeSession();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The values a successful login stores. */
    public void storeSession() {
        PreferencesHelper helper = ZalApp.getPreferencesHelper();
        helper.setUrl(url());
        helper.setUserName("user");
        helper.setPassword("pass");
        helper.setExpirationDate("1900000000");
    }

    /** The session's url, as Login stores it: no trailing slash. */
    public String url() {
        String url = server.url("/").toString();
        // Drops the last character, the slash that server.url("/") always ends with; e.g. a base
        // ending in ":4321/" becomes one ending in ":4321".
        return url.substring(0, url.length() - 1);
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String action = url.queryParameter("action");
        // These fixed endpoints are matched before answers, so answers can't override them;
        // player_api.php with an action falls through to the lookups below.
        switch (url.encodedPath()) {
            case "/autoupdate.php":
                // At versionCode 0 the update check fails with a 500; otherwise the body carries
                // the code and an update.apk url on this server.
                return versionCode == 0 ? new MockResponse().setResponseCode(500)
                        : json("{\"versioncode\":" + versionCode + ",\"url\":\"" + server.url("/update.apk") + "\"}");
            case "/goger.php":
                // The body is "Agent/" followed by versionCode, e.g. "Agent/26" with the default
                // value.
                return new MockResponse().setBody("Agent/" + versionCode);
            case "/player_api.php":
                if (action == null) {
                    // the subscription check stays in force: no login is authorised
                    return json("{\"user_info\":{\"auth\":0}}");
                }
        }
        // An action key wins over both path keys, so one entry answers that action on every path.
        if (answers.containsKey(action)) {
            return json(answers.get(action));
        }
        if (answers.containsKey(request.getPath())) {
            return json(answers.get(request.getPath()));
        }
        if (answers.containsKey(url.encodedPath())) {
            return json(answers.get(url.encodedPath()));
        }
        if (action != null) { // a panel action on any path, the hidden panel address too
            // Built-in data for the actions the screens need; any other action gets an empty JSON
            // array.
            switch (action) {
                case "get_live_categories":
                    return json("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                            + "{\"category_id\":\"2\",\"category_name\":\"Sport\",\"parent_id\":0}]");
                case "get_live_streams":
                    return json("[{\"num\":1,\"name\":\"News One\",\"stream_id\":101,\"stream_icon\":\"\",\"category_id\":\"1\",\"tv_archive\":1},"
                            + "{\"num\":2,\"name\":\"News Two\",\"stream_id\":102,\"stream_icon\":\"\",\"category_id\":\"1\",\"tv_archive\":0},"
                            + "{\"num\":3,\"name\":\"Sport Arena\",\"stream_id\":201,\"stream_icon\":\"\",\"category_id\":\"2\",\"tv_archive\":0}]");
                case "get_simple_data_table":
                    // The stream_id query names the programmes; e.g. stream 101 gets titles "101
                    // 0" through "101 3".
                    return json(epg(Long.parseLong(url.queryParameter("stream_id"))));
                default:
                    return json("[]");
            }
        }
        // Stream requests get a plain body that names their path.
        if (url.encodedPath().startsWith("/live/")) {
            return new MockResponse().setBody("stream " + url.encodedPath());
        }
        // A request that no rule above matches gets a 404.
        return new MockResponse().setResponseCode(404);
    }

    /** Hour-long programmes from two hours before now: "<stream> 0" ... "<stream> 3"; now is "<stream> 2". */
    public static String epg(long streamId) {
        // Rounds now down to the whole hour in epoch seconds and steps back two hours; e.g. at
        // 10:40 the start is 08:00, so programme 2 runs from 10:00 to 11:00 and contains now.
        long start = System.currentTimeMillis() / 1000 / 3600 * 3600 - 7200;
        StringBuilder listings = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Programmes 0 and 1, both already over, have an archive; 2 and 3 don't. Timestamps
            // are written as quoted strings and has_archive as a number.
            listings.append(i == 0 ? "" : ",").append("{\"title\":\"").append(streamId).append(' ').append(i)
                    .append("\",\"description\":\"d\",\"start_timestamp\":\"").append(start + i * 3600)
                    .append("\",\"stop_timestamp\":\"").append(start + (i + 1) * 3600)
                    .append("\",\"has_archive\":").append(i < 2 ? 1 : 0).append('}');
        }
        return "{\"epg_listings\":[" + listings + "]}";
    }

    /**
     * Only the body is set; no content type header is added.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }
}
