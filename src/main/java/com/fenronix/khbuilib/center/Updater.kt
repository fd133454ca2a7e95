/*
 * Bundles an action code from the companion constants, the affected display item and a refresh
 * flag into one argument for the display center's observers.
 */
package com.fenronix.khbuilib.center

/**
 * <p>方便Observable 通知，绑定VideoItem 以及 具体操作</p>
 */
data class Updater(
    var action: Int = -1,
    var item: VideoDisplayProcessingCenter.VideoDisplayItem? = null,
    var needRefresh: Boolean = false
) {
    companion object {
        const val ACTION_START = 1
        const val ACTION_END = 2
        const val ACTION_ADD = 3
        const val ACTION_REMOVE = 4
    }
}
