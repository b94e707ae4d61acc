/*
 * Screen that runs network diagnostics, but only after confirming the device is connected. When
 * connected, it starts NetworkTestRunnerTask, streams the published sections into the text view
 * and emails the report on completion. When offline, it shows the base class's offline dialog and
 * starts no task. Views found in onCreate are used by every task callback, so onCreate must
 * precede a click.
 */
package com.allerio.android.activities.developer.networkcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.activities.developer.BaseDebugActivity;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.allerio.android.utils.help.DebugHelper;
import com.allerio.android.utils.managers.UserNotificationManager;

public class NetworkCheckerActivity extends BaseDebugActivity {

    /**
     * The subject is the shared prefix followed by "Network Check".
     */
    private static final String EMAIL_SUBJECT = EMAIL_SUBJECT_PREFIX + "Network Check";
    private Button mStartButton;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_base_debug);
        getActionbarCommon().setTitle(getString(R.string.activity_title_network_testing));

        mTextView = (TextView) findViewById(R.id.resultBox);
        mStartButton = (Button) findViewById(R.id.buttonStart);
        mTextView.setText(getString(R.string.instructions_network_test));
        mStartButton.setText(getString(R.string.label_button_start_test));
    }

    @Override
    public void onStartTestClick(View v) {
        // The connectivity check runs before any task is created. The task itself checks again
        // before running its online-only steps.
        if (isConnected()) {
            AsyncTaskUtils.execute(new NetworkTestRunnerTask(this) {

                @Override
                protected void onPostExecute(NetworkTestResult result) {
                    getActionbar().displayAppropriateIndicator(false, false);
                    mStartButton.setText(R.string.label_button_start_test);
                    mStartButton.setEnabled(true);
                    if (result != null) {
                        // This screen passes an explicit SUCCESS toast type, while the other two
                        // screens use the default showToast overload.
                        UserNotificationManager.showToast(NetworkCheckerActivity.this, MESSAGE_TESTS_COMPLETED, UserNotificationManager.ToastType.SUCCESS);
                        sendEmail(result.toEmail(), EMAIL_SUBJECT,
                                DebugHelper.getEmailAddresses(), null);
                    } else {
                        UserNotificationManager.showToast(NetworkCheckerActivity.this, MESSAGE_THERE_WAS_AN_ERROR, UserNotificationManager.ToastType.FAILURE);
                    }
                }

                @Override
                protected void onPreExecute() {
                    getActionbar().displayAppropriateIndicator(true, false);
                    setProgressBarIndeterminateVisibility(true);
                    mTextView.setText("");
                    mStartButton.setEnabled(false);
                    // The running label is swapped back to the start label in onPostExecute.
                    mStartButton.setText(R.string.label_button_running_tests);
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    // Appends only the first published string and ignores empty or null updates.
                    if ((values != null) && (values.length > 0)) {
                        mTextView.append(values[0]);
                    }
                }
            });
        } else {
            // No task is started when offline. The dialog offers a shortcut to Settings instead.
            showOfflineDialog();
        }
    }
}
