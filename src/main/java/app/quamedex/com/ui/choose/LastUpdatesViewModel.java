/*
 * Turns the page number set in type into the matching last-updates list: each new type value makes
 * switchMap ask the repository for that list and moves observers of listLiveData over to it.
 */
package app.quamedex.com.ui.choose;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.quamedex.com.data.LiveZalRepository;
import app.quamedex.com.data.model.lastUpdateModel;

import java.util.List;

public class LastUpdatesViewModel extends ViewModel {

    private LiveZalRepository repository = LiveZalRepository.getInstance();
    /**
     * Package-private so the fragment in this package can set it directly.
     */
    MutableLiveData<Integer> type = new MutableLiveData<>();
    LiveData<List<lastUpdateModel>> listLiveData = Transformations.switchMap(type,
                        typeValue -> repository.getLastUpdatesList(typeValue));
}
