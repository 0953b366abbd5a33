/*
 * Lists recharge packages from RechargePackageBean.DataBean items as selectable rows, each showing
 * a package name, a sale price and a struck-through original price. selectedPosition starts at 0.
 * The selected row gets openingbg and reports its price, name and description to the
 * RechargeOnClick listener. It reports both when the row is bound and when a tap changes the
 * selection. Callers must call setRechargeOnClick before any row is bound.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.R;
import com.dt.main.model.bean.RechargePackageBean;

import java.util.ArrayList;
import java.util.List;

public class RechargePackageAdapter extends RecyclerView.Adapter<RechargePackageAdapter.RechargeViewHodel> {
    private List<RechargePackageBean.DataBean> mlist = new ArrayList<>();
    public RechargePackageAdapter(Context context) {
        this.context = context;
    }
    private Context context;
    private int selectedPosition = 0;

    /**
     * Copies the given items in without notifying the RecyclerView; the caller triggers the
     * refresh.
     */
    public void setRechargeData(List<RechargePackageBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }
    @Override
    public RechargeViewHodel onCreateViewHolder( ViewGroup parent, int viewType) {
        return new RechargeViewHodel(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.opening_layout_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final RechargeViewHodel holder, final int position) {
        final RechargePackageBean.DataBean dataBean = mlist.get(position);
        // Only position 0 makes the tui badge visible here.
        if (position == 0) {
            holder.tui.setVisibility(View.VISIBLE);
        }
        final double sjPrice = dataBean.getSjPrice();
        final String setmealName = dataBean.getSetmealName();
        holder.openingYears.setText(setmealName);
        // String.valueOf on a double prints its decimal form, so a price of 30 shows as "30.0".
        holder.openingMoney.setText(String.valueOf(sjPrice));
        holder.openingMoneys.setText(String.valueOf(dataBean.getCkPrice()));
        holder.openingMoneys.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (selectedPosition == position) {
            holder.openingLyaout.setBackgroundResource(R.drawable.openingbg);
            // Reports the selected package on every bind of that row, so the listener hears about
            // row 0 on the first layout, before any tap. With no listener set, this call throws
            // NullPointerException.
            rechargeOnClick.setRechargeSjPrice(String.valueOf(sjPrice),setmealName,dataBean.getSetmealDescribe());
        } else {
            holder.openingLyaout.setBackgroundResource(R.drawable.openingbg2);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on another row updates the index, reports that row's package and then
                // rebinds all rows. The rebind of the newly selected row reports the same package
                // again.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    rechargeOnClick.setRechargeSjPrice(String.valueOf(sjPrice),setmealName,dataBean.getSetmealDescribe());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class RechargeViewHodel extends RecyclerView.ViewHolder{
        private RelativeLayout openingLyaout;
        private TextView openingYears;
        private TextView openingMoney;
        private TextView openingMoneys;
        private TextView tui;
        public RechargeViewHodel( View itemView) {

            super(itemView);
            openingLyaout = itemView.findViewById(R.id.openingLyaout);
            openingYears = itemView.findViewById(R.id.openingYears);
            openingMoney = itemView.findViewById(R.id.openingMoney);
            openingMoneys = itemView.findViewById(R.id.openingMoneys);
            tui = itemView.findViewById(R.id.tui);
        }
    }

    /**
     * Receives the selected package's sale price as text, its name and its description.
     */
    public RechargeOnClick rechargeOnClick;

    public void setRechargeOnClick(RechargeOnClick rechargeOnClick) {
        this.rechargeOnClick = rechargeOnClick;
    }

    public interface RechargeOnClick {
        void setRechargeSjPrice(String sjPrice,String setmealName,String setmealDescribe);
    }
}
