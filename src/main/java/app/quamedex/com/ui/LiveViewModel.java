/*
 * Serves the live-TV screens. Each trigger MutableLiveData is turned by Transformations.switchMap
 * into a result LiveData that asks LiveZalRepository for MAC, login, channel info, record,
 * download or trailer data. Channel and category lists come straight from the Room DAO of ZalDB. A
 * screen first observes a get...LiveData result, then calls the matching method (getMac, login,
 * getChannelInfo, record, startDownload) to push a new input, and switchMap drops the previous
 * request so only the latest input's result reaches the observer. Category lock changes,
 * reordering and the full wipe write to the DAO on new plain threads.
 */
package app.quamedex.com.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.ZalApp;
import app.quamedex.com.data.LiveZalRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.Resource;
import app.quamedex.com.data.model.TrailerModel;
import app.quamedex.com.data.model.filter.FilterModel;
import app.quamedex.com.data.model.guide.Epg;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.data.model.liveChannels.RecordResponse;
import app.quamedex.com.data.model.login.LoginBody;
import app.quamedex.com.data.model.login.LoginCodeBody;
import app.quamedex.com.data.model.login.LoginResponse;
import app.quamedex.com.data.model.login.MacResponse;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class LiveViewModel extends ViewModel {
    private String BASE_URL = "http://service.example/snap/mac.php";
    private String BL1 = "4fe824f00d7c884d4e8268dd3f9446b21a9b9dff7b7ea462bbdf3d56de76cafed03d68f3c6d8434465d901fc39d2578f2c3ba9dd977f4a3a420cd6565a8c8f9777054d21edb7df72308bd41ac8df58caea33163c9882f539a8a7e80a4d7df19e";
    private String FURL = "a6243913214179f80ef57f01eec1877bf41b0088b0b108d681ce1fbcf396dbb8a621b18477b6035d765b93823daf81838783cc647d66564ea673d518e5181db68055aa39dc02b1c7540baa91363a94c9";
    /**
     * Must be set before getTrailerLiveData is called, since that method reads it on every call.
     */
    public String trailerId = "";
    public String channelUrl = "";
    //Preferencies Database
    private PreferencesHelper helper;
    //Room Database
    private ZalDB db;
    //Zal Repository
    private LiveZalRepository repository;
    //variables
    private String userName, password;


    /**
     * Takes the preferences helper, repository and database from app-wide accessors; the switchMap
     * functions below read these fields only when a trigger fires, which is always after the
     * constructor has set them.
     */
    public LiveViewModel() {
        helper = ZalApp.getPreferencesHelper();
        repository = LiveZalRepository.getInstance();
        db = ZalApp.getDb();

        // Credentials are copied only when both are stored; if either is missing, both fields stay
        // null and the channel-info request below sends null for them.
        if (helper.getUserName() != null && helper.getPassword() != null) {
            userName = helper.getUserName();
            password = helper.getPassword();
        }
    }


    /**
     * Mac
     */
    private MutableLiveData<String> macTrigger = new MutableLiveData<>();


    /**
     * The uid given to getMac goes to the repository together with a string passed through
     * ZalApp.MttM; a second getMac before the first answer arrives switches the observer over to
     * the new request.
     */
    private LiveData<Resource<MacResponse>> macLiveData = Transformations.switchMap(macTrigger, new Function<String, LiveData<Resource<MacResponse>>>() {
        @Override
        public LiveData<Resource<MacResponse>> apply(String input) {
            return repository.generateMacLiveData(ZalApp.MttM("a6243913214179f80ef57f01eec1877bf41b0088b0b108d681ce1fbcf396dbb8ea45fbc2054453693a583bb4929fa9738c13a45fabcbe2fd923a432dd0922d77"), input);
        }
    });

    public void getMac(String uid) {
        macTrigger.setValue(uid);
    }

    public LiveData<Resource<MacResponse>> getMacLiveData() {
        return macLiveData;
    }


    /**
     * Login
     */
    private MutableLiveData<LoginBody> loginTrigger = new MutableLiveData<>();

    /**
     * Only the MAC is taken from the LoginBody, which login(String) builds.
     */
    private LiveData<Resource<LoginResponse>> loginLiveData = Transformations.switchMap(loginTrigger, new Function<LoginBody, LiveData<Resource<LoginResponse>>>() {
        @Override
        public LiveData<Resource<LoginResponse>> apply(LoginBody input) {
            return repository.getLoginMacLiveData(ZalApp.MttM("4fe824f00d7c884d4e8268dd3f9446b21a9b9dff7b7ea462bbdf3d56de76cafed03d68f3c6d8434465d901fc39d2578f330da555e0f3b55e170d5e5899d5f9bce0d628587ca7b207ad0dd6bfd36917e6ee08f59caeacf09af7aebced702de3ff"), input.getMac());
        }
    });

    /**
     * This overload feeds loginTrigger, while login(String, String) feeds loginUserTrigger, so
     * each answer arrives only on its own getter.
     */
    public void login(String mac) {
        loginTrigger.setValue(new LoginBody(mac));
    }

    public LiveData<Resource<LoginResponse>> getLoginMACLiveData() {
        return loginLiveData;
    }

    /**
     * Login Code
     */
    private MutableLiveData<LoginCodeBody> loginCodeTrigger = new MutableLiveData<>();

    private LiveData<Resource<LoginResponse>> loginCodeLiveData = Transformations.switchMap(loginCodeTrigger, new Function<LoginCodeBody, LiveData<Resource<LoginResponse>>>() {
        @Override
        public LiveData<Resource<LoginResponse>> apply(LoginCodeBody input) {
            // Unlike the MAC login, the whole LoginCodeBody is forwarded to the repository.
            return repository.getLoginCodeLiveData(ZalApp.MttM("e580a771a9e8cee9bcbf666a0cfce5f158b4785bba7b7df394ced72bd04b90572e57541862605a8ceb4aeb60a3fa31d813add7b7784d9edbc06f33e2a95d4bfd9a533282e1a3b35df56a129be43828efa8ddaa89111af9b4ccef8f39cce745653d967c0d179b98903d0da4efca15060c"), input);
        }
    });

    public void loginCode(LoginCodeBody body) {
        loginCodeTrigger.setValue(body);
    }

    public LiveData<Resource<LoginResponse>> getLoginCodeLiveData() {
        return loginCodeLiveData;
    }

    /**
     * Login User
     */
    private MutableLiveData<LoginBody> loginUserTrigger = new MutableLiveData<>();

    private LiveData<Resource<LoginResponse>> loginUserLiveData = Transformations.switchMap(loginUserTrigger, new Function<LoginBody, LiveData<Resource<LoginResponse>>>() {
        @Override
        public LiveData<Resource<LoginResponse>> apply(LoginBody input) {
            // Uses a fixed portal address, not the server URL from preferences that the
            // channel-info request uses.
            return repository.getLoginUserLiveData("https://portal.example/player_api.php?", input.getUsername(), input.getPassword());
        }
    });


    public void login(String userName, String Password) {
        loginUserTrigger.setValue(new LoginBody(userName, Password));
    }

    public LiveData<Resource<LoginResponse>> getLoginUserLiveData() {
        return loginUserLiveData;
    }


    /**
     * Channels information and EPG
     */
    private MutableLiveData<String> channelsTrigger = new MutableLiveData<>();

    /**
     * The method reference runs the DAO query for each new category id, so observers follow the
     * Room LiveData for whichever category was asked for last.
     */
    private LiveData<List<ChannelModel>> channelsLiveData = Transformations.switchMap(channelsTrigger, this::getChannelsLiveData);

    /**
     * FAVORITE_ID and ALL_CHANNELS_ID from ChooseViewModel select favourites and the full list;
     * any other string is treated as a category id, and a null id throws NullPointerException from
     * the string switch.
     */
    public LiveData<List<ChannelModel>> getChannelsLiveData(String categoryID) {
        switch (categoryID) {
            case ChooseViewModel.FAVORITE_ID:
                return db.getDao().getFavoriteChannels();
            case ChooseViewModel.ALL_CHANNELS_ID:
                return db.getDao().getAllChannels();
            default:
                return db.getDao().getChannelsByCategoryId(categoryID);
        }
    }

    /**
     * Same three-way choice as getChannelsLiveData, but it returns a List at once instead of
     * LiveData, and the all-channels case reuses the channel-number search query.
     */
    public List<ChannelModel> getListChannelsByCategoryId(String id) {
        switch (id) {
            case ChooseViewModel.FAVORITE_ID:
                return db.getDao().getFavoriteList();
            case ChooseViewModel.ALL_CHANNELS_ID:
                return db.getDao().getAllChannelsForChannelNumberSearch();
            default:
                return db.getDao().getListChannelsByCategoryId(id);
        }
    }

    public ChannelModel getChannelById(int id) {
        return repository.getChannelById(id);
    }

    public LiveData<Integer> getChannelsCountLiveData() {
        return db.getDao().getChannelsCount();
    }

    public LiveData<List<ChannelModel>> getChannelsLiveData() {
        return channelsLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread; each call replaces the query behind
     * channelsLiveData.
     */
    public void getChannelsByCategoryId(String id) {
        channelsTrigger.setValue(id);
    }

    public List<ChannelModel> getAllChannelsForChannelNumberSearch() {
        return repository.getAllChannelsForChannelNumberSearch();
    }

    /**
     * Looks up a single channel by the number the user entered, straight from the DAO rather than
     * through the repository.
     */
    public ChannelModel getChannelsForChannelNumberSearch(int channelSearchNum) {
        return db.getDao().getChannelsForChannelNumberSearch(channelSearchNum);
    }

    public void AddChannelToFavorites(ChannelModel item) {
        repository.AddChannelToFavorites(item);
    }

    public void RemoveChannelFromFavorites(ChannelModel item) {
        repository.RemoveChannelFromFavorites(item);
    }

    public void clearDB() {
        repository.clearDB();
    }

    /**
     * Pushes the stream id into infoTrigger; instance fields are initialised before any method can
     * run, so the trigger declared below already exists.
     */
    public void getChannelInfo(String streamId) {
        infoTrigger.setValue(streamId);
    }

    /**
     * Channel information
     */
    private MutableLiveData<String> infoTrigger = new MutableLiveData<>();

    private LiveData<Resource<Epg>> infoLiveData = Transformations.switchMap(infoTrigger, new Function<String, LiveData<Resource<Epg>>>() {
        @Override
        public LiveData<Resource<Epg>> apply(String input) {
            // Builds the player API address from the server URL in preferences, adds the saved
            // credentials and asks for the simple data table of the given stream.
            return repository.getChannelInfoLiveData(helper.getUrl() + "/player_api.php?", userName, password, "get_simple_data_table", input);
        }
    });

    public LiveData<Resource<Epg>> getChannelInfoLiveData() {
        return infoLiveData;
    }

    public LiveCategoryModel getLiveCategoryById(String id) {
        return db.getDao().getLiveCategoryById(id);
    }

    /**
     * Categories
     */
    public LiveData<List<LiveCategoryModel>> getCategoryLiveData() {
        return db.getDao().getAllCategoriesWithOrder();
    }

    public List<LiveCategoryModel> getCategory() {
        return db.getDao().getCategories();
    }

    /**
     * isLocked changes on the caller's object at once, but the DAO write runs on a new thread with
     * no completion signal, so a read made right afterwards may still see the old row.
     */
    public void AddCategoryFromLocked(LiveCategoryModel item) {
        item.setIsLocked(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateCategory(item);
            }
        }.start();
    }

    /**
     * Mirror of AddCategoryFromLocked, storing 0 with the same background write.
     */
    public void RemoveCategoryFromLocked(LiveCategoryModel item) {
        item.setIsLocked(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateCategory(item);
            }
        }.start();
    }

    /**
     * Sets each category's order to its list position before saving, so the list order becomes the
     * stored order: for [News, Sports, Kids] the orders become 0, 1, 2. All rows go to
     * updateCategory in a single array call on a new thread.
     */
    public void UpdateCategory(ArrayList<LiveCategoryModel> modifiedCategories) {
        for (int i = 0; i < modifiedCategories.size(); i++) {
            modifiedCategories.get(i).setOrder(i);
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().updateCategory(modifiedCategories.toArray(new LiveCategoryModel[0]));
            }
        }.start();
    }

    /**
     * Empties the live, movie, series and episode tables alike, one after another on a single new
     * thread; the caller is not told when it finishes.
     */
    public void clearDatabase() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getDao().clearCategories();
                db.getDao().clearChannels();
                db.getDao().clearMovies();
                db.getDao().clearMoviesCategories();
                db.getDao().clearSeries();
                db.getDao().clearSeriesCategories();
                db.getDao().clearEpisodes();
            }
        }.start();
    }

    /**
     * Record
     */
    private MutableLiveData<String> recordTrigger = new MutableLiveData<>();

    /**
     * Each stream id passed to record() becomes a new repository request.
     */
    private LiveData<Resource<RecordResponse>> recordLiveData = Transformations.switchMap(recordTrigger, new Function<String, LiveData<Resource<RecordResponse>>>() {
        @Override
        public LiveData<Resource<RecordResponse>> apply(String input) {
            return repository.getRecordLiveData(input);
        }
    });

    public void record(String streamId) {
        recordTrigger.setValue(streamId);
    }

    private MutableLiveData<String> recordDownloadTrigger = new MutableLiveData<>();

    /**
     * The url from startDownload goes straight to the repository, and the raw ResponseBody is
     * delivered without a Resource wrapper, so no loading or error state reaches the observer.
     */
    private LiveData<ResponseBody> recordDownloadLiveData = Transformations.switchMap(recordDownloadTrigger, new Function<String, LiveData<ResponseBody>>() {
        @Override
        public LiveData<ResponseBody> apply(String input) {
            return repository.getRecordDownloadLiveData(input);
        }
    });

    public void startDownload(String url) {
        recordDownloadTrigger.setValue(url);
    }

    public LiveData<ResponseBody> getRecordDownloadLiveData() {
        return recordDownloadLiveData;
    }

    public LiveData<Resource<RecordResponse>> getRecordLiveData() {
        return recordLiveData;
    }

    /**
     * Not kept in a field: every call gets a fresh LiveData from the repository for the address
     * made from FURL through ZalApp.MttM.
     */
    public LiveData<Resource<FilterModel>> getFilterLiveData() {
        return repository.getFiltersLiveData(ZalApp.MttM(FURL));
    }

    private MutableLiveData<String> trailerTrigger = new MutableLiveData<>();

    private LiveData<Resource<TrailerModel>> trailerLiveData = Transformations.switchMap(trailerTrigger, new Function<String, LiveData<Resource<TrailerModel>>>() {
        @Override
        public LiveData<Resource<TrailerModel>> apply(String input) {
            return repository.getTrailerLiveData("http://service.example/trailer/youtubetrail.php", input);
        }
    });

    /**
     * Each call asks again with the current trailerId; every call returns the same LiveData, so a
     * screen that observed it before the id was known gets the answer for the id.
     */
    public LiveData<Resource<TrailerModel>> getTrailerLiveData() {
        trailerTrigger.setValue(trailerId);
        return trailerLiveData;
    }

    /**
     * Like getFilterLiveData, returns a new LiveData on each call rather than a shared one.
     */
    public LiveData<Resource<String>> getUserAgent() {
        return repository.getUserAgent("https://portal.example/goger.php");
    }
}
