/*
 * Adapts the colors, tints and drawables of several widgets to a skin object y. Every class
 * overrides a(skinView, view, skin) and branches on skin.s(): one branch takes colors or drawables
 * from app resources, the other takes them from the skin or from g0. Most classes extend
 * BaseSkinApplicator with a context and attribute set, while SwitchSkinApplicator,
 * TextColor2SkinApplicator and ToolbarTextColorSkinApplicator implement z directly.
 * ToolbarSkinApplicator runs its parent's background step first, and VolumeRangeSeekBarApplicator
 * is the only class that keeps state between calls.
 */
package com.lanlatra.skin_lib

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import cn.fxlcy.skin2.ColorStateListUtils
import cn.fxlcy.skin2.applicators.BaseSkinApplicator
import cn.fxlcy.skin2.g0
import cn.fxlcy.skin2.k0
import cn.fxlcy.skin2.t
import cn.fxlcy.skin2.y
import cn.fxlcy.skin2.z

import com.jaygoo.widget.b
import com.jaygoo.widget.d
import com.lanlatra.basic.util.activity
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getColorStateListCompat
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.setStatusBarLightMode
import com.lanlatra.basic.util.unwrapDrawable
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.resource.R

import m.b.a.h_2

object SkinApplicators {

    /**
     * Swaps the shadow container's background color list and shadow color; the shadow color in the
     * first branch is a fixed ARGB literal.
     */
    class CreatePlayerRoomBtnSp(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<ShadowContainer>(context, attributeSet) {

        override fun a(skinView: k0?, sc: ShadowContainer, skin: y) {
            if (skin.s()) {
                sc.bgColor = sc.context.getColorStateListCompat(R.color.color_main_fore_text_selector)
                sc.shadowColor = 0x782E6EE2
            } else {
                // ColorStateList checks its state sets in order, and an empty set matches any
                // state, so pressed must come first. A pressed button gets skin.c(2) and any other
                // state gets skin.c(1); with the order swapped, skin.c(2) would never show.
                sc.bgColor =
                    ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(skin.c(2), skin.c(1)))
                sc.shadowColor = h_2.a(skin.c(1), 100)
            }
        }
    }

