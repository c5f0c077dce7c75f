/*
 * Binds the list of other apps to rows of item_app, each row showing one name. A tap builds the
 * store's details address from that row's package name and starts it in a new task through the
 * stored context.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.CallApi.AppModel;
import com.pelrevio.livewallpaper.R;

import java.util.ArrayList;

/**
 * The maker's other apps, each shown as an icon and name that opens its store page when tapped.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    Context context;
    /**
     * The caller's list itself, not a copy, so changes made to it later need a notify call before
     * the rows show them.
     */
    ArrayList<AppModel> models;

    public AppListAdapter(Context context, ArrayList<AppModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Held final so the click listener keeps the app of this position; a recycled row gets a
        // new listener each time it is bound.
        final AppModel model = models.get(position);
        holder.name.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, package "a.b.c" gives the details page with id=a.b.c.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + model.getPackageName()));
                // context is the application context, which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return models.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            // The holder finds app_name once, so binding a row needs no lookup.
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
