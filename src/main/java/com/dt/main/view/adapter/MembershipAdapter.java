/*
 * Shows membership plans as selectable rows, each with a name, a current price and a
 * struck-through original price, and keeps one row highlighted. selectedPosition starts at 0, so
 * the first row is highlighted before any tap. A tap stores the new position and calls
 * notifyDataSetChanged. That rebinds every visible row, so the old row switches back to openingbg2
 * and the new one to openingbg. The same tap then branches on the plan's name.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.main.R;
import com.dt.main.model.bean.MembershipBean;

import java.util.List;

public class MembershipAdapter extends BaseAdapter {
    private Context context;
    private List<MembershipBean> membershipBeans;
    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted row. Every getView reads it, and only a row tap changes it.
     */
    private int selectedPosition = 0;

    public MembershipAdapter(Context context, List<MembershipBean> membershipBeans) {
        this.context = context;
        this.membershipBeans = membershipBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return membershipBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return membershipBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.opening_layout_item, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.openingLyaout);
            viewHolder.text = convertView.findViewById(R.id.openingYears);
            viewHolder.openingMoney = convertView.findViewById(R.id.openingMoney);
            viewHolder.openingMoneys = convertView.findViewById(R.id.openingMoneys);
            viewHolder.tui = convertView.findViewById(R.id.tui);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MembershipBean  memberBean = membershipBeans.get(position);
        if (memberBean != null) {

            viewHolder.text.setText(memberBean.getName());
            viewHolder.openingMoney.setText(memberBean.getPrice());
            viewHolder.openingMoneys.setText(memberBean.getOriginalPrice());
            // setFlags replaces all paint flags of this TextView with strike-through plus
            // anti-aliasing. It runs on every bind, so a recycled view always ends up with the
            // same flags.
            viewHolder.openingMoneys.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The background set here is always replaced by the selection check below; only the
            // tui visibility lasts, so each bind sets it.
            if (memberBean.getName().equals("连续包月")) {
                viewHolder.tui.setVisibility(View.VISIBLE);
                viewHolder.layout.setBackgroundResource(R.drawable.openingbg);
            } else {
                viewHolder.tui.setVisibility(View.GONE);
            }
        }

        // Runs after the name-based block, so the final background depends only on the selection.
        // For example, with selectedPosition 0 and three rows, row 0 gets openingbg and rows 1 and
        // 2 get openingbg2.
        if (selectedPosition == position) {
            viewHolder.layout.setBackgroundResource(R.drawable.openingbg);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.openingbg2);
        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected skips the rebind but still runs the
                // name switch below.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                // Only "连续包月" shows a toast; "包季", "包年" and any other name do nothing.
                switch (memberBean.getName()){
                    case "连续包月":
                        Toast.makeText(context,"视频",Toast.LENGTH_SHORT).show();
                        break;
                    case "包季":

                        break;
                    case "包年":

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
        TextView openingMoney;
        TextView openingMoneys;
        TextView tui;
    }
}
