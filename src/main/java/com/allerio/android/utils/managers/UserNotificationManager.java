package com.allerio.android.utils.managers;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class UserNotificationManager {

    public enum ToastType {
        SUCCESS,
        FAILURE
    }

    public static void showToast(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A failure stays on screen longer than other messages.
     */
    public static void showToast(final Context context, final String message, final ToastType type) {
        final int duration = (type == ToastType.FAILURE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, message, duration).show();
    }
}
