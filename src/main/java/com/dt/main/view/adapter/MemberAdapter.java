/*
 * Binds a list of MemberBean items to grid cells that each show a background, a name and an icon,
 * and gates taps on a stored "vip" flag. getView reuses recycled cells through a ViewHolder kept
 * in the view tag, fills the cell from the bean at that position and attaches a click listener for
 * that bean. The listener reads the flag at tap time, so a flag written to SharedPreferences takes
 * effect on the next tap without a rebind.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.main.R;
import com.dt.main.model.bean.MemberBean;
import com.dt.main.utils.SharedPreferencesUtil;

import java.util.List;

public class MemberAdapter extends BaseAdapter {
    private Context context;
    private List<MemberBean> memberBeans;
    private LayoutInflater layoutInflater;

    public MemberAdapter(Context context, List<MemberBean> memberBeans) {
        this.context = context;
        this.memberBeans = memberBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return memberBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return memberBeans.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so items carry no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder = null;
       if (convertView == null) {
           // Inflating with a null parent means the root's own layout parameters from the XML are
           // not applied. The holder is stored in the tag so that recycled cells skip the
           // findViewById lookups.
           convertView = layoutInflater.inflate(R.layout.member_grid_view_item_layout, null);
           viewHolder = new ViewHolder();
           viewHolder.layout = convertView.findViewById(R.id.memberRL);
           viewHolder.text = convertView.findViewById(R.id.memberText);
           viewHolder.img = convertView.findViewById(R.id.memberImg);
           convertView.setTag(viewHolder);
       } else {
           viewHolder = (ViewHolder) convertView.getTag();
       }
        final MemberBean  memberBean = memberBeans.get(position);
        if (memberBean != null) {
            viewHolder.layout.setBackgroundResource(memberBean.getBgColor());
            viewHolder.text.setText(memberBean.getName());
            viewHolder.img.setImageResource(memberBean.getMimg());
        }

        // Each bind replaces the previous listener, so a recycled cell reacts for the bean now
        // shown at its position.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key yields 0, so only an explicitly stored 1 counts as a member.
                int vip = SharedPreferencesUtil.getInt(context, "vip", 0);
                if (vip != 1) {
                    Toast.makeText(context, "抱歉，您还不是会员", Toast.LENGTH_SHORT).show();
                } else {
                    // Matches on the displayed name. The four names listed all show the same
                    // toast, and any other name does nothing.
                    switch (memberBean.getName()) {
                        case "文件":
                            Toast.makeText(context, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                            break;
                        case "图片":
                            Toast.makeText(context, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                            break;
                        case "视频":
                            Toast.makeText(context, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                            break;
                        case "录音":
                            Toast.makeText(context, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView text;
        ImageView img;
    }
}
