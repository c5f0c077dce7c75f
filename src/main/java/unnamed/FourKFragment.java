/*
 * Shows the titles of MainWallPaperActivity.models4k in a two-column grid. TitleAdapter's default
 * tap does nothing, so the cells only display.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.R;
import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;

import java.util.ArrayList;

/**
 * The 4K tab: a two-column grid of the 4K wallpapers' titles.
 */
public class FourKFragment extends Fragment {
    RecyclerView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);

        gridView = view.findViewById(R.id.grid);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Falls back to an empty list when the data is not loaded yet; otherwise the adapter holds
        // the activity's list itself, so later changes to it need a notify call.
        gridView.setAdapter(new TitleAdapter<Model4k>(MainWallPaperActivity.models4k == null
                ? new ArrayList<Model4k>() : MainWallPaperActivity.models4k) {
            @Override
            protected String titleOf(Model4k item) {
                return item.getWallpaper_title();
            }
        });

        return view;
    }
}
