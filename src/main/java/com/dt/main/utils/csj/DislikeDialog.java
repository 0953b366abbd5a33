/*
 * Dialog that lists an ad's dislike reasons from the DislikeInfo given to the constructor, one
 * padded text row per FilterWord, built in onCreate when the dialog is first shown. Tapping a
 * reason passes its FilterWord to the dislike listener, if one is set, and always closes the
 * dialog. When the info carries a personalization prompt, an extra row hands that prompt to the
 * second listener and leaves the dialog open. Both listeners are read at tap time, so they may be
 * set before or after show.
 */
package com.dt.main.utils.csj;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * 自定义不喜欢弹窗：列出广告的不喜欢原因，点击一项回调并关闭；有个性化提示时多一行“为什么看到此广告”。
 */
public class DislikeDialog extends Dialog {

    private final DislikeInfo mDislikeInfo;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mDislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null list throws here. An empty one leaves only the prompt row, or an empty dialog
        // when there is no prompt.
        for (final FilterWord filterWord : mDislikeInfo.getFilterWords()) {
            TextView item = newItem(filterWord.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(filterWord);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        // The prompt is read once, when the rows are built, and the final copy is what the row's
        // listener passes on.
        final PersonalizationPrompt prompt = mDislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            TextView why = newItem("为什么看到此广告");
            why.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                }
            });
            layout.addView(why);
        }
        setContentView(layout);
    }

    private TextView newItem(String text) {
        TextView item = new TextView(getContext());
        // This is 16dp converted to pixels, for example 48 px on each side at density 3.0.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        return item;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
