/*
 * Shows the config's own cross-promotion ads for apps that are not installed on the device. obIMe
 * picks one such app at random and shows its inter picture in a full-screen dialog that cannot be
 * cancelled. The dialog's close button appears after a countdown: a java.util.Timer ticks in the
 * background and posts each update to the UI thread. Every path of obIMe answers the
 * ConfigListener with true. obBMe loads the app's banner picture as a Bitmap and sets it as the
 * container's background. A click on the banner opens the app's store page and loads another
 * random banner.
 */
package com.fentania.ad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentania.R
import com.fentania.callback.ConfigListener
import com.fentania.config.AdsConfig
import com.fentania.util.AppUtils
import com.fentania.util.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.Timer
import java.util.TimerTask

fun AdsConfig.obIMe(context: Activity, callback: ConfigListener) {
    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    // only apps that are not installed on the device
    val list = apps?.filter {
        // getLaunchIntentForPackage returns null when no installed package offers a launcher
        // activity for that id, so this is how installed apps are left out.
        context.packageManager.getLaunchIntentForPackage(it.id) == null
    }

    // A missing or empty list reports at once, with no dialog.
    if (list.isNullOrEmpty()) {
        callback.onResult(true)
    } else {
        val rd = list?.random()
        context.toast("${list?.size}---${rd?.id}")
        val id = rd?.id

        dialog.setContentView(R.layout.ads_inter)
        // Back cannot dismiss the dialog, so only the image or the close button reports the
        // result.
        dialog.setCancelable(false)
        dialog.show()

        // The first tick runs at once, so with 10 ticks 500 ms apart the close button appears
        // about 4.5 s after the dialog shows.
        var k = 10
        val close = dialog.findViewById<ImageView>(R.id.imgClose)
        val bg = dialog.findViewById<ImageView>(R.id.bg)

        // Glide loads the picture asynchronously, so the dialog is already showing, and can be
        // clicked, before the image arrives.
        Glide.with(context)
            .load(rd?.inter)
            .into(bg)

        bg.setOnClickListener {
            dialog.dismiss()
            AppUtils.moreApp(context, id)
            callback.onResult(true)
        }

        close.apply {
            visibility = View.GONE
            setOnClickListener {
                dialog.dismiss()
                callback.onResult(true)
            }
        }

        val x = dialog.findViewById<TextView>(R.id.tv_x)
        val progress = dialog.findViewById<RelativeLayout>(R.id.l)

        progress.visibility = View.VISIBLE

        // countdown; the close button appears when it reaches zero
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // left is read on the timer thread, so each posted update shows the count of its
                // own tick, even when the main thread runs the updates late.
                val left = --k
                context.runOnUiThread {
                    x.text = left.toString()
                    if (left == 0) {
                        close.visibility = View.VISIBLE
                        progress.visibility = View.GONE
                        // Cancelling the Timer ends its ticks and its thread.
                        timer.cancel()
                    }
                }
            }
        }, 0, 500)
    }
}

fun AdsConfig.obBMe(context: Context, rlAds: ViewGroup, size: String) {
    // only apps that are not installed on the device
    val list = apps?.filter {
        context.packageManager.getLaunchIntentForPackage(it.id) == null
    }
    // This also proceeds when apps is null, with rd then null.
    if (list?.size != 0) {
        val rd = list?.random()
        context.toast("${list?.size}---${rd?.id}")
        val id = rd?.id

        // A CustomTarget made with no size asks Glide for the bitmap at its original size, so the
        // background keeps the picture's own dimensions.
        val target: CustomTarget<Bitmap?> = object : CustomTarget<Bitmap?>() {

            // Nothing is undone when Glide clears the load, so the background set earlier stays on
            // rlAds.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                rlAds.setBackground(BitmapDrawable(context.resources, bitmap))
                rlAds.setOnClickListener {
                    // A click loads another random banner into the same view before opening the
                    // clicked app's id.
                    this@obBMe.obBMe(context, rlAds, size)
                    AppUtils.moreApp(context, id)
                }
            }
        }
        // Any size other than "BANNER" loads banner_250.
        Glide.with(context).asBitmap().load(if (size == "BANNER") rd?.banner_50 else rd?.banner_250).into(target)
    }
}
