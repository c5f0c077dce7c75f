/*
 * Builds the 4D tab from lists that MainWallPaperActivity loaded earlier. Tapping a category in
 * the horizontal strip clears models4dfilter and refills it from MainWallPaperActivity.models4d.
 * The grid adapter holds that same list object, so one notifyDataSetChanged updates the grid.
 * Until the first tap the grid shows whatever models4dfilter already holds, which is empty the
 * first time.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.R;
import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;

import java.util.ArrayList;

/**
 * The 4D tab: a strip of categories above a two-column grid of the 4D wallpapers in the chosen
 * category.
 */
public class FourDFragment extends Fragment {
    /**
     * Static, so the last filter survives the fragment being rebuilt; it has to be cleared and
     * refilled in place, because replacing it would leave the grid adapter on the old list.
     */
    public static ArrayList<Model4d> models4dfilter;
    RecyclerView categoryView, gridView;
    TitleAdapter<Model4d> gridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourd, container, false);

        // Created only once; later views reuse the list and whatever it holds.
        if (models4dfilter == null) {
            models4dfilter = new ArrayList<>();
        }
        // If the categories have not loaded yet, the strip starts empty and stays empty for this
        // view.
        ArrayList<CategoryModel> categories = MainWallPaperActivity.datahorizontal == null
                ? new ArrayList<CategoryModel>() : MainWallPaperActivity.datahorizontal;

        categoryView = view.findViewById(R.id.categories);
        categoryView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        categoryView.setAdapter(new TitleAdapter<CategoryModel>(categories) {
            @Override
            protected String titleOf(CategoryModel item) {
                return item.getCategory_name();
            }

            @Override
            protected void onItemClick(CategoryModel item) {
                // "All" has an empty id and takes every 4D wallpaper.
                models4dfilter.clear();
                // If the 4D list has not loaded, the filter stays empty and the grid shows
                // nothing.
                if (MainWallPaperActivity.models4d != null) {
                    for (Model4d model : MainWallPaperActivity.models4d) {
                        // For example, category id "7" keeps only wallpapers whose sub-category id
                        // is "7", while "All", whose id is empty, keeps every one.
                        if (item.getCategory_id().isEmpty() || item.getCategory_id().equals(model.getWallpaper_sub_cat_id())) {
                            models4dfilter.add(model);
                        }
                    }
                }
                // gridAdapter is assigned further down in this method, but taps can only come once
                // the view is shown, so it is set by then.
                gridAdapter.notifyDataSetChanged();
            }
        });

        gridView = view.findViewById(R.id.fourd_grid);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gridAdapter = new TitleAdapter<Model4d>(models4dfilter) {
            @Override
            protected String titleOf(Model4d item) {
                return item.getWallpaper_title();
            }
        };
        gridView.setAdapter(gridAdapter);

        return view;
    }
}
