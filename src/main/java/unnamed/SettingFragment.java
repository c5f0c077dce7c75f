/*
 * Wires three text rows to view intents. Rate opens this app's store page, found from its own
 * package name; more apps opens the developer page named by AppConfig.More_Apps; privacy opens
 * AppConfig.PrivacyPolicy. The AppConfig values are read at the moment of the tap, not when the
 * view is built.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.R;

/**
 * The settings tab: links to rate the app, to the maker's other apps and to the privacy policy.
 */
public class SettingFragment extends Fragment {
    TextView rateText, moreText, privacyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        rateText = view.findViewById(R.id.rate_us);
        moreText = view.findViewById(R.id.more_apps);
        privacyText = view.findViewById(R.id.privacy_policy);

        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the running app's own package name, so the link follows the app if its
                // package id changes.
                String packName = getActivity().getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packName)));
            }
        });

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More_Apps is appended after id=, so it must already be in the form the query
                // needs.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConfig.More_Apps)));
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Read at tap time, so a changed PrivacyPolicy takes effect without rebuilding the
                // view.
                intent.setData(Uri.parse(AppConfig.PrivacyPolicy));

                startActivity(intent);
            }
        });

        return view;
    }
}
