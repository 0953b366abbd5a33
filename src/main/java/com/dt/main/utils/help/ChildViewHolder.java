/*
 * Row holder for a child item: it keeps the inflated row view and, on each bind, looks up the left
 * text view and fills it from the DataBean.
 */
package com.dt.main.utils.help;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dt.main.R;
import com.dt.main.view.adapter.BaseViewHolder;

public class ChildViewHolder extends BaseViewHolder {
    private View view ;
    private Context mContext;
    private TextView childLeftText ;


    public ChildViewHolder(Context mContext, View view) {
        super(view);
        this.mContext = mContext;
        this.view = view;


    }

    public void bindView(DataBean dataBean, int position){
        childLeftText = view.findViewById(R.id.child_left_text);
        childLeftText.setText(dataBean.getChildLeftTxt());

    }
}
