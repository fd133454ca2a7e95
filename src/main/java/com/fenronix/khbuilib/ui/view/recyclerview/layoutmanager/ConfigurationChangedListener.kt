/*
 * Declares one callback that receives the new Configuration when notified.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.res.Configuration

interface ConfigurationChangedListener {
    fun onConfigurationChanged(newConfig: Configuration)
}
