/*
 * A generic RecyclerView adapter that inflates layoutResId for every row and leaves filling the
 * row to the subclass's convert. Row clicks go to onItemClickListener, and child clicks are wired
 * per view through BaseViewHolder. Paging is a handshake: binding the last row sets loading and
 * posts one onLoadMoreRequested. The caller must then call loadMoreComplete when its page arrives,
 * or switch paging off with setEnableLoadMore(false) after the last page.
 */
package com.brarafen.lddq.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: convert fills a row, row and child clicks go to the listeners, and the
 * load-more listener is asked for the next page when the last row is bound.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public int layoutResId;
    public List<T> data;
    public Context mContext;
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public RequestLoadMoreListener loadMoreListener;
    public RecyclerView recyclerView;
    public boolean mLoadMoreEnable;
    /**
     * This is true from the moment a next page is requested until loadMoreComplete, and it blocks
     * further requests in between.
     */
    public boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(BaseViewHolder holder, Object item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false), this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is -1 (NO_POSITION) while a row is not laid out, so such
                // clicks are dropped.
                if (onItemClickListener != null && holder.getLayoutPosition() >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
        // For example, with 20 items, binding position 19 fires a request, and binding it again
        // before loadMoreComplete does nothing. recyclerView and the listener are set only by
        // setOnLoadMoreListener.
        if (mLoadMoreEnable && !loading && loadMoreListener != null && position == data.size() - 1) {
            loading = true;
            // Posting moves the callback out of the bind pass, because changing adapter data
            // during a RecyclerView layout is not allowed.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
