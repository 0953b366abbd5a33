/*
 * Plain RecyclerView view holder that keeps only the item view it is given.
 */
package com.dt.main.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
