/*
 * A FrameLayout that paints a rounded rectangle behind its children. The rectangle takes bgColor's
 * colour for the current drawable state and casts a shadow in shadowColor. Changing either
 * property, or a state change, triggers a redraw.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** Draws a rounded background in [bgColor]'s colour for its state, with a shadow in [shadowColor]. */
class ShadowContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var bgColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }
    var shadowColor = 0
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowRadius = 4 * resources.displayMetrics.density

    init {
        // A ViewGroup skips onDraw by default, so without this the shape and shadow would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = bgColor?.getColorForState(drawableState, 0) ?: 0
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, shadowColor)
        val r = shadowRadius
        // Every side is inset by the shadow radius so the blur stays inside the view. At density
        // 2, r is 8, so a 100×50 view gets a rectangle from (8,8) to (92,42) with 8-pixel corners.
        canvas.drawRoundRect(r, r, width - r, height - r, r, r, paint)
    }
}
