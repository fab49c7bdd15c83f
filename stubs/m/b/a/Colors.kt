// Stand-in for an outside library's colour (h_2) and view (i_2) helpers.
package m.b.a

import android.view.View

object h_2 {
    fun a(color: Int, alpha: Int) = (color and 0xFFFFFF) or (alpha shl 24)
}

object i_2 {
    fun a(view: View, color: Int) = view.setBackgroundColor(color)
}
