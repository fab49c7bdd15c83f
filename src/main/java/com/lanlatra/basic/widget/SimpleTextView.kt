/*
 * A bare View that paints one line of 14sp text from its top-left padding. The colour comes from a
 * ColorStateList checked against the current drawable state, and is black when there is no list or
 * no state matches. Setting the text or colour, or a state change, redraws it.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/** A light view that draws one line of [text] in its text colour for its state. */
class SimpleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var text = ""
        set(value) {
            field = value
            invalidate()
        }
    private var textColors: ColorStateList? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics) }

    fun getTextColor() = textColors

    fun setTextColor(color: ColorStateList) {
        textColors = color
        invalidate()
    }

    fun setTextColor(color: Int) = setTextColor(ColorStateList.valueOf(color))

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = textColors?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        // paint.ascent() is negative, so the baseline sits that far below paddingTop and the
        // tallest glyphs start at the padding. With ascent −13 and paddingTop 4, the baseline is
        // at y=17. drawText neither wraps nor breaks on newlines.
        canvas.drawText(text, paddingLeft.toFloat(), paddingTop - paint.ascent(), paint)
    }
}
