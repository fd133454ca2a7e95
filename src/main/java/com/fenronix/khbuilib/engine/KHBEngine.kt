/*
 * Hands the host app's request to the conference screen: startConf packs the room id, nickname,
 * uid and camera and microphone wishes into an Intent under the companion's keys, and KHBActivity
 * reads them back in onCreate. The one shared instance from getInstance also carries the host's
 * confActionListener.
 */
package com.fenronix.khbuilib.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenronix.khbuilib.ui.KHBActivity

/**
 * Entry of the conference library for the host app.
 */
class KHBEngine private constructor() {
    var confActionListener: ConfActionListener? = null

    /** Opens the conference screen, which joins room confId. */
    fun startConf(context: Context, confId: String, nickName: String, uid: String, openCamera: Boolean, openMic: Boolean) {
        val intent = Intent(context, KHBActivity::class.java)
                .putExtra(EXTRA_CONF_ID, confId)
                .putExtra(EXTRA_NICK_NAME, nickName)
                .putExtra(EXTRA_UID, uid)
                .putExtra(EXTRA_OPEN_CAMERA, openCamera)
                .putExtra(EXTRA_OPEN_MIC, openMic)
        // Android refuses to start an activity from a context that is not an Activity
        // (application, service) unless FLAG_ACTIVITY_NEW_TASK is set.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /**
         * These keys are read by KHBActivity.onCreate; if one is renamed only here, that value is
         * lost and the activity falls back to "" or true.
         */
        const val EXTRA_CONF_ID = "confId"
        const val EXTRA_NICK_NAME = "nickName"
        const val EXTRA_UID = "uid"
        const val EXTRA_OPEN_CAMERA = "openCamera"
        const val EXTRA_OPEN_MIC = "openMic"

        private val instance = KHBEngine()

        @JvmStatic
        fun getInstance() = instance
    }
}
