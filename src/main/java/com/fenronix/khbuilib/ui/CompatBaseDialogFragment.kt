package com.fenronix.khbuilib.ui

import android.support.v4.app.DialogFragment

/**
 * Base of the conference screen's dialogs.
 */
open class CompatBaseDialogFragment : DialogFragment()
