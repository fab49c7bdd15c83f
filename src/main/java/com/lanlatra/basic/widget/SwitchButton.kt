/*
 * A CompoundButton drawn as a rounded track with a white round thumb, at the left when unchecked
 * and at the right when checked. Every route that changes the checked state ends in setChecked, so
 * a subclass overriding setChecked controls all of them. The NoEvent setters raise a flag that the
 * wrapped listener checks before calling through.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.CompoundButton

/** A switch that draws its track, [backDrawable], and a thumb on the checked side. It has no animation. */
open class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CompoundButton(context, attrs) {

    private val size = (28 * resources.displayMetrics.density).toInt()
    val backDrawable = GradientDrawable().apply {
        cornerRadius = size / 2f
        setColor(Color.LTGRAY)
    }
    private val thumb = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.WHITE)
    }
    /**
     * True only while setCheckedNoEvent runs.
     */
    private var noEvent = false

    /** The listener is not called while a NoEvent setter runs. */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) =
        super.setOnCheckedChangeListener(listener?.let {
            OnCheckedChangeListener { button, checked -> if (!noEvent) it.onCheckedChanged(button, checked) }
        })

    open fun performToggle() {
        isChecked = !isChecked
    }

    open fun setCheckedImmediately(checked: Boolean) {
        isChecked = checked
    }

    open fun setCheckedNoEvent(checked: Boolean) {
        noEvent = true
        isChecked = checked
        noEvent = false
    }

    /**
     * With no animation, the immediate variants act as the plain ones.
     */
    open fun setCheckedImmediatelyNoEvent(checked: Boolean) = setCheckedNoEvent(checked)

    /**
     * resolveSize honours EXACTLY and AT_MOST specs. With no constraint at density 2, the switch
     * asks for 112×56 pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec))

    override fun onDraw(canvas: Canvas) {
        backDrawable.setBounds(0, 0, width, height)
        backDrawable.draw(canvas)
        // The thumb is a square as tall as the view, flush left or right and inset by 2 pixels. A
        // checked 112×56 view gets a thumb spanning x 58 to 110.
        val left = if (isChecked) width - height else 0
        thumb.setBounds(left + 2, 2, left + height - 2, height - 2)
        thumb.draw(canvas)
    }
}
