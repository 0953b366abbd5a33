/*
 * A centred, single-line title whose text colour follows its selected state. onSelected and
 * onDeselected set the state and the matching colour.
 */
package com.dt.main.view.main.abs;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title text shown in its normal colour, or its selected colour while its page is selected.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours are 0, which is transparent, until their setters are called.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // A new normal colour shows at once only on an unselected title. A selected title takes it
        // on its next onDeselected.
        if (!isSelected()) setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (isSelected()) setTextColor(selectedColor);
    }

    @Override
    public void onSelected() {
        setSelected(true);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setSelected(false);
        setTextColor(normalColor);
    }
}
