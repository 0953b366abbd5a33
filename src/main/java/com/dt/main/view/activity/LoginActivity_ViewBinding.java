/*
 * Binds LoginActivity's seven view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the given view. findRequiredViewAsType reports the quoted field name when an id is
 * absent or has another type.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getCode'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.loginCheckBox, "field 'checkBox'", CheckBox.class);
        target.vxLogin = Utils.findRequiredViewAsType(source, R.id.vxLogin, "field 'vxLogin'", ImageView.class);
        target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qqLogin, "field 'qqLogin'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // unbind works only once, because target is set to null on the first call and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.verificationCode = null;
        target.login = null;
        target.getCode = null;
        target.checkBox = null;
        target.vxLogin = null;
        target.qqLogin = null;
    }
}
