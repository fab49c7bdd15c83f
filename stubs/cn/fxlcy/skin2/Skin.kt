// Stand-in for the skinning library: its skinned view (k0), skin (y), manager (g0), drawable helpers
// (t), drawable applicator (i_2) and ColorStateListUtils.
package cn.fxlcy.skin2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class k0

/** The default skin ([s] true) or a coloured one, with its colours and images by index. */
class y(private val isDefault: Boolean, private val colors: Map<Int, Int>, private val images: Map<Int, Drawable> = emptyMap()) {
    fun s() = isDefault
    fun c(i: Int) = colors.getValue(i)
    fun f(i: Int) = Image(images[i])

    class Image(private val drawable: Drawable?) {
        fun b(id: Int) = this
        fun b(context: Context) = drawable?.constantState?.newDrawable(context.resources)
    }
}

object g0 {
    private val defaultSkin = y(true, mapOf(1 to 0xFF2E6EE2.toInt(), 2 to 0xFF1F4FA8.toInt()))
    private var current: y? = null
    fun k() = this
    fun j() = current ?: defaultSkin
    fun setCurrentSkin(skin: y?) {
        current = skin
    }
}

object t {
    fun a(drawable: Drawable?) = drawable?.setTintList(null)
    fun i(drawable: Drawable?, color: Int) = drawable?.mutate()?.setTint(color)
    fun c(drawable: StateListDrawable, i: Int): Drawable? = drawable.getStateDrawable(i)
}

object i_2 {
    fun b() = this
    fun d(drawable: Drawable, skinView: k0, skin: y) = if (skin.s()) t.a(drawable) else t.i(drawable, skin.c(1))
}

object ColorStateListUtils {
    /** On a coloured skin, the same states with each colour replaced by c(1) at that colour's alpha. */
    fun a(list: ColorStateList, skin: y): ColorStateList {
        if (skin.s()) return list
        return ColorStateList(list.states, list.colors.map { it and 0xFF000000.toInt() or (skin.c(1) and 0xFFFFFF) }.toIntArray())
    }
}
