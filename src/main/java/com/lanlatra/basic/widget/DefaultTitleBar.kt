/*
 * A row with a back-arrow ImageView and a TextView title, both public so callers can restyle them.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.resource.R

/** A title bar: a back icon, then the title. */
class DefaultTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val backView = ImageView(context).apply { setImageResource(R.drawable.ic_title_back) }
    val titleView = TextView(context)

    /**
     * LinearLayout is horizontal by default, so this order puts the icon left of the title.
     */
    init {
        addView(backView)
        addView(titleView)
    }
}
