/*
 * Fills a fixed count of four rows, each holding a WebView. Every time a row is bound, its
 * WebView's settings are reset and the same page address is loaded again. The settings turn on
 * JavaScript, block local file access, disable zoom and fit wide pages to the screen.
 */
package com.dt.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.R;

/**
 * h5页面适配器
 */
public class H5Adapter extends RecyclerView.Adapter<H5Adapter.H5ViewHolder>{

    private Context context;

    public H5Adapter(Context context) {
        this.context = context;
    }

    @Override
    public H5ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new H5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h5_item,parent,false));
    }

    @Override
    public void onBindViewHolder(H5ViewHolder holder, int position) {
        // Runs on every bind, including when a row is recycled, so the page reloads each time a
        // row comes back into view.
        setWebView(holder.webView);
    }

    private void setWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();

        //设置支持JavaSript
        webSettings.setJavaScriptEnabled(true);
        // 设置不可访问本地文件
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否可以缩放
        webSettings.setSupportZoom(false);
        //不阻止网络加载
        webSettings.setBlockNetworkLoads(false);

        //支持viewport
        webSettings.setUseWideViewPort(true);

        //缩放内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);


        webView.loadUrl("http://h5.example/fuzhu_web/H5/zqj.html?&imagea=a1&imageb=b1");

        // The single-column layout is set after loadUrl has started, on the same settings object.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four and does not depend on any data.
        return 4;
    }

    class H5ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imga;
        private WebView webView;
        public H5ViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.h5img);
        }
    }
}