    class DanmakuSwitchSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attributeSet) {
        override fun a(skinView: k0, view: ImageView, skin: y) {
            // Any failed cast, missing drawable or missing layer throws inside runCatching and is
            // dropped, so the image simply stays unchanged.
            runCatching {
                val stateListDrawable = view.drawable.unwrapDrawable() as StateListDrawable
                // The drawable must unwrap to a StateListDrawable whose entry from t.c(…, 0) is a
                // LayerDrawable; only its layer at index 1 is changed, so a drawable with fewer
                // than two layers is skipped.
                val layerDrawable = t.c(stateListDrawable, 0) as LayerDrawable
                val drawable = layerDrawable.getDrawable(1)
                if (skin.s()) {
                    t.a(drawable)
                } else {
                    t.i(drawable, skin.c(1))
                }
            }
        }
    }

    class HomeTitleLeftDrawableApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<TextView>(context, attributeSet) {
        /**
         * Does nothing unless the left compound drawable is a GradientDrawable.
         */
        override fun a(skinView: k0?, textView: TextView, skin: y) {
            val compoundDrawables = textView.compoundDrawables
            val leftDrawable = compoundDrawables[0]
            if (leftDrawable is GradientDrawable){
                if (skin.s()) {
                    // Replaces only the left drawable and passes the top, right and bottom
                    // drawables back as they were.
                    textView.setCompoundDrawablesWithIntrinsicBounds(textView.context.getDrawableCompat(R.drawable.bg_lndex_home_column_title_line), compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
                } else {
                    // mutate() gives this drawable its own state, so the new colors do not reach
                    // other drawables loaded from the same resource.
                    leftDrawable.mutate()
                    // The color comes from g0, not from the skin argument. The gradient runs from
                    // h_2.a(color, 150) to color itself.
                    val color = g0.k().j().c(1)
                    leftDrawable.colors = intArrayOf(h_2.a(color, 150), color)
                }
            }
        }

    }

    class ImageViewSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attributeSet) {

        override fun a(skinView: k0, view: ImageView, skin: y) {
            if (skin.s()) {
                t.a(view.drawable)
            } else {
                t.i(view.drawable, skin.c(1))
            }
        }
    }

    /**
     * Only the top compound drawable is changed; with no top drawable the call returns and nothing
     * happens.
     */
    class MeCenterMenuApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<TextView>(context, attributeSet) {
        override fun a(skinView: k0, textView: TextView, skin: y) {
            val topDrawable = textView.compoundDrawables[1] ?: return
            if (skin.s()) {
                t.a(topDrawable)
            } else {
                t.i(topDrawable, skin.c(1))
            }
        }
    }

    class MeFragmentBgSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attributeSet) {
        override fun a(skinView: k0, view: ImageView, skin: y) {
            if (skin.s()) {
                // In this branch the background depends on whether the context is in night mode,
                // so calling again after a mode switch picks the other resource.
                if (view.context.isNightMode()) {
                    view.setBackgroundResource(R.drawable.index_me_top_nightv2)
                } else {
                    view.setBackgroundResource(R.drawable.index_me_top_v2)
                }
            } else {
                view.background = skin.f(8).b(R.id.index_me_top_bg_v2).b(view.context)
            }
        }
    }

    class SwitchSkinApplicator : z<SwitchButton> {
        override fun a(skinView: k0, view: SwitchButton, skin: y) {
            view.backDrawable.apply {
                cn.fxlcy.skin2.i_2.b().d(this, skinView, skin)
            }
        }
    }

    /**
     * A null text color returns from run only, so the view keeps its current color. Otherwise the
     * color is replaced by the list that ColorStateListUtils.a builds from the old one and the
     * skin.
     */
    class TextColor2SkinApplicator(context: Context?, attributeSet: AttributeSet?) : z<SimpleTextView> {
        override fun a(skinView: k0, view: SimpleTextView, skin: y) {
            view.run {
                val textColor = getTextColor() ?: return@run
                setTextColor(ColorStateListUtils.a(textColor, skin))
            }
        }

        constructor() : this(null, null)
    }

    /**
     * Open so that ToolbarSkinApplicator can reuse this background step.
     */
    open class ToolbarBgSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<View>(context, attributeSet) {
        override fun a(skinView: k0?, view: View, skin: y) {
            if (skin.s()) {
                // Clears the background entirely; no drawable from the layout is put back.
                view.background = null
            } else {
                m.b.a.i_2.a(view, skin.c(1))
            }
        }
    }

    /**
     * Unlike ImageViewSkinApplicator, the non-s() branch uses the fixed colorWhite resource rather
     * than a color from the skin.
     */
    class ToolbarImageViewColorSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attributeSet) {
        override fun a(skinView: k0, view: ImageView, skin: y) {
            if (skin.s()) {
                t.a(view.drawable)
            } else {
                t.i(view.drawable, view.context.getColorCompat(R.color.colorWhite))
            }
        }
    }

    class ToolbarSkinApplicator(context: Context?, attributeSet: AttributeSet?) :
        ToolbarBgSkinApplicator(context, attributeSet) {
        override fun a(skinView: k0?, view: View, skin: y) {
            super.a(skinView, view, skin)
            // The view must be a DefaultTitleBar; any other view throws ClassCastException after
            // the background has already been set.
            val toolbar = view as DefaultTitleBar
            val activity = toolbar.context.activity
            // Passes skin.s() directly, so the status bar mode always matches the branch taken
            // below.
            activity.window.setStatusBarLightMode(skin.s())
            if (skin.s()) {
                t.a(toolbar.backView.drawable)
                toolbar.titleView.setTextColor(toolbar.context.getColorCompat(R.color.colorDefaultTitleText))
            } else {
                val white = toolbar.context.getColorCompat(R.color.colorWhite)
                t.i(toolbar.backView.drawable, white)
                toolbar.titleView.setTextColor(white)
            }
        }
    }

    class ToolbarTextColorSkinApplicator(context: Context?, attributeSet: AttributeSet?) : z<View> {

        override fun a(skinView: k0, view: View, skin: y) {
            // SimpleTextView is tested only when the view is not a TextView, and both branches set
            // the same two resource colors.
            if (view is TextView) {
                if (skin.s()) {
                    view.setTextColor(view.context.getColorCompat(R.color.colorDefaultTitleText))
                } else {
                    view.setTextColor(view.context.getColorCompat(R.color.colorWhite))
                }
            } else if (view is SimpleTextView) {
                if (skin.s()) {
                    view.setTextColor(view.context.getColorCompat(R.color.colorDefaultTitleText))
                } else {
                    view.setTextColor(view.context.getColorCompat(R.color.colorWhite))
                }
            }
        }

        constructor() : this(null, null)
    }

    class VolumeRangeSeekBarApplicator(context: Context?, attributeSet: AttributeSet?) : BaseSkinApplicator<b>(context, attributeSet) {
        /**
         * Holds the layout listener added by the last call, so the next call can remove it.
         */
        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        override fun a(skinView: k0?, bar: b, skin: y) {
            // The color is read from g0 here, not from the skin argument, and is captured by the
            // listener below, so a new color needs a new call to a().
            val color = g0.k().j().c(1)
            bar.r(-0x272728, color)
            // Removal happens before the skin.s() check, so the s() branch leaves the bar with no
            // listener at all.
            layoutListener?.let { bar.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            if (skin.s()) {
                return
            }
            // The listener from the previous call was removed above, so the bar keeps one at most.
            bar.viewTreeObserver.run {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Both start at 0, so the first layout with a non-zero size re-tints the
                    // thumb, and a bar that stays at 0×0 never does.
                    private var width = 0
                    private var height = 0

                    // Re-tints the left thumb whenever the bar's size changes
                    override fun onGlobalLayout() {
                        // Example: the first layout at 600×40 differs from 0×0, so the size is
                        // stored and the thumb is applied; another layout at 600×40 is skipped; a
                        // change to 900×40 applies it again.
                        if (bar.width != width || bar.height != height) {
                            width = bar.width
                            height = bar.height
                            bar.leftSeekBar.let {
                                // Each change loads a fresh thumb drawable and passes it to t.i
                                // with the captured color before d.a receives it.
                                d.a(
                                    it,
                                    it.context.getDrawableCompat(R.drawable.bg_video_player_progress_bar_thumb2)
                                        .apply {
                                            t.i(this, color)
                                        }
                                )
                            }
                        }
                    }
                }.also { layoutListener = it })
            }
        }
    }
}
