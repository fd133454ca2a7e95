/*
 * Adapter of plain text lines built in code: setItems replaces the whole list and the highlighted
 * index, then redraws every row.
 */
package com.fenronix.khbuilib.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * One line of text per participant for the conference dialogs; the highlighted one (the speaker)
 * gets a green background.
 */
class UserItemAdapter : RecyclerView.Adapter<UserItemAdapter.Holder>() {
    private var mItems: List<String> = emptyList()
    /**
     * -1, or any index outside 0 until the item count, highlights no row.
     */
    private var mHighlighted = -1

    fun setItems(items: List<String>, highlighted: Int) {
        mItems = items
        mHighlighted = highlighted
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        // Padding is in pixels, not dp.
        textView.setPadding(24, 16, 24, 16)
        textView.setTextColor(Color.DKGRAY)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = mItems[position]
        // Set on every bind, because a recycled row keeps the color of its last position.
        holder.itemView.setBackgroundColor(if (position == mHighlighted) Color.GREEN else Color.TRANSPARENT)
    }

    override fun getItemCount(): Int = mItems.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
