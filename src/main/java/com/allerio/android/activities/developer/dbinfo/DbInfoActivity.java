/*
 * Screen that gathers device details, package details and per-entity database counts on a
 * background task. It streams each section into the result text view as it arrives, then offers
 * the finished report for sending by email. onCreate must run before a click, because the task
 * callbacks use the button and text view looked up there. The start button stays disabled during a
 * run and is re-enabled only in onPostExecute.
 */
package com.allerio.android.activities.developer.dbinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.activities.developer.BaseDebugActivity;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.allerio.android.utils.help.DebugHelper;
import com.allerio.android.utils.managers.UserNotificationManager;

public class DbInfoActivity extends BaseDebugActivity {

    private static final String EMAIL_SUBJECT = EMAIL_SUBJECT_PREFIX
            + "Database Log";
    private Button mStartButton;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_base_debug);
        // The title uses the same string resource as the debug-log screen.
        getActionbarCommon().setTitle(getString(R.string.activity_title_collect_debug_log));

        mTextView = (TextView) findViewById(R.id.resultBox);
        mStartButton = (Button) findViewById(R.id.buttonStart);
        mTextView.setText(getString(R.string.instructions_collect_log));
        mStartButton.setText(getString(R.string.label_button_collect_log));
    }

    @Override
    public void onStartTestClick(View v) {
            // The anonymous subclass leaves collection to DbInfoCollectorTask and adds only UI
            // handling. AsyncTask calls onPreExecute, onProgressUpdate and onPostExecute on the UI
            // thread, so touching views inside them is allowed.
            AsyncTaskUtils.execute(new DbInfoCollectorTask(this) {

                @Override
                protected void onPostExecute(DbInfoResult result) {
                    getActionbar().displayAppropriateIndicator(false, false);
                    mStartButton.setText(R.string.label_button_collect_log);
                    mStartButton.setEnabled(true);
                    // A non-null result becomes the email body, sent to DebugHelper's recipient
                    // list with no attachment. A null result shows the failure toast instead.
                    if (result != null) {
                        UserNotificationManager.showToast(DbInfoActivity.this, MESSAGE_TESTS_COMPLETED);
                        sendEmail(result.toEmail(), EMAIL_SUBJECT,
                                DebugHelper.getEmailAddresses(), null);
                    } else {
                        UserNotificationManager.showToast(DbInfoActivity.this, MESSAGE_THERE_WAS_AN_ERROR, UserNotificationManager.ToastType.FAILURE);
                    }
                }

                @Override
                protected void onPreExecute() {
                    getActionbar().displayAppropriateIndicator(true, false);
                    setProgressBarIndeterminateVisibility(true);
                    // Clears the instructions so progress text starts on an empty view.
                    mTextView.setText("");
                    mStartButton.setEnabled(false);
                    mStartButton.setText(R.string.label_button_collecting_log);
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    // Only the first string of each update is appended, which matches the task's
                    // single-string publishProgress calls.
                    if ((values != null) && (values.length > 0)) {
                        mTextView.append(values[0]);
                    }
                }
            });
    }
}
