/*
 * Screen that collects device details, package details and the application log on a background
 * task and shows each section as it is published. When the run finishes, the screen re-enables its
 * button and emails the report through the base class. onCreate has to run first, because the task
 * callbacks rely on the button and text view found there. The start button is disabled from
 * onPreExecute until onPostExecute.
 */
package com.allerio.android.activities.developer.debuglog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.activities.developer.BaseDebugActivity;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.allerio.android.utils.help.DebugHelper;
import com.allerio.android.utils.managers.UserNotificationManager;

public class DebugLogActivity extends BaseDebugActivity {

    /**
     * The subject is the shared prefix followed by "Debug Log".
     */
    private static final String EMAIL_SUBJECT = EMAIL_SUBJECT_PREFIX + "Debug Log";
    private Button mStartButton;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_base_debug);
        getActionbarCommon().setTitle(getString(R.string.activity_title_collect_debug_log));

        mTextView = (TextView) findViewById(R.id.resultBox);
        mStartButton = (Button) findViewById(R.id.buttonStart);
        mTextView.setText(getString(R.string.instructions_collect_log));
        mStartButton.setText(getString(R.string.label_button_collect_log));
    }

    @Override
    public void onStartTestClick(View v) {
            // Overriding the callbacks inline gives them direct access to this screen's views.
            // DebugLogCollectorTask only produces the data.
            AsyncTaskUtils.execute(new DebugLogCollectorTask(this) {

                @Override
                protected void onPostExecute(DebugLogResult result) {
                    getActionbar().displayAppropriateIndicator(false, false);
                    mStartButton.setText(R.string.label_button_collect_log);
                    mStartButton.setEnabled(true);
                    // Success sends the result's email text with no attachment. A null result
                    // falls through to the failure toast.
                    if (result != null) {
                        UserNotificationManager.showToast(DebugLogActivity.this, MESSAGE_TESTS_COMPLETED);
                        sendEmail(result.toEmail(), EMAIL_SUBJECT,
                                DebugHelper.getEmailAddresses(), null);
                    } else {
                        UserNotificationManager.showToast(DebugLogActivity.this, MESSAGE_THERE_WAS_AN_ERROR, UserNotificationManager.ToastType.FAILURE);
                    }
                }

                @Override
                protected void onPreExecute() {
                    getActionbar().displayAppropriateIndicator(true, false);
                    setProgressBarIndeterminateVisibility(true);
                    // Empties the view so the new run's text is not appended after the
                    // instructions.
                    mTextView.setText("");
                    mStartButton.setEnabled(false);
                    mStartButton.setText(R.string.label_button_collecting_log);
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    // Guards against an update with no values, then appends only the first string.
                    if ((values != null) && (values.length > 0)) {
                        mTextView.append(values[0]);
                    }
                }
            });
    }
}
