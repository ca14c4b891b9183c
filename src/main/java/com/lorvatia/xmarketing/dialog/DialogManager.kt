/*
 * Builds and shows a dialog pinned to the bottom of the screen at full width, using
 * ActionSheetDialogStyle and the fast_trade_view layout. No reference is kept, so each call
 * creates a new dialog.
 */
package com.lorvatia.xmarketing.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lorvatia.xmarketing.R

object DialogManager {
    fun showDeleteDialog(context: Context) {
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.fast_trade_view, null)
        dialog.setContentView(contentView)
        val window: Window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.attributes
        // With BOTTOM gravity, y moves the window up from the bottom edge, here by 20 pixels.
        lp.y = 20
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        dialog.show()

    }
}
