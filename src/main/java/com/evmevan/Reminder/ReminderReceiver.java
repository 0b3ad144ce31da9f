/*
 * Starts ReminderService on any broadcast it receives; the intent's action and extras are not
 * read.
 */
package com.evmevan.Reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReminderReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ReminderService.class));
    }
}
