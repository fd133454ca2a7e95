/*
 * Binds each VideoDisplayItem in mDatas to an inflated tile that shows the user's nickname and a
 * CLVideoView11 fed with the item's content and media track. Tiles without content show a default
 * image. On API 23 and above, the item's mIsActive picks a green or a plain border, drawn as the
 * root view's foreground. Taps on the video view are timed against one adapter-wide oldTime and
 * routed to either the plain click listener or the OnItemClickVideo callback.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.webRtc.CLVideoView11

class MyAdapter(var mDatas: List<VideoDisplayItem>) : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
    /**
     * 上次的点击时间
     */
    var oldTime: Long = 0
    /**
     * Read only when a holder is created, so a new value reaches only tiles inflated afterwards.
     */
    var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_video, parent, false)
        // Tiles are as wide as itemWidth, MATCH_PARENT unless set.
        itemView.layoutParams.width = itemWidth
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val videoDisplayItem = mDatas[position]
        holder.mTextName.text = videoDisplayItem?.mUser?.iNickname
        holder.mCLVideo.setContent(videoDisplayItem?.mIContent)
        holder.mCLVideo.setVideoTrack(videoDisplayItem?.mIContent?.mediaTrack)
        videoDisplayItem?.mIContent?.resume(videoDisplayItem?.mIContent?.contentAppData)
        holder.mCLVideo.setOnClickListener {
            // oldTime is shared by every tile, not kept per item. Example: taps at 1000 ms and
            // then 2500 ms are 1500 ms apart, which is under 2000, so the second tap goes to
            // onItemClickVideo. A third tap at 5000 ms comes 2500 ms later and goes to
            // mLocalClickListener. The very first tap always goes to the local listener.
            val currentTimeMillis = System.currentTimeMillis()
            if (oldTime == 0L) {
                oldTime = currentTimeMillis
                mLocalClickListener?.onClick(it)
            } else {
                if (currentTimeMillis - oldTime < 2000) {
                    // position is the value captured when this holder was bound.
                    mOnItemClickVideo?.onItemClickVideo(position,videoDisplayItem!!)

                } else {
                    mLocalClickListener?.onClick(it)
                }
                oldTime = currentTimeMillis
            }
        }
        if (videoDisplayItem?.mIContent == null) {
            holder.itemDefaultImage.visibility = View.VISIBLE
        } else {
            holder.itemDefaultImage.visibility = View.GONE
        }
        // View.setForeground exists only from API 23, so below that no border is applied.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            if(videoDisplayItem!!.mIsActive){
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_green_bg)
            }else{
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_bg)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    private var mLocalClickListener: View.OnClickListener? = null

    fun setItemClickListener(localClickListener: View.OnClickListener) {
        mLocalClickListener = localClickListener
    }

    interface OnItemClickVideo {
        fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem)
    }

    private var mOnItemClickVideo: OnItemClickVideo? = null

    fun setItemClickVideo(onItemClickVideo: OnItemClickVideo) {
        this.mOnItemClickVideo = onItemClickVideo
    }

    /**
     * Looks up the four child views once per holder, so every later bind reuses them.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView.findViewById(R.id.rootView)
        var mTextName: TextView = itemView.findViewById(R.id.mItemNickName)
        var mCLVideo: CLVideoView11 = itemView.findViewById(R.id.mCLVideo)
        var itemDefaultImage: ImageView = itemView.findViewById(R.id.itemDefaultImage)
    }
}
