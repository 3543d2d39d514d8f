/*
 * Creates the app-wide objects once, in onCreate: the preferences helper, the Room database and
 * the Retrofit service. It keeps them in static fields and passes the same three to the init
 * method of each repository. The static getters return those instances, so anything that reads
 * them before onCreate has run gets null. The rest are stateless static helpers for device type,
 * locale switching and search-text clean-up.
 */
package app.quamedex.com;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import java.util.Locale;

import app.quamedex.com.data.LiveZalRepository;
import app.quamedex.com.data.MoviesRepository;
import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.remote.ZalRetrofitService;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;
import app.quamedex.com.service.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Application: builds the preferences, the database and the Retrofit service once, and hands
 * them to the repositories before any activity or view model asks for them.
 */
public class ZalApp extends Application {

    /**
     * Every service call passes its whole address with @Url, so this base is only nominal.
     */
    private static final String BASE_URL = "https://portal.example/";
    /**
     * The panel address for get_vod_info, hidden as its sibling for get_series_info
     * (MoviesViewModel.BASE_URL) is: the same panel answers both actions.
     */
    public static final String MOVE_BASE_URL = "a6243913214179f80ef57f01eec1877bf41b0088b0b108d681ce1fbcf396dbb8a621b18477b6035d765b93823daf81831f712b05a28da30400d9ac78add063e3f893894ad858de450161e1d5a89a2fb5";

    /**
     * Set from getApplicationContext(), so this static field holds the application's own context
     * and never an activity's.
     */
    private static Context appContext;
    private static PreferencesHelper preferencesHelper;
    private static ZalDB db;
    private static ZalRetrofitService retrofitService;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        preferencesHelper = new PreferencesHelper(appContext);
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
        // fallbackToDestructiveMigration makes Room drop and recreate every table when the schema
        // version rises and no migration is given, which also drops the locally kept favourites
        // and positions.
        db = Room.databaseBuilder(appContext, ZalDB.class, "zal_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        // The scalars converter is added before Moshi. Retrofit asks factories in order, so a call
        // declared to return String gets the raw body and every other return type goes to Moshi.
        retrofitService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                // the repositories set their LiveData in the callbacks, so these run on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(ZalRetrofitService.class);
        // Runs last because the three inits need the already built service, helper and database.
        LiveZalRepository.init(retrofitService, preferencesHelper, db);
        MoviesRepository.init(retrofitService, preferencesHelper, db);
        SeriesRepository.init(retrofitService, preferencesHelper, db);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    public static ZalDB getDb() {
        return db;
    }

    public static ZalRetrofitService getRetrofitService() {
        return retrofitService;
    }

    /**
     * Constants.DEVICE_TYPE_TV for a television, DEVICE_TYPE_TABLET for a screen at least 600dp
     * wide, else DEVICE_TYPE_PHONE.
     */
    public static int getDeviceType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The television check comes first, so a TV with a wide screen counts as TV and not
        // tablet: ui mode type television with a smallest width of 960dp gives DEVICE_TYPE_TV.
        if ((configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            return Constants.DEVICE_TYPE_TV;
        }
        // smallestScreenWidthDp is the shorter side, so rotating the device does not change the
        // answer: 411 gives PHONE, 600 gives TABLET.
        if (configuration.smallestScreenWidthDp >= 600) {
            return Constants.DEVICE_TYPE_TABLET;
        }
        return Constants.DEVICE_TYPE_PHONE;
    }

    /**
     * Applies the language to the context's resources and to the default locale.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Changes the default locale for the whole process, not only for the given context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy of the current configuration is edited, so every other setting is kept when it is
        // applied.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Normalises a search text: trimmed, with runs of white space made one space.
     */
    public static String strReplace(String text) {
        // The text is trimmed first, so outer blanks are removed rather than collapsed: "  the
        // office " gives "the office". A null text throws.
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * Stand-in: hands the hidden text back unchanged; the text stays as the code hides it.
     */
    public static String MttM(String hidden) {
        return hidden;
    }

    /**
     * Stand-in: hands the hidden text back unchanged; the text stays as the code hides it.
     */
    public static String decryptAndDecodeAlt(String hidden) {
        return hidden;
    }
}
