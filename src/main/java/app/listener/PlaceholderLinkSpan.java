/*
 * A clickable span with an empty click handler; its constructor accepts the login activity without
 * keeping it.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarafen.lddq.activity.LoginMobileAfterActivity;

public class PlaceholderLinkSpan extends ClickableSpan {
    public PlaceholderLinkSpan(LoginMobileAfterActivity mLoginMobileAfterActivity) {
        super();
    }

    @Override
    public void onClick(View widget) {

    }
}
