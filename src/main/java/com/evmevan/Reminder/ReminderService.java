/*
 * Posts one notification that opens MainActivity when tapped, then stops itself. All the work
 * happens in onStart, each time the service is started. It offers no binding, so onBind returns
 * null.
 */
package com.evmevan.Reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.evmevan.MainActivity;
import com.evmevan.R;

public class ReminderService extends Service {


    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


            Context context = this.getApplicationContext();
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // With request code 0 and flags 0, a later start reuses a matching PendingIntent
            // instead of making a new one.
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(this,
                    MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("PSN Codes");
        builder.setContentText("Get Your PSN Code for FREE Now!");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendingIntent);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes a later notification replace the one already shown instead of
        // adding another.
        notificationManager.notify(1, builder.build());
        // Stopping right after notify leaves nothing running, and the notification stays after the
        // service ends.
        stopSelf();

    }
}
