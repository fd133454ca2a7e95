/*
 * Cancels the notification whose id arrives in the "type" int extra, then dispatches on the intent
 * action, where "notification_clicked" calls an empty handler.
 */
package com.fenronix.khbuilib.brodcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationBroadcastReceiver : BroadcastReceiver() {

    val TYPE = "type"

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val type = intent?.getIntExtra(TYPE, -1)
        // -1 is the default when the intent has no "type" extra, and it skips the cancel.
        if (type != -1) {
            val notificationManager = context?.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(type!!)
        }
        when (action) {
            "notification_clicked" -> {
                onNotificationClick()
            }
        }
    }

    private fun onNotificationClick() {

    }
}
