/*
 * Clickable text span on the login screen. Tapping it launches WebViewActivity with the activity's
 * context and page argument 0.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarafen.lddq.activity.LoginMobileAfterActivity;
import com.brarafen.lddq.activity.WebViewActivity;

public class PrivacySpan extends ClickableSpan {
    /**
     * {@link LoginMobileAfterActivity}
     */
    public final LoginMobileAfterActivity activity;

    public PrivacySpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.launch(activity.context, 0);
    }
}
