/*
 * A RecyclerView adapter that reports zero items, so the strip stays empty and no holder is bound.
 * onCreateViewHolder would wrap a blank View in an anonymous holder. The listener is only stored
 * here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The editor's tool strip. No tool is offered, so the list is empty.
 */
public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Listener listener;

    public ToolsAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public interface Listener {
    }
}
