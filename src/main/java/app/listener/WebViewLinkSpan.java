/*
 * A clickable span on the login screen that opens the web view screen through
 * WebViewActivity.launch with type 1, using the activity's context field rather than the activity
 * itself.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarafen.lddq.activity.LoginMobileAfterActivity;
import com.brarafen.lddq.activity.WebViewActivity;

public class WebViewLinkSpan extends ClickableSpan {
    public final LoginMobileAfterActivity loginActivity;

    public WebViewLinkSpan(LoginMobileAfterActivity mLoginMobileAfterActivity) {
        super();
        this.loginActivity = mLoginMobileAfterActivity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.launch(loginActivity.context, 1);
    }
}
