/*
 * Lists generated QR records, showing each record's image, content text, formatted start time and
 * a status derived from its type. A tap opens GenerateQRcodeActivity for a record of type 1 only,
 * after posting its address as a sticky RwmdzBean; any other type shows a toast instead. A long
 * press hands the constant 2 and the record id to the callback set by setMakingOnLongClick. The
 * list is replaced through setMakingData, and the caller must then refresh the view.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.main.R;
import com.dt.main.model.bean.RecordMakingBean;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.ToastUtils;
import com.dt.main.view.activity.GenerateQRcodeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MakingAdapter extends RecyclerView.Adapter<MakingAdapter.MakingViewHodel> {

    private Context context;
    private List<RecordMakingBean.DatasBean> mlist = new ArrayList<>();

    public MaKingOnLongClick makingOnLongClick;

    public MakingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list contents without notifying the RecyclerView. A null argument throws at
     * addAll.
     */
    public void setMakingData(List<RecordMakingBean.DatasBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public MakingViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MakingViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_making_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MakingViewHodel holder, int position) {
        RecordMakingBean.DatasBean datasBean = mlist.get(position);
        String address = datasBean.getRwmaAddress();
        Glide.with(context).load(address).into(holder.makingImg);
        holder.makingtext.setText(datasBean.getRwmaContent());
        // A new formatter is built for each bind. format accepts a Date or a millisecond Number;
        // for example, a time of 0 prints the epoch in the device's time zone. A value of any
        // other type throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(datasBean.getRwmaStartTime());
        holder.makingtime.setText(time);

        // Type 0 shows an expired status in red, 1 a normal status in green and 2 a violation
        // status in red. Any other value leaves dueDate unchanged, so a recycled row keeps the
        // previous item's text and color.
        switch (datasBean.getRwmaType()) {
            case 0:
                holder.dueDate.setText("内容已失效");
                holder.dueDate.setTextColor(Color.parseColor("#FF0101"));
                break;
            case 1:
                holder.dueDate.setText("正常");
                holder.dueDate.setTextColor(Color.parseColor("#39B682"));
                break;
            case 2:
                holder.dueDate.setText("文件涉嫌违规已失效");
                holder.dueDate.setTextColor(Color.parseColor("#FF0101"));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read again at tap time. Only a normal record (type 1) opens the
                // viewer, and every other value shows the retry toast.
                if (datasBean.getRwmaType() == 1){
                    // The sticky post happens before the activity starts, so the new screen can
                    // pick up the address once it registers on the bus.
                    EventBus.getDefault().postSticky(new RwmdzBean(address));
                    BaseUtils.start(holder.itemView.getContext(), GenerateQRcodeActivity.class);
                }else {
                    ToastUtils.showToast(context,"二维码无法查看,请重试");
                }

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Always reports 2 as the type together with the record id. makingOnLongClick must
                // be set first, because it is used without a check.
                makingOnLongClick.setMakingOnLongClick(2,datasBean.getId());
                // Returning true consumes the long press, so the click listener above does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * Sets the long-press callback. It must be set before any row is long-pressed.
     */
    public void setMakingOnLongClick(MaKingOnLongClick makingOnLongClick) {
        this.makingOnLongClick = makingOnLongClick;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MakingViewHodel extends RecyclerView.ViewHolder {
        //生成记录
        private ImageView makingImg;
        private TextView makingtext;
        private TextView makingtime;
        private TextView dueDate;

        public MakingViewHodel(View itemView) {
            super(itemView);
            makingImg = itemView.findViewById(R.id.makingImg);
            makingtext = itemView.findViewById(R.id.makingtext);
            makingtime = itemView.findViewById(R.id.makingtime);
            dueDate = itemView.findViewById(R.id.dueDate);
        }
    }

    public interface MaKingOnLongClick {
        void setMakingOnLongClick(int type, int id);
    }
}
