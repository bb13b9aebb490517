// Small replacement for the com.ourslook loadmore delegate, which no registry serves: a RecyclerView
// adapter wrapping the list's adapter with one footer row (loading / no more / error) that asks the
// listener for more when it shows while more may come.
package com.ourslook.loadmore;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter to set on the RecyclerView: the wrapped adapter's rows, then the footer. The footer
 * is left out while the wrapped adapter is empty.
 */
public class LoadMoreDelegate extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    private static final int STATE_LOADING = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final OnLoadMoreListener listener;

    private int state = STATE_LOADING;
    /** Whether the listener was already asked in the current loading state. */
    private boolean asked;

    @SuppressWarnings("unchecked")
    public LoadMoreDelegate(RecyclerView recyclerView, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                            OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        this.listener = listener;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** More may come: the footer shows loading and asks for more when it shows. */
    public void loadMoreComplete() {
        setState(STATE_LOADING);
    }

    /** The end is reached: the footer says so and asks for nothing. */
    public void loadMoreNoMore() {
        setState(STATE_NO_MORE);
    }

    /** Loading failed: the footer offers a retry on click. */
    public void loadMoreError() {
        setState(STATE_ERROR);
    }

    private void setState(int state) {
        this.state = state;
        asked = false;
        if (adapter.getItemCount() > 0) {
            notifyItemChanged(adapter.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < adapter.getItemCount() ? adapter.getItemViewType(position) : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(v -> {
            if (state == STATE_ERROR) {
                state = STATE_LOADING;
                asked = true;
                bindFooter((TextView) v);
                listener.onLoadMore();
            }
        });
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            adapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewRecycled(holder);
        }
    }

    private void bindFooter(TextView footer) {
        if (state == STATE_LOADING) {
            footer.setText("加载中...");
            if (!asked) {
                asked = true;
                recyclerView.post(listener::onLoadMore);
            }
        } else if (state == STATE_NO_MORE) {
            footer.setText("没有更多了");
        } else {
            footer.setText("加载失败，点击重试");
        }
    }
}
