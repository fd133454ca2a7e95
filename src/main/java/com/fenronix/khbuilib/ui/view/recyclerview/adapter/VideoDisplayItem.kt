/*
 * Pairs a nullable user with nullable content for one video tile; mIsActive starts false and
 * selects the tile's border colour.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import com.fenronix.media.IContent
import com.fenronix.media.IUser

class VideoDisplayItem(user:IUser?, iContent: IContent?) {
    var mUser = user
    var mIContent = iContent
    var mIsActive = false
    override fun toString(): String {
        return "user = ${mUser?.iNickname} iContent = $mIContent"
    }

    }
