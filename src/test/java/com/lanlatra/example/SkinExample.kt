/*
 * A demonstration that prints instead of asserting. It installs a red skin as current, applies two
 * skin applicators to views, toggles a NightModeSwitchButton before and after disabling it, and
 * parses a MessageTopDetail through Gson.
 */
package com.lanlatra.example

import android.graphics.drawable.ColorDrawable
import android.view.View
import cn.fxlcy.skin2.*
import com.google.gson.Gson
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.skin_lib.SkinApplicators
import com.lanlatra.video.modules.user.bean.MessageTopDetail
import com.lanlatra.widget_lib.theme.NightModeSwitchButton
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host's part: makes a coloured skin current and applies applicators to views. */
@RunWith(RobolectricTestRunner::class)
class SkinExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // SkinApplicatorsTest expects colour 1 to become the button's default colour and colour 2
        // its pressed colour. This skin is never reset, so it stays current after the test.
        g0.k().setCurrentSkin(y(false, mapOf(1 to 0xFFE2452E.toInt(), 2 to 0xFFA8301F.toInt())))

        val button = ShadowContainer(context)
        SkinApplicators.CreatePlayerRoomBtnSp(null, null).a(k0(), button, g0.k().j())
        val pressed = button.bgColor!!.getColorForState(intArrayOf(android.R.attr.state_pressed), 0)
        println("button: %08X, pressed %08X, shadow %08X".format(button.bgColor!!.defaultColor, pressed, button.shadowColor))
        val toolbar = View(context)
        SkinApplicators.ToolbarBgSkinApplicator(null, null).a(k0(), toolbar, g0.k().j())
        println("toolbar background: %08X".format((toolbar.background as ColorDrawable).color))

        val night = NightModeSwitchButton(context)
        night.toggle()
        night.isEnabled = false
        night.toggle()
        // NightModeSwitchButtonTest expects a toggle made while disabled to be ignored, so this
        // prints true.
        println("night mode switch, toggled while enabled, then while disabled: ${night.isChecked}")

        val json = """{"id":3,"nickname":"Ann","createdAt":"2026-12-16 08:30:00","handleContent":{"like":1}}"""
        val detail = Gson().fromJson(json, MessageTopDetail::class.java)
        // createdAt prints as epoch milliseconds in the JVM's time zone, and handleContent as the
        // JSON text {"like":1}.
        println("message ${detail.id} from ${detail.nickname} at ${detail.createdAt}: ${detail.handleContent}")
    }
}
