/*
 * A generic RecyclerView adapter that binds each item to the title_text view of item_title.
 * Subclasses supply titleOf, and may override onItemClick. Each row's listener captures that row's
 * item and sends taps to onItemClick. The list is held by reference, so callers such as
 * FourDFragment change it in place and then notify.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.R;

import java.util.List;

/**
 * Shows each item of a list as one item_title TextView; subclasses say what text an item shows
 * and, if they want, what a tap on it does.
 */
public abstract class TitleAdapter<T> extends RecyclerView.Adapter<TitleAdapter.Holder> {
    /**
     * The caller's list, not a copy; changing it without a notify call leaves the rows out of
     * date.
     */
    List<T> items;

    public TitleAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Called on every bind, so it should be quick and must not return null for a shown item.
     */
    protected abstract String titleOf(T item);

    // Does nothing unless a subclass overrides it.
    protected void onItemClick(T item) {
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so that the listener keeps this row's item; rebinding a recycled row replaces the
        // listener.
        final T item = items.get(position);
        holder.title.setText(titleOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
        }
    }
}
