/*
 * Phone login: the bind button sends the typed number to HHADSDK.bindPhone, and PhoneBindListener
 * handles the result. Below it, a single agreement text is built from spans that link the user
 * agreement, the privacy policy, registration and a dial action for the service number.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;
import com.hhjz.adlib.HHADSDK;

import app.listener.DialPhoneSpan;
import app.listener.EmptyLinkSpan;
import app.listener.PhoneBindListener;
import app.listener.PhoneRegisterLinkSpan;
import app.listener.PlaceholderLinkSpan;
import app.listener.PrivacySpan;
import app.listener.WebViewLinkSpan;

/** Phone login: binds a phone number through the SDK; the agreement text links the pages, registration and the service line. */
public class LoginMobileAfterActivity extends AppCompatActivity {
    /**
     * Shown in the agreement text and also passed to DialPhoneSpan as the number to dial.
     */
    public static final String SERVICE_PHONE = "4000000000";
    public Context context;
    public EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setTitle("手机号登录");
        setContentView(R.layout.activity_login_mobile);
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_bind).setOnClickListener(v -> HHADSDK.bindPhone(this, et_phone.getText().toString(), new PhoneBindListener(this)));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers exactly its appended
        // text; the parts appended without a span stay plain.
        SpannableStringBuilder text = new SpannableStringBuilder()
                .append("登录即代表同意", new EmptyLinkSpan(this), 33)
                .append("《用户协议》", new WebViewLinkSpan(this), 33)
                .append("和", new PlaceholderLinkSpan(this), 33)
                .append("《隐私政策》", new PrivacySpan(this), 33)
                .append("\n未注册手机号？")
                .append("去注册", new PhoneRegisterLinkSpan(this), 33)
                .append("  客服电话：")
                .append(SERVICE_PHONE, new DialPhoneSpan(this, SERVICE_PHONE), 33);
        TextView agreement = findViewById(R.id.tv_agreement);
        agreement.setText(text);
        // Without LinkMovementMethod, the TextView would not pass taps to the click spans.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
