// Stand-in for me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter
// (RecyclerViewMergeAdapter, not served by the registry): shows the items of several adapters one
// after another in one RecyclerView. Each adapter keeps its own view types and sees its own
// positions (ViewHolder.getBindingAdapterPosition); its change notices are passed on, shifted.
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Part> parts = new ArrayList<>();
    /** Global view type = index here; each entry is {adapter, its own view type}. */
    private final List<Object[]> viewTypes = new ArrayList<>();
    private final Map<RecyclerView.ViewHolder, RecyclerView.Adapter> boundBy = new IdentityHashMap<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();

    public void addAdapter(RecyclerView.Adapter adapter) {
        Part part = new Part(adapter);
        int start = getItemCount();
        parts.add(part);
        adapter.registerAdapterDataObserver(part);
        for (RecyclerView rv : recyclerViews) adapter.onAttachedToRecyclerView(rv);
        if (adapter.getItemCount() > 0) notifyItemRangeInserted(start, adapter.getItemCount());
    }

    public void removeAdapter(RecyclerView.Adapter adapter) {
        for (int i = 0; i < parts.size(); i++) {
            Part part = parts.get(i);
            if (part.adapter == adapter) {
                int start = offsetOf(part);
                parts.remove(i);
                adapter.unregisterAdapterDataObserver(part);
                for (RecyclerView rv : recyclerViews) adapter.onDetachedFromRecyclerView(rv);
                if (adapter.getItemCount() > 0) notifyItemRangeRemoved(start, adapter.getItemCount());
                return;
            }
        }
    }

    public void clearAdapters() {
        for (Part part : new ArrayList<>(parts)) {
            part.adapter.unregisterAdapterDataObserver(part);
            for (RecyclerView rv : recyclerViews) part.adapter.onDetachedFromRecyclerView(rv);
        }
        parts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Part part : parts) count += part.adapter.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Part part = partAt(position);
        int own = part.adapter.getItemViewType(position - offsetOf(part));
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == part.adapter && (int) viewTypes.get(i)[1] == own) return i;
        }
        viewTypes.add(new Object[]{part.adapter, own});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object[] type = viewTypes.get(viewType);
        return ((RecyclerView.Adapter) type[0]).onCreateViewHolder(parent, (int) type[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Part part = partAt(position);
        boundBy.put(holder, part.adapter);
        part.adapter.bindViewHolder(holder, position - offsetOf(part));
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter adapter,
                                             @NonNull RecyclerView.ViewHolder holder, int localPosition) {
        if (adapter == this) return localPosition;
        for (Part part : parts) {
            if (part.adapter == adapter) return localPosition - offsetOf(part);
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = boundBy.remove(holder);
        if (adapter != null) adapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.add(recyclerView);
        for (Part part : parts) part.adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
        for (Part part : parts) part.adapter.onDetachedFromRecyclerView(recyclerView);
    }

    private Part partAt(int position) {
        for (Part part : parts) {
            int count = part.adapter.getItemCount();
            if (position < count) return part;
            position -= count;
        }
        throw new IndexOutOfBoundsException("no item at " + position);
    }

    private int offsetOf(Part target) {
        int offset = 0;
        for (Part part : parts) {
            if (part == target) return offset;
            offset += part.adapter.getItemCount();
        }
        return offset;
    }

    /** One merged adapter; its change notices are passed on at its offset. */
    private final class Part extends RecyclerView.AdapterDataObserver {
        final RecyclerView.Adapter adapter;

        Part(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offsetOf(this) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offsetOf(this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offsetOf(this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offsetOf(this);
            if (itemCount == 1) notifyItemMoved(offset + fromPosition, offset + toPosition);
            else notifyDataSetChanged();
        }
    }
}
