/*
 * Shared base for the developer diagnostic screens. Each subclass runs a collection task from
 * onStartTestClick and passes the finished report text to sendEmail, which wraps an ACTION_SEND
 * intent in a chooser addressed to the given recipients. showOfflineDialog lets a subclass send
 * the user to the system Settings page when a test needs a network. The message and subject-prefix
 * constants keep the wording the same on every screen.
 */
package com.allerio.android.activities.developer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.android.utils.string.StringUtils;

public abstract class BaseDebugActivity extends
        GenieBaseActivity {

    protected static final String MESSAGE_THERE_WAS_AN_ERROR = "ERROR: There was an error while collecting the information.\n Please try again...";
    protected static final String MESSAGE_TESTS_COMPLETED = "Tests completed! Please send the pre-populated email!";
    protected static final String EMAIL_SUBJECT_PREFIX = "Acme Android Tester Report - ";

    @Override
    protected boolean shouldMakeLockoutCheck() {
        // Always returns false, so these screens opt out of the lockout check that the parent
        // activity gates on this flag.
        return false;
    }

    /**
     * Each subclass starts its background collection task here.
     */
    public abstract void onStartTestClick(View v);

    protected void sendEmail(String body, String subject, String[] to, String attachmentPath) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");

        sendIntent.putExtra(Intent.EXTRA_EMAIL, to);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // The stream extra is added only when StringUtils.has accepts the path. Otherwise the
        // report travels as body text alone.
        if (StringUtils.has(attachmentPath)) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachmentPath));
        }

        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser makes the user pick a mail app on each send instead of going straight to a
        // stored default.
        startActivityCarefully(Intent.createChooser(sendIntent, "Send Email"));
    }

    protected void showOfflineDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Device Offline");
        builder.setMessage("You are currently offline.\nPlease make sure that your device is connecte to a network and try again.");
        builder.setPositiveButton("Settings", new AlertDialog.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                try {
                    // Opens the general system Settings screen. Any exception while starting it is
                    // caught and shown as a toast instead of ending the activity.
                    startActivityCarefully(new Intent(
                            Settings.ACTION_SETTINGS));
                } catch (Exception e) {
                    UserNotificationManager.showToast(BaseDebugActivity.this,
                            "There was an error opening the Settings page. Please try manually.");
                }
            }
        });
        // A null listener means Dismiss only closes the dialog.
        builder.setNegativeButton("Dismiss", null);
        builder.show();
    }
}
