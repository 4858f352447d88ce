/*
 * Checks the feedback text and, if it is not blank, hands it to an email app through a mailto
 * ACTION_SENDTO intent, with the app name as subject. The send button's listener is set in
 * onCreate after feedbackText, so onClick always finds the field.
 */
package com.eldetix.pricesmart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldetix.pricesmart.util.ToastUtil;

/**
 * Hands the written feedback to an email app, addressed to the feedback address.
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {
    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        feedbackText = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming first means text of only spaces or newlines counts as empty and gets the toast
        // instead of an email.
        String text = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(this, R.string.feedback_empty);
            return;
        }
        // ACTION_SENDTO with a mailto: URI is matched only by apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }
}
