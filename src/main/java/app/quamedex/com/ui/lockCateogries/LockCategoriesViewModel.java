/*
 * Reads and writes the lock state of live, movie and series categories in the app database.
 * getCategories turns one type's stored rows into LockCategoriesModel rows tagged with that type,
 * and returns them in a LiveData that already holds the list. addCategoryFromLocked and
 * removeCategoryFromLocked build an entity for the matching table with isLocked set to 1 or 0,
 * then update it on a new thread. The three type strings are both the switch keys here and the
 * tags the activity puts on its tiles. A type string that matches none of them gives an empty
 * list, or no write at all.
 */
package app.quamedex.com.ui.lockCateogries;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.data.SeriesRepository;
import app.quamedex.com.data.db.ZalDB;
import app.quamedex.com.data.model.LockCategoriesModel;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.data.sharedPreference.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class LockCategoriesViewModel extends ViewModel {
    private PreferencesHelper helper;
    private ZalDB db;
    private String userName, password;
    private SeriesRepository repository;
    /**
     * These values must stay in step with the type strings passed in from the activity and the
     * adapter, because every switch compares against them.
     */
    final String Live = "live";
    final String Movies = "movie";
    final String Series = "series";

    private Integer season = 1;
    /**
     * The database and preferences come from application-wide singletons, so each instance of this
     * view model works on the same database.
     */
    public LockCategoriesViewModel() {
        helper = app.quamedex.com.ZalApp.getPreferencesHelper();
        db = app.quamedex.com.ZalApp.getDb();
        repository = SeriesRepository.getInstance();

        userName = helper.getUserName();
        password = helper.getPassword();
    }

    public void addCategoryFromLocked(LockCategoriesModel category, String type) {

        switch (type){
            case Live:
                // The update runs on its own thread, so the caller returns at once. No completion
                // or error is reported back, and two quick toggles of the same row may finish in
                // either order.
                Thread updateLiveThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        LiveCategoryModel model=new LiveCategoryModel(category.getCategoryId(),category.getCategoryName(),category.getParentId(),1,0);

                        // The lock flag is set explicitly through setIsLocked after construction,
                        // so the stored value is 1 whatever the constructor's own arguments put
                        // there.
                        model.setIsLocked(1);
                        db.getDao().updateLiveCategory(model);
                    }
                };
                updateLiveThread.start();
                break;

            case Movies:
                Thread updateMoviesThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        // The movie and series entities are built from only the id, name and
                        // parent id before the lock flag is set. The update writes the entity
                        // exactly as built here.
                        MoviesCategoriesModel model=new MoviesCategoriesModel(category.getCategoryId(),category.getCategoryName(),category.getParentId());
                        model.setIsLocked(1);

                        db.getDao().updateMoviesCategory(model);
                    }
                };
                updateMoviesThread.start();

                break;
            case Series:
                Thread updateSeriesThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        SeriesCategoriesModel model=new SeriesCategoriesModel(category.getCategoryId(),category.getCategoryName(),category.getParentId());

                        model.setIsLocked(1);

                        db.getDao().updateSeriesCategory(model);
                    }
                };
                updateSeriesThread.start();
                break;
        }
    }

    public void removeCategoryFromLocked(LockCategoriesModel category, String type) {
        switch (type){
            case Live:
                Thread updateLiveThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // This is the mirror of the live branch in addCategoryFromLocked, with the
                        // lock flag set to 0.
                        LiveCategoryModel model=new LiveCategoryModel(category.getCategoryId(),category.getCategoryName(),category.getParentId(),0,0);

                        model.setIsLocked(0);
                        db.getDao().updateLiveCategory(model);
                    }
                };
                updateLiveThread.start();
                break;

            case Movies:
                Thread updateMoviesThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        MoviesCategoriesModel model=new MoviesCategoriesModel(category.getCategoryId(),category.getCategoryName(),category.getParentId());
                        model.setIsLocked(0);

                        db.getDao().updateMoviesCategory(model);
                    }
                };
                updateMoviesThread.start();

                break;
            case Series:
                Thread updateSeriesThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        SeriesCategoriesModel model=new SeriesCategoriesModel(category.getCategoryId(),category.getCategoryName(),category.getParentId());

                        model.setIsLocked(0);

                        db.getDao().updateSeriesCategory(model);

                    }
                };
                updateSeriesThread.start();
                break;
        }
    }

    /**
     * The field is replaced with a new list on every call, so a list handed out earlier is not
     * changed by later loads.
     */
    ArrayList<LockCategoriesModel> categoriesList;
    public LiveData<List<LockCategoriesModel>> getCategories(String category_type) {

        // A new LiveData is created on every call, so each observer registered by the activity
        // receives only the list from its own request.
        MutableLiveData<List<LockCategoriesModel>> liveData = new MutableLiveData<>();
        categoriesList=new ArrayList<>();

        switch (category_type){
            case Live:
                // The database read runs on the calling thread. Coming from the activity's
                // listeners, that is the main thread.
                List<LiveCategoryModel> liveCategoriesList = db.getDao().getLiveCategories();

                categoriesList.clear();

                for (int i = 0; i < liveCategoriesList.size(); i++) {
                    // The list was just cleared, so index i always equals the current size and the
                    // call appends in database order. For example, three live rows land at
                    // positions 0, 1 and 2, each tagged "live".
                    categoriesList.add(i, new LockCategoriesModel( liveCategoriesList.get(i).getCategoryId(),liveCategoriesList.get(i).getCategoryName(), liveCategoriesList.get(i).getParentId(), liveCategoriesList.get(i).getIsLocked(),category_type));

                }

                break;
            case Movies:

                List<MoviesCategoriesModel> moviesCategoriesList = db.getDao().getMoviesCategoriesList();

                categoriesList.clear();

                for (int i = 0; i < moviesCategoriesList.size(); i++) {
                    categoriesList.add(i, new LockCategoriesModel( moviesCategoriesList.get(i).getCategoryId(),moviesCategoriesList.get(i).getCategoryName(), moviesCategoriesList.get(i).getParentId(), moviesCategoriesList.get(i).getIsLocked(),category_type));

                }
                break;
            case Series:

                List<SeriesCategoriesModel> seriesCategoriesList = db.getDao().getSeriesCategoriesList();

                categoriesList.clear();

                for (int i = 0; i < seriesCategoriesList.size(); i++) {
                    categoriesList.add(i, new LockCategoriesModel( seriesCategoriesList.get(i).getCategoryId(),seriesCategoriesList.get(i).getCategoryName(), seriesCategoriesList.get(i).getParentId(), seriesCategoriesList.get(i).getIsLocked(),category_type));

                }
                break;
        }
        // setValue must be called on the main thread, so getCategories may only be called from
        // there. An unmatched type still delivers the empty list.
        liveData.setValue(categoriesList);

        return liveData;
    }


}
