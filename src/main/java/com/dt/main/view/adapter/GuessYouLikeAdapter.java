/*
 * Shows a list of liked templates, each as an image loaded from its address with a label taken
 * from that address's file name. setHomeLikeData replaces the list, and the caller must then
 * refresh the view. A tap passes the label and the item's x and y values to the LikeOnClick
 * callback set through setLikeOnClick.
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
import com.dt.main.model.bean.HomeLikeBean;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeAdapter extends RecyclerView.Adapter<GuessYouLikeAdapter.LikeViewHodel> {

    private Context context;
    private List<HomeLikeBean.DatasBean> mlist = new ArrayList<>();

    public LikeOnClick likeOnClick;

    public GuessYouLikeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents in place without notifying the RecyclerView. A null list throws at
     * addAll.
     */
    public void setHomeLikeData(List<HomeLikeBean.DatasBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public LikeViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LikeViewHodel holder, int position) {
        HomeLikeBean.DatasBean datasBean = mlist.get(position);
        String address = datasBean.getImageModeAddress();
        // The label is the last path segment up to its first dot. For example, "a/b/red.png" gives
        // s last "red.png", then split[0] "red". A name with no dot is kept whole.
        String[] s = address.split("/");
        String name = s[s.length - 1];
        String[] split = name.split("\\.");
        Glide.with(context).load(address).into(holder.homelikeImage);
        holder.homeliketext.setText(split[0]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setLikeOnClick must be called before any item is tapped, since likeOnClick is
                // used here without a check.
                likeOnClick.setLikeType(split[0],datasBean.getEwmX(),datasBean.getEwmY());
            }
        });
    }

    public void setLikeOnClick(LikeOnClick likeOnClick) {
        this.likeOnClick = likeOnClick;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class LikeViewHodel extends RecyclerView.ViewHolder {
        //猜你喜欢
        private ImageView homelikeImage;
        private TextView homeliketext;

        public LikeViewHodel(View itemView) {
            super(itemView);
            homelikeImage = itemView.findViewById(R.id.homelikeImage);
            homeliketext = itemView.findViewById(R.id.homeliketext);
        }
    }

    public interface LikeOnClick{
        void setLikeType(String type,int x,int y);
    }
}
