/*
 * Robolectric tests for SkinApplicators. Each applicator is applied to a real view, first with the
 * default skin and then with a coloured one, and the test reads back colours, backgrounds and
 * tints. Tints are read from each drawable's constant state by reflection.
 */
package com.lanlatra.skin_lib

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color.*
import android.graphics.drawable.*
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.*
import cn.fxlcy.skin2.*
import com.jaygoo.widget.b
import com.lanlatra.basic.widget.*
import com.lanlatra.skin_lib.SkinApplicators as S
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SkinApplicatorsTest {
    private val context = RuntimeEnvironment.getApplication()
    // JUnit builds the test instance before setSkin runs, so this is not the CYAN skin that
    // setSkin installs.
    private val default = g0.k().j()
    private val coloured = y(false, mapOf(1 to RED, 2 to BLUE), mapOf(8 to ColorDrawable(GREEN)))
    private val pressed = intArrayOf(android.R.attr.state_pressed)

    // Some applicators read the current skin instead of the one they are given.
    @Before
    fun setSkin() = g0.k().setCurrentSkin(y(false, mapOf(1 to CYAN)))

    // Clears the current skin so it does not carry into later tests.
    @After
    fun resetSkin() = g0.k().setCurrentSkin(null)

    /** Applies the default skin, then the coloured one, and checks what [read] reads after each. */
    private fun <T> check(applicator: z<T>, view: T, onDefault: Any?, onColoured: Any?, read: () -> Any?) {
        applicator.a(k0(), view, default)
        assertEquals(onDefault, read())
        applicator.a(k0(), view, coloured)
        assertEquals(onColoured, read())
    }

    private fun tint(drawable: Drawable?): Int? {
        val state = drawable!!.constantState!!
        // getDeclaredField searches only the state's own class, so the drawable's ConstantState
        // must declare mTint. A null field reads as no tint.
        val tint = state.javaClass.getDeclaredField("mTint").apply { isAccessible = true }.get(state)
        return (tint as ColorStateList?)?.defaultColor
    }

    private fun pixel(view: View) = (view.background as BitmapDrawable).bitmap.getPixel(0, 0)

    // Null when there is no background; a background that is not a ColorDrawable throws.
    private fun color(view: View) = (view.background as ColorDrawable?)?.color

    private fun imageView() = ImageView(context).apply { setImageDrawable(ColorDrawable(GRAY)) }

    @Test
    fun createPlayerRoomButton() {
        val sc = ShadowContainer(context)
        // The values are the pressed, default and shadow colours. On the coloured skin these are
        // colour 2 (BLUE), colour 1 (RED), and RED's RGB at alpha 0x64. On the default skin the
        // shadow is the default colour's RGB at alpha 0x78.
        check(S.CreatePlayerRoomBtnSp(null, null), sc, listOf(0xFF1F4FA8.toInt(), 0xFF2E6EE2.toInt(), 0x782E6EE2),
            listOf(BLUE, RED, 0x64FF0000)) { listOf(sc.bgColor!!.getColorForState(pressed, 0), sc.bgColor!!.defaultColor, sc.shadowColor) }
    }

    @Test
    fun danmakuSwitchTintsLayerOneOfTheFirstStateOnly() {
        val layers = LayerDrawable(arrayOf(ColorDrawable(GRAY), ColorDrawable(GRAY)))
        val view = ImageView(context).apply { setImageDrawable(StateListDrawable().apply { addState(intArrayOf(), layers) }) }
        val layer = { i: Int -> ((view.drawable as StateListDrawable).getStateDrawable(0) as LayerDrawable).getDrawable(i) }
        // Only layer 1 of state drawable 0 is tinted, RED on the coloured skin. The default skin
        // leaves both layers untinted.
        check(S.DanmakuSwitchSkinApplicator(null, null), view, listOf(null, null), listOf(null, RED)) { listOf(tint(layer(0)), tint(layer(1))) }
        view.setImageDrawable(ColorDrawable(GRAY))
        S.DanmakuSwitchSkinApplicator(null, null).a(k0(), view, coloured)
        // A drawable that is not a StateListDrawable stays untinted, and nothing throws.
        assertNull(tint(view.drawable))
    }

    @Test
    fun homeTitleLeftLine() {
        val textView = TextView(context).apply { setCompoundDrawables(GradientDrawable(), null, null, null) }
        // The gradient runs from the colour at alpha 0x96 to the opaque colour. The coloured case
        // yields CYAN from the skin setSkin made current, not RED from the skin passed in.
        check(S.HomeTitleLeftDrawableApplicator(null, null), textView, listOf(0x962E6EE2.toInt(), 0xFF2E6EE2.toInt()),
            listOf(0x9600FFFF.toInt(), CYAN)) { (textView.compoundDrawables[0] as GradientDrawable).colors!!.toList() }
        val other = ColorDrawable(GRAY)
        textView.setCompoundDrawables(other, null, null, null)
        S.HomeTitleLeftDrawableApplicator(null, null).a(k0(), textView, default)
        // A left drawable that is not a GradientDrawable is kept as the same instance.
        assertSame(other, textView.compoundDrawables[0])
    }

    @Test
    fun imageViewTint() {
        val view = imageView()
        check(S.ImageViewSkinApplicator(null, null), view, null, RED) { tint(view.drawable) }
    }

    @Test
    fun meCenterMenuTintsTopDrawable() {
        val textView = TextView(context).apply { setCompoundDrawables(null, ColorDrawable(GRAY), null, null) }
        check(S.MeCenterMenuApplicator(null, null), textView, null, RED) { tint(textView.compoundDrawables[1]) }
        // A TextView without a top drawable only has to pass without throwing.
        S.MeCenterMenuApplicator(null, null).a(k0(), TextView(context), coloured)
    }

    @Test
    fun meFragmentBackground() {
        val view = ImageView(context)
        check(S.MeFragmentBgSkinApplicator(null, null), view, 0xFFDCE8FA.toInt(), GREEN) {
            // The default skin sets a bitmap and the coloured one a ColorDrawable from image 8, so
            // the reader picks by type.
            if (view.background is BitmapDrawable) pixel(view) else color(view)
        }
        RuntimeEnvironment.setQualifiers("+night")
        S.MeFragmentBgSkinApplicator(null, null).a(k0(), view, default)
        assertEquals(0xFF1C1F26.toInt(), pixel(view))
    }

    @Test
    fun switchBack() {
        val switch = SwitchButton(context)
        check(S.SwitchSkinApplicator(), switch, null, RED) { tint(switch.backDrawable) }
    }

    @Test
    fun simpleTextViewColour() {
        val view = SimpleTextView(context)
        S.TextColor2SkinApplicator().a(k0(), view, coloured)
        assertNull(view.getTextColor())
        view.setTextColor(ColorStateList(arrayOf(pressed, intArrayOf()), intArrayOf(0x80000000.toInt(), BLACK)))
        // Each colour keeps its alpha and takes RED's RGB, so 0x80000000 becomes 0x80FF0000 and
        // BLACK becomes RED. Before any list is set, the applicator leaves the colour null.
        check(S.TextColor2SkinApplicator(), view, listOf(0x80000000.toInt(), BLACK), listOf(0x80FF0000.toInt(), RED)) {
            listOf(view.getTextColor()!!.getColorForState(pressed, 0), view.getTextColor()!!.defaultColor)
        }
    }

    @Test
    fun toolbarBackgroundAndIcon() {
        val view = imageView().apply { setBackgroundColor(GRAY) }
        // The default skin removes the GRAY background, so color reads null.
        check(S.ToolbarBgSkinApplicator(null, null), view, null, RED) { color(view) }
        check(S.ToolbarImageViewColorSkinApplicator(null, null), view, null, WHITE) { tint(view.drawable) }
    }

    @Test
    fun titleBar() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = DefaultTitleBar(activity)
        val light = { activity.window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS != 0 }
        // The values are background, light status bar icons, back icon tint and title colour. The
        // default skin gives no background and light icons; the coloured one gives a RED bar,
        // white icon and title, and light icons off.
        check(S.ToolbarSkinApplicator(null, null), bar, listOf(null, true, null, 0xFF333333.toInt()), listOf(RED, false, WHITE, WHITE)) {
            listOf(color(bar), light(), tint(bar.backView.drawable), bar.titleView.currentTextColor)
        }
        val notABar = View(activity)
        assertThrows(ClassCastException::class.java) { S.ToolbarSkinApplicator(null, null).a(k0(), notABar, coloured) }
        // The background is set before the cast fails, so a plain View still ends up RED.
        assertEquals(RED, color(notABar))
    }

    @Test
    fun toolbarText() {
        val textView = TextView(context)
        val simple = SimpleTextView(context)
        check(S.ToolbarTextColorSkinApplicator(), textView, 0xFF333333.toInt(), WHITE) { textView.currentTextColor }
        check(S.ToolbarTextColorSkinApplicator(), simple, 0xFF333333.toInt(), WHITE) { simple.getTextColor()!!.defaultColor }
    }

    @Test
    fun volumeBarRetintsThumbOnResizeOnly() {
        val bar = b(context)
        // The bar is never attached to a window, so each resize runs the global layout listeners
        // by hand and returns the thumb drawable.
        val resize = { width: Int ->
            bar.layout(0, 0, width, 10)
            bar.viewTreeObserver.dispatchOnGlobalLayout()
            bar.leftSeekBar.drawable
        }
        val applicator = S.VolumeRangeSeekBarApplicator(null, null)
        applicator.a(k0(), bar, default)
        assertEquals(listOf(0xFFD8D8D8.toInt(), CYAN), bar.colors.toList())
        assertNull(resize(50))
        applicator.a(k0(), bar, coloured)
        // Progress and thumb take CYAN from the current skin. A cleared thumb stays null on a
        // layout at the same width and returns on a new width. After the default skin, resizes
        // install nothing.
        assertEquals(CYAN, tint(resize(100)))
        bar.leftSeekBar.drawable = null
        assertNull(resize(100))
        assertNotNull(resize(120))
        applicator.a(k0(), bar, default)
        bar.leftSeekBar.drawable = null
        assertNull(resize(140))
    }
}
