/*
 * Makes a clickable text span that opens the phone dialer for a fixed number, using the login
 * activity to start the dial intent.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarafen.lddq.activity.LoginMobileAfterActivity;

public class DialPhoneSpan extends ClickableSpan {
    public final LoginMobileAfterActivity loginActivity;
    public final String phoneNumber;

    public DialPhoneSpan(LoginMobileAfterActivity mLoginMobileAfterActivity, String phoneNumber) {
        super();
        this.loginActivity = mLoginMobileAfterActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call. The number is
        // appended as it is, so "12345" becomes the URI "tel:12345".
        Intent intent = new Intent("android.intent.action.DIAL");
        StringBuilder builder = new StringBuilder("tel:");
        builder.append(phoneNumber);
        intent.setData(Uri.parse(builder.toString()));
        loginActivity.startActivity(intent);
    }
}
