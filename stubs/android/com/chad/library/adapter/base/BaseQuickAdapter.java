// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served by the registry): a one-layout RecyclerView adapter with clicks, load-more and an empty view. getEmptyView() is a test hook: only tests call it.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Only K = BaseViewHolder is supported (the holders are created as BaseViewHolder). */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading, loadMoreEnded;
    private View emptyView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** Uses the given list itself as the data and restarts load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    /** 3.x name, same as setNewData. */
    public void setNewInstance(List<T> data) {
        setNewData(data);
    }

    /** 3.x name: replaces the data with a copy of the collection. */
    public void setList(Collection<? extends T> list) {
        setNewData(list == null ? null : new ArrayList<>(list));
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int oldSize = mData.size();
        try {
            mData.addAll(newData);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.addAll(newData);
        }
        if (oldSize == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(oldSize, newData.size());
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    // ---- load more: when the last item is bound, the listener is called (posted to the main thread) once until loadMoreComplete() ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Unlike the library, this stub ignores the recyclerView argument and adds no load-more
        // footer view; the library keeps the RecyclerView and counts a footer item while load-more
        // is on.
        loadMoreListener = listener;
        loading = false;
        loadMoreEnded = false;
    }

    /** The page has arrived: the next bind of the last item requests the next page. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page failed: the next bind of the last item asks for it again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** No more pages: no further requests until new data is set. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    private void autoLoadMore(int position) {
        // With no footer item and no pre-load setting, a request fires only when the last data
        // item itself is bound, and loadMoreEnd shows no end-of-list view.
        if (loadMoreListener == null || loading || loadMoreEnded || position != mData.size() - 1) return;
        loading = true;
        RequestLoadMoreListener listener = loadMoreListener;
        mainHandler.post(listener::onLoadMoreRequested);
    }

    // ---- empty view: shown as one full-width item while the data is empty ----

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    private boolean showsEmptyView() {
        return emptyView != null && mData.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // The count holds only the data, or the single empty view. Unlike the library, this stub
        // has no header, footer or load-more items to add to it.
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        if (viewType == EMPTY_VIEW) {
            spanEmptyViewFully(parent);
            FrameLayout container = new FrameLayout(mContext);
            ViewGroup.LayoutParams lp = emptyView == null ? null : emptyView.getLayoutParams();
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
            holder = new BaseViewHolder(container);
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            FrameLayout container = (FrameLayout) holder.itemView;
            if (emptyView != null && emptyView.getParent() != container) {
                if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                container.removeAllViews();
                container.addView(emptyView);
            }
            return;
        }
        holder.adapter = this;
        View itemView = holder.itemView;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                int p = holder.getLayoutPosition();
                if (onItemClickListener != null && p != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, p);
            });
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                int p = holder.getLayoutPosition();
                return onItemLongClickListener != null && p != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(this, v, p);
            });
        }
        convert(holder, mData.get(position));
        autoLoadMore(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        spanEmptyViewFully(recyclerView);
    }

    /** In a GridLayoutManager the empty view takes a whole row. */
    private void spanEmptyViewFully(ViewGroup parent) {
        if (!(parent instanceof RecyclerView) || !(((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) parent).getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        if (lookup instanceof EmptyViewSpan) return;
        grid.setSpanSizeLookup(new EmptyViewSpan() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == EMPTY_VIEW ? grid.getSpanCount() : lookup.getSpanSize(position);
            }
        });
    }

    private abstract static class EmptyViewSpan extends GridLayoutManager.SpanSizeLookup {
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.getItemViewType() == EMPTY_VIEW && lp instanceof StaggeredGridLayoutManager.LayoutParams)
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }
}
