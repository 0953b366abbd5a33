/*
 * Fills a grid of menu cells with a name and an icon and routes each tap by the cell's displayed
 * name. Most names open an activity through BaseUtils.start or show a toast. "注销账号" is handed to
 * the MineOnClick listener registered with setMineOnClick, which receives 1. Cells are reused
 * through a ViewHolder stored in the view tag, and each bind installs a fresh listener that
 * captures the bean at that position.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.main.R;
import com.dt.main.model.bean.MineBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.view.activity.AboutActivity;
import com.dt.main.view.activity.FeedbackActivity;
import com.dt.main.view.activity.HelpCenterActivity;

import java.util.List;

public class MineAdapter extends BaseAdapter {
    private Context context;
    private List<MineBean> mineBeans;
    private LayoutInflater layoutInflater;
    public MineAdapter(Context context, List<MineBean> mineBeans) {
        this.context = context;
        this.mineBeans = mineBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mineBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mineBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder = null;
        if (convertView == null) {
            // Only a fresh inflation looks up the child views; recycled cells read them back from
            // the tag set below.
            convertView = layoutInflater.inflate(R.layout.mian_view_layout_gridview,null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.mineLayout);
            viewHolder.text = convertView.findViewById(R.id.mineText);
            viewHolder.img = convertView.findViewById(R.id.mineImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so that the click listener created below can capture this position's
        // bean.
        final MineBean mineBean= mineBeans.get(position);
        if (mineBean != null) {
            viewHolder.text.setText(mineBean.getName());
            viewHolder.img.setImageResource(mineBean.getMimg());
        }
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is on the exact name text, so an item whose name has no case here does
                // nothing when tapped.
                switch (mineBean.getName()) {
                    case "意见反馈":
                        BaseUtils.start(context, FeedbackActivity.class);
                        break;
                    case "帮助中心":
                        BaseUtils.start(context, HelpCenterActivity.class);
                        break;
                    case "注销账号":
                        // setMineOnClick must have been called first; with no listener this call
                        // throws NullPointerException.
                        mineOnClick.setMineOnclik(1);
                        break;
                    case "分享好友":
                        Toast.makeText(context,"分享好友敬请期待",Toast.LENGTH_SHORT).show();
                        break;
                    case "关于我们":
                        BaseUtils.start(context, AboutActivity.class);
                        break;
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView text;
        ImageView img;
    }
    /**
     * Set through setMineOnClick and read only when "注销账号" is tapped.
     */
    public MineOnClick mineOnClick;

    /**
     * Must be called before the first "注销账号" tap. The latest listener set replaces any earlier
     * one.
     */
    public void setMineOnClick(MineOnClick mineOnClick) {
        this.mineOnClick = mineOnClick;
    }

    /**
     * Callback for taps this adapter does not handle itself. The shown code passes 1 for "注销账号".
     */
    public interface MineOnClick {
        void setMineOnclik(int m);
    }
}
