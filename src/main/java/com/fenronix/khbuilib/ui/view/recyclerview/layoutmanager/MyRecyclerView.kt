/*
 * A RecyclerView that passes each configuration change to an optional listener after the normal
 * handling, and holds a PagingScrollHelper reference for other code. The @JvmOverloads constructor
 * also serves XML inflation, and a null context throws there.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.content.res.Configuration
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

class MyRecyclerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context!!, attrs, defStyle) {

    var configurationChangedListener: ConfigurationChangedListener? = null
    var pagingScrollHelper:PagingScrollHelper?=null   //用于分页滚动
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangedListener?.onConfigurationChanged(newConfig)
    }
}
