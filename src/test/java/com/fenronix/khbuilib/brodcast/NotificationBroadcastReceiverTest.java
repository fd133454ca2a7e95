/*
 * Posts notifications 1 and 2 on one channel, then sends "notification_clicked" to the app's own
 * package and checks which notifications remain. Without a "type" extra both remain; with type 2,
 * only notification 2 is gone. Idling the main looper delivers each broadcast before the
 * assertions.
 */
package com.fenronix.khbuilib.brodcast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    // The manifest's receiver cancels the notification named by the broadcast's "type" extra.
    @Test
    public void clickedBroadcastCancelsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification.Builder with a channel id posts to that channel, so the channel is created
        // before the first notify.
        nm.createNotificationChannel(new NotificationChannel("conf", "conf", NotificationManager.IMPORTANCE_DEFAULT));
        for (int id = 1; id <= 2; id++) {
            nm.notify(id, new Notification.Builder(app, "conf").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        }

        app.sendBroadcast(new Intent("notification_clicked").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // A broadcast without the extra cancels nothing, so both notifications are still there.
        assertEquals(2, shadowOf(nm).size());

        app.sendBroadcast(new Intent("notification_clicked").setPackage(app.getPackageName()).putExtra("type", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(2));
        assertNotNull(shadowOf(nm).getNotification(1));
    }
}
