package app.quamedex.com.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.guide.EpgListing;
import app.quamedex.com.data.model.login.LoginResponse;
import app.quamedex.com.data.model.series.Episodes.EpisodeModel;
import app.quamedex.com.data.model.vodInfo.VodInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The repositories' requests through ZalApp's own Retrofit service, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    private static <T> Resource<T> result(LiveData<Resource<T>> liveData) throws InterruptedException {
        return Wait.until(liveData, r -> r.status != Resource.Status.LOADING);
    }

    @Test
    public void loginThatThePanelDoesNotAuthoriseIsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"user_info\":{\"auth\":0}}"));

        Resource<LoginResponse> r = result(LiveZalRepository.getInstance()
                .getLoginUserLiveData(url("/player_api.php?"), "APP_USERNAME", "APP_PASSWORD"));

        assertEquals(Resource.Status.ERROR, r.status);
        assertEquals("Invalid userName or password", r.message);
        RecordedRequest request = server.takeRequest();
        assertEquals("APP_USERNAME", request.getRequestUrl().queryParameter("username"));
        assertEquals("APP_PASSWORD", request.getRequestUrl().queryParameter("password"));
    }

    @Test
    public void epgListingsOfAChannel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"epg_listings\":[{\"title\":\"News\",\"description\":\"d\","
                + "\"start_timestamp\":\"1700000000\",\"stop_timestamp\":\"1700003600\",\"has_archive\":1}]}"));

        Resource<Epg> r = result(LiveZalRepository.getInstance()
                .getChannelInfoLiveData(url("/player_api.php?"), "u", "p", "get_simple_data_table", "42"));

        assertEquals(Resource.Status.SUCCESS, r.status);
        EpgListing listing = r.data.getEpgListings().get(0);
        assertEquals("News", listing.getTitle());
        assertEquals("1700003600", listing.getStopTimestamp());
        assertEquals(1, listing.getHas_archive());
        RecordedRequest request = server.takeRequest();
        assertEquals("get_simple_data_table", request.getRequestUrl().queryParameter("action"));
        assertEquals("42", request.getRequestUrl().queryParameter("stream_id"));
    }

    @Test
    public void vodInfoNeedsItsInfoPart() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"info\":{\"plot\":\"A plot\",\"youtube_trailer\":\"abc\"},"
                + "\"movie_data\":{\"container_extension\":\"mkv\"}}"));
        server.enqueue(new MockResponse().setBody("{\"movie_data\":{}}"));
        MoviesRepository repository = MoviesRepository.getInstance();

        Resource<VodInfo> found = result(repository.getVodInfoLiveData(url("/player_api.php?"), "u", "p", "get_vod_info", "7"));
        Resource<VodInfo> without = result(repository.getVodInfoLiveData(url("/player_api.php?"), "u", "p", "get_vod_info", "8"));

        assertEquals("A plot", found.data.getInfo().getPlot());
        assertEquals("mkv", found.data.getMovieData().getContainerExtension());
        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("vod_id"));
        assertEquals(Resource.Status.ERROR, without.status);
        assertEquals("No Info", without.message);
    }

    @Test
    public void episodesAreReturnedAndStoredForTheirSeries() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":501,\"series_id\":9,\"title\":\"E1\",\"episode_num\":1,\"season\":1},"
                + "{\"id\":502,\"series_id\":9,\"title\":\"E2\",\"episode_num\":2,\"season\":1},"
                + "{\"id\":511,\"series_id\":9,\"title\":\"S2E1\",\"episode_num\":1,\"season\":2}]"));

        Resource<List<EpisodeModel>> r = result(SeriesRepository.getInstance()
                .getEpisodesLiveData(url("/api/apiseries4k.php?"), "u", "p", "3", "9"));

        assertEquals(3, r.data.size());
        RecordedRequest request = server.takeRequest();
        assertEquals("3", request.getRequestUrl().queryParameter("cat"));
        assertEquals("9", request.getRequestUrl().queryParameter("ser"));
        Wait.until(() -> ZalApp.getDb().getDao().getEpisodesBySeason(9, 2).size() == 1);
        assertEquals(2, ZalApp.getDb().getDao().getEpisodesBySeason(9, 1).size());
        assertEquals(1, ZalApp.getDb().getDao().getEpisodesBySeason(9, 2).size());
    }

    @Test
    public void trailerAndUserAgent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"video\":\"http://video.example/t.mp4\"}"));
        server.enqueue(new MockResponse().setBody("Agent/1.0"));
        LiveZalRepository repository = LiveZalRepository.getInstance();

        assertEquals("http://video.example/t.mp4",
                result(repository.getTrailerLiveData(url("/trailer/youtubetrail.php"), "abc")).data.getVideo());
        assertEquals("abc", server.takeRequest().getRequestUrl().queryParameter("id"));
        assertEquals("Agent/1.0", result(repository.getUserAgent(url("/goger.php"))).data);
    }

    @Test
    public void failuresAndEmptyBodies() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        LiveData<Resource<Epg>> empty = LiveZalRepository.getInstance()
                .getChannelInfoLiveData(url("/player_api.php?"), "u", "p", "get_simple_data_table", "1");
        server.takeRequest();
        Thread.sleep(300);
        server.shutdown();

        Resource<VodInfo> unreachable = result(MoviesRepository.getInstance()
                .getVodInfoLiveData(url("/player_api.php?"), "u", "p", "get_vod_info", "7"));

        assertEquals(Resource.Status.ERROR, unreachable.status);
        assertEquals("Connection Error", unreachable.message);
        // a refused request is an error, so the guide's queue moves on
        assertEquals(Resource.Status.ERROR, empty.getValue().status);
        assertNull(empty.getValue().data);
    }
}
