/*
 * Keeps a flat list of DataBean rows in which an opened question is followed directly by one
 * child-type row holding its answer. Each row's bean type is also its view type, and that type
 * picks the holder class. Tapping a question flips the expand flag on its bean inside
 * ParentViewHolder, then calls back into this adapter. The adapter inserts or removes the row just
 * after the question and, on insert, asks the optional OnScrollListener to scroll there. The list
 * given to the constructor is changed in place.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.R;
import com.dt.main.utils.help.ChildViewHolder;
import com.dt.main.utils.help.DataBean;
import com.dt.main.utils.help.ItemClickListener;

import java.util.List;

/**
 * Help centre list: tapping a question shows its answer in a row under it, tapping again hides it.
 */
public class HelpCenterAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ItemClickListener {
    private Context context;
    private List<DataBean> dataBeanList;
    private OnScrollListener mOnScrollListener;

    public HelpCenterAdapter(Context context, List<DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_PARENT (0) and TYPE_CHILD (1) are used directly as RecyclerView view types.
        return dataBeanList.get(position).getType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == DataBean.TYPE_CHILD) {
            return new ChildViewHolder(context, inflater.inflate(R.layout.help_child_item, parent, false));
        }
        // Any type other than TYPE_CHILD gets a question row.
        return new ParentViewHolder(inflater.inflate(R.layout.help_parent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DataBean dataBean = dataBeanList.get(position);
        // The holder's class stands in for the row type. Both come from the same bean type, so
        // they agree.
        if (holder instanceof ChildViewHolder) {
            ((ChildViewHolder) holder).bindView(dataBean, position);
        } else {
            ((ParentViewHolder) holder).bindView(dataBean, this);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onExpandChildren(DataBean dataBean) {
        // The answer goes just after its question: a question at index 3 puts the answer at 4. If
        // the bean is not in the list, indexOf gives -1 and the row is inserted at index 0.
        int position = dataBeanList.indexOf(dataBean) + 1;
        // The question must have a child bean set through setChildBean, because the new row's
        // texts are read from it.
        DataBean child = dataBean.getChildBean();
        // The answer row is its own child-type item built from the child bean.
        dataBeanList.add(position, new DataBean(child.getId(), DataBean.TYPE_CHILD,
                child.getParentLeftTxt(), child.getChildLeftTxt()));
        // Only the new row is announced, so the rest of the list is not rebound.
        notifyItemInserted(position);
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollTo(position);
        }
    }

    @Override
    public void onHideChildren(DataBean dataBean) {
        int position = dataBeanList.indexOf(dataBean) + 1;
        // position > 0 fails only when indexOf returned -1. The type check means a question with
        // no answer row under it removes nothing.
        if (position > 0 && position < dataBeanList.size()
                && dataBeanList.get(position).getType() == DataBean.TYPE_CHILD) {
            dataBeanList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }

    /** A question row. */
    static class ParentViewHolder extends BaseViewHolder {
        private TextView parentText;

        ParentViewHolder(View itemView) {
            super(itemView);
            parentText = itemView.findViewById(R.id.parent_text);
        }

        void bindView(DataBean dataBean, ItemClickListener listener) {
            parentText.setText(dataBean.getParentLeftTxt());
            // The listener captures the bean of this bind, and each rebind of the holder replaces
            // it.
            itemView.setOnClickListener(v -> {
                // The open/closed state lives on the bean, not the holder. It is flipped before
                // the callback, so the flag and the list change stay in step across recycling.
                if (dataBean.isExpand()) {
                    dataBean.setExpand(false);
                    listener.onHideChildren(dataBean);
                } else {
                    dataBean.setExpand(true);
                    listener.onExpandChildren(dataBean);
                }
            });
        }
    }
}
