/*
 * Backs a RecyclerView grid of QR-code types, each cell showing a name and an icon. A tap shows a
 * shared loading dialog and starts MakingQRcodeActivity or VIPCodeActivity with a one-entry string
 * map naming the chosen type. It then posts message 1 to the handler, so the dialog closes about
 * one second later. Names not listed close the dialog at once. The dialog and handler are fields,
 * so all cells share one dialog, and the handler runs on the looper of the thread that constructs
 * the adapter.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.R;
import com.dt.main.model.bean.ProvinceBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.ToastUtils;
import com.dt.main.view.activity.MakingQRcodeActivity;
import com.dt.main.view.activity.VIPCodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceAdapters extends RecyclerView.Adapter<ProvinceAdapters.ProvinceViewHodel> {
    /**
     * The adapter owns this list. setProvinceData copies into it, so later changes to the caller's
     * list do not show here.
     */
    private List<ProvinceBean> mlist = new ArrayList<>();
    /**
     * Created once in the constructor and shared by every cell's tap and by the handler.
     */
    protected LoadingDialog dialogUtil;

    // 1: close the loading dialog; 2: show "not open yet" and close it
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dialogUtil.close();
                    break;
                case 2:
                    String string = "暂未开放";
                    ToastUtils.showToast(context,string);
                    dialogUtil.close();
                    break;
            }
        }
    };


    private Context context;
    public ProvinceAdapters(Context context) {
        this.context = context;
        dialogUtil = new LoadingDialog(context, "Loading...");
    }

    /**
     * Replaces the contents without calling any notify method, so the caller must refresh the
     * RecyclerView afterwards. An empty list leaves zero items.
     */
    public void setProvinceData(List<ProvinceBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }
    @Override
    public ProvinceViewHodel onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot set to false, so the item's XML layout
        // parameters apply while RecyclerView attaches the view itself.
        return new ProvinceViewHodel(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.province_grid_view_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(final ProvinceViewHodel holder, int position) {
        final ProvinceBean bean = mlist.get(position);
        holder.text.setText(bean.getName());
        holder.img.setImageResource(bean.getMimg());

        // A new map is made for each bind. The cases below add one key, "makingcodetype" for the
        // first five names or "vipcodetype" for the last four, and pass the map to
        // BaseUtils.startString.
        final Map<String, String> map = new HashMap<>();
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the switch so that every branch, including the default, pairs this
                // show with one close.
                dialogUtil.show();
                switch (bean.getName()) {
                    case "网址":
                        map.put("makingcodetype","网址");
                        BaseUtils.startString(context, MakingQRcodeActivity.class,map);
                        // The close is delayed by 1000 ms instead of happening now. For example, a
                        // tap on "网址" shows the dialog and starts the activity, and message 1
                        // closes the dialog about a second later.
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;
                    case "文本":
                        map.put("makingcodetype","文本");
                        BaseUtils.startString(context,MakingQRcodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;
                    case "名片":
                        map.put("makingcodetype","名片");
                        BaseUtils.startString(context,MakingQRcodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;
                    case "公众号":
                        map.put("makingcodetype","公众号");
                        BaseUtils.startString(context, MakingQRcodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;
                    case "WIFI":
                        map.put("makingcodetype","WIFI");
                        BaseUtils.startString(context, MakingQRcodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;

                    case "图片":
                        map.put("vipcodetype","图片");
                        BaseUtils.startString(context, VIPCodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;

                    case "视频":
                        map.put("vipcodetype","视频");
                        BaseUtils.startString(context, VIPCodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;

                    case "音频":
                        map.put("vipcodetype","音频");
                        BaseUtils.startString(context, VIPCodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;

                    case "文件":
                        map.put("vipcodetype","文件");
                        BaseUtils.startString(context, VIPCodeActivity.class,map);
                        handler .sendEmptyMessageDelayed(1,1000);
                        break;

                    // Any name outside the nine cases starts nothing, so the dialog is closed
                    // right away.
                    default:
                        dialogUtil.close();
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ProvinceViewHodel extends RecyclerView.ViewHolder{
        private TextView text;
        private ImageView img;
        private LinearLayout layout;
        public ProvinceViewHodel( View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.Grid_text);
            img = itemView.findViewById(R.id.Grid_sim);
            layout = itemView.findViewById(R.id.Grid_Layout);
        }
    }
}
