/*
 * Shows a dialog that lists favorite categories for one type, lets the user pick one or create a
 * new one, and reports the picked category's id through a callback. newInstance stores the type
 * and callback. onCreate gets a FavoriteViewModel scoped to this dialog and reads the type back
 * from the arguments. onViewCreated wires the list, pushes the type into the view model's
 * catTrigger and observes favoriteCategories. OnCategoriesResponse handles each list update and
 * seeds a general category when the list is empty, while a second alert dialog collects a new
 * category name and passes it to the view model with the same type.
 */
package app.quamedex.com.ui.favorite.favofiteDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.data.model.favorite.FavoriteCategory;
import app.quamedex.com.ui.favorite.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteDialog extends DialogFragment {


    private String type;
    /**
     * Set only through newInstance. onCreate closes the dialog when it is null, and a category
     * click calls it.
     */
    private FavoriteDialogCallback callback;
    RecyclerView recyclerView;
    private FavoriteViewModel viewModel;
    AdapterCategories adapterCategories;
    private String device_type;

    /**
     * Builds the dialog with its type and callback. The type is kept in the arguments; the
     * callback lives only in a field, so a dialog recreated by the system comes back without it
     * and closes.
     */
    public static AddFavoriteDialog newInstance(String type, FavoriteDialogCallback callback) {
        AddFavoriteDialog dialog = new AddFavoriteDialog();
        dialog.init(type, callback);
        return dialog;
    }

    /**
     * Keeps the type both in a field and in the arguments bundle, since only the arguments come
     * back when the fragment is recreated.
     */
    private void init(String type, FavoriteDialogCallback callback) {
        this.type = type;
        this.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(AddFavoriteDialog.this).get(FavoriteViewModel.class);
        // Reads the type back from the arguments, which newInstance must have set, because
        // requireArguments throws when there are none.
        type = requireArguments().getString("type");
        // The caller's callback does not outlive a recreation: the item is long-pressed again.
        if (callback == null) {
            dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_to_favorite_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.add_new_cat).setOnClickListener(v -> showAddCategoryDialog());

        recyclerView = view.findViewById(R.id.categories_rv);

        // A click hands the tapped category's id to the caller and then closes this dialog; the
        // position is not used.
        adapterCategories = new AdapterCategories(requireContext(), (category, position) -> {
            callback.onCategorySelected(category.getCategoryId());
            dismiss();

        });

        recyclerView.setAdapter(adapterCategories);

        // Pushes this dialog's type into the view model before the category list is observed.
        viewModel.catTrigger.setValue(type);
        // The observer is tied to the dialog's view, so it stops when the dialog is dismissed.
        viewModel.favoriteCategories.observe(getViewLifecycleOwner(), this::OnCategoriesResponse);


    }

    /**
     * Runs on each emission of the observed list. An empty list makes the view model insert a
     * general category, and the adapter still gets the list exactly as it arrived, empty or not.
     */
    private void OnCategoriesResponse(List<FavoriteCategory> favoriteCategories) {
        if (favoriteCategories.size() < 1) {
            viewModel.insertGeneralCategory();
        }
        adapterCategories.setCategories((ArrayList<FavoriteCategory>) favoriteCategories);
    }

    /**
     * Builds a separate alert dialog from a custom layout. Its views are looked up and wired
     * inside the show listener, which runs once the dialog is shown.
     */
    private void showAddCategoryDialog() {

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.add_favorite_category_dailgo, null);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
        dialog.setOnShowListener(dialogInterface -> {
            EditText text = view.findViewById(R.id.et_category);
            TextView closeView = view.findViewById(R.id.tv_close);
            TextView okView = view.findViewById(R.id.tv_ok);
            text.requestFocus();


            // Validation example: "" gets the write_category error, and "ab" is under three
            // characters so it gets the fixed English error. "abc" is saved with this dialog's
            // type and the alert closes. On any error the alert stays open for another try.
            okView.setOnClickListener(v -> {
                String category = text.getText().toString();
                boolean cancel = false;
                if (category.length() == 0) {
                    text.setError(getResources().getString(R.string.write_category));
                    cancel = true;
                    Toast.makeText(requireContext(), getResources().getString(R.string.write_category), Toast.LENGTH_SHORT).show();
                } else if (category.length() < 3) {
                    text.setError("please write a category name");
                    cancel = true;
                    Toast.makeText(requireContext(), getResources().getString(R.string.write_category), Toast.LENGTH_SHORT).show();
                }
                if (!cancel) {
                    viewModel.addNewCategory(new FavoriteCategory(category, type));
                    dialogInterface.dismiss();
                }
            });
            // Close cancels the alert without adding anything.
            closeView.setOnClickListener(v -> dialogInterface.cancel());
        });
        dialog.show();
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel by adding
     * 0.5 before truncating. For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
     * becomes 26.
     */
    public static int dpToPx(Context context, int value) {
        float factor = context.getResources().getDisplayMetrics().density;
        return (int) (value * factor + 0.5f);
    }


    /**
     * Implemented by the caller; receives the id of the category the user tapped.
     */
    public interface FavoriteDialogCallback {
        void onCategorySelected(int categoryId);
    }
}
