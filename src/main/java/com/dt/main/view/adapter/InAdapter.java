/*
 * Lists templates, each showing an image from its address and a label taken from that address's
 * file name. A tap posts a sticky HomeLikeEvenBean with the label and the item's x and y values,
 * then opens TemplateGenerationActivity. setData replaces the list without a refresh, so the
 * caller must notify the adapter.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.main.R;
import com.dt.main.model.bean.HomeLikeEvenBean;
import com.dt.main.model.bean.TemplateBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.view.activity.TemplateGenerationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InAdapter extends RecyclerView.Adapter<InAdapter.InViewHodel> {

    private Context context;
    private List<TemplateBean.DatasBean> mlist = new ArrayList<>();
    public InAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the backing list. The RecyclerView is not told, and a null list throws.
     */
    public void setData(List<TemplateBean.DatasBean> list){
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public InViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.in_layout_adapter_item,parent,false));
    }

    @Override
    public void onBindViewHolder(InViewHodel hodel, int position) {
        TemplateBean.DatasBean datasBean = mlist.get(position);
        String address = datasBean.getImageModeAddress();
        // Same label rule as elsewhere. For example, "x/y/card.jpg" yields "card", and a name with
        // no dot is used whole.
        String[] s = address.split("/");
        String name = s[s.length - 1];
        String[] split = name.split("\\.");
        Glide.with(context).load(address).into(hodel.inImage);
        hodel.intext.setText(split[0]);

        hodel.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // postSticky keeps the most recent event of this type on the default bus, so a
                // subscriber that registers after the new screen opens still receives it. That is
                // why the event is posted before the start call.
                EventBus.getDefault().postSticky(new HomeLikeEvenBean(split[0],datasBean.getEwmX(),datasBean.getEwmY()));
                BaseUtils.start(context,TemplateGenerationActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class InViewHodel extends RecyclerView.ViewHolder{
        ImageView inImage;
        TextView intext;
        public InViewHodel(View itemView) {
            super(itemView);
            inImage = itemView.findViewById(R.id.inImage);
            intext = itemView.findViewById(R.id.intext);
        }
    }
}
