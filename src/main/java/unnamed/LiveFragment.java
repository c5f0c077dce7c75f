/*
 * Shows the titles of MainWallPaperActivity.modelslive in a two-column grid. No tap handler is
 * given, so tapping a cell does nothing.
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
 * The live tab: a two-column grid of the live wallpapers' titles.
 */
public class LiveFragment extends Fragment {
    RecyclerView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);

        gridView = view.findViewById(R.id.grid);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Gets an empty list when the live data is not there yet; otherwise it gets the shared
        // list object, not a copy.
        gridView.setAdapter(new TitleAdapter<ModelLive>(MainWallPaperActivity.modelslive == null
                ? new ArrayList<ModelLive>() : MainWallPaperActivity.modelslive) {
            @Override
            protected String titleOf(ModelLive item) {
                return item.getWallpaper_title();
            }
        });

        return view;
    }
}
