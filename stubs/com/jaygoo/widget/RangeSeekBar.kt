// Stand-in for a range seek bar library: the bar (b) and its thumb (d).
package com.jaygoo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

class b(context: Context) : View(context) {
    val colors = IntArray(2)
    val leftSeekBar = d(context)

    /** Sets the colours of the progress outside and inside the range. */
    fun r(defaultColor: Int, progressColor: Int) {
        colors[0] = defaultColor
        colors[1] = progressColor
        invalidate()
    }
}

class d(val context: Context) {
    var drawable: Drawable? = null

    companion object {
        fun a(thumb: d, drawable: Drawable?) {
            thumb.drawable = drawable
        }
    }
}
