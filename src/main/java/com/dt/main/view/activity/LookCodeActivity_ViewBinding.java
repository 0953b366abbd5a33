/*
 * Connects LookCodeActivity's showCodeImage field to the showCode view, found in the decor view or
 * in a given source view, and clears it on unbind.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class LookCodeActivity_ViewBinding implements Unbinder {
    private LookCodeActivity target;

    public LookCodeActivity_ViewBinding(LookCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookCodeActivity_ViewBinding(LookCodeActivity target, View source) {
        this.target = target;

        target.showCodeImage = Utils.findRequiredViewAsType(source, R.id.showCode, "field 'showCodeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LookCodeActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showCodeImage = null;
    }
}
