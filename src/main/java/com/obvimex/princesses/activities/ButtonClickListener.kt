/*
 * Routes clicks from the grid screen's image buttons by an integer code fixed at construction.
 * Code 0 turns music on and opens SubscriptionActivity, 1 finishes the activity, and 2 resets the
 * sound and redraws the sound button. The host passed in must be a GridActivity, because every
 * branch casts to it.
 */
package com.obvimex.princesses.activities

import android.content.Intent
import android.view.View
import com.obvimex.princesses.models.MusicManager

class ButtonClickListener internal constructor(private val titleButton: Int, private val mActivity: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (titleButton) {
            BUTTON_REMOVE_ADS -> {
                val manager = MusicManager.getInstance(mActivity as GridActivity)
                manager.setEnabled(true)
                val intent = Intent(mActivity, SubscriptionActivity::class.java)
                mActivity.startActivity(intent)
            }
            BUTTON_BACK -> (mActivity as GridActivity).finish()
            BUTTON_SOUND -> {
                val manager = MusicManager.getInstance((mActivity as GridActivity).getApplicationContext())
                manager.resetSound()
                mActivity.updateSoundButton()
            }
        }
    }

    companion object {
        const val BUTTON_BACK = 1
        const val BUTTON_SOUND = 2
        /**
         * Any code other than these three matches no branch of the when, so the click does
         * nothing.
         */
        const val BUTTON_REMOVE_ADS = 0
    }
}
