/*
 * Wraps SwitchButton so that, while the view is disabled, each toggle and each setChecked variant
 * returns early and leaves the checked state unchanged.
 */
package com.lanlatra.widget_lib.theme

import android.content.Context
import android.util.AttributeSet
import com.lanlatra.basic.widget.SwitchButton

class NightModeSwitchButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : SwitchButton(context, set) {

    override fun performToggle() {
        // The guard is repeated here so a disabled button also stays put when performToggle is
        // reached other than through toggle().
        if (!isEnabled) return
        super.performToggle()
    }

    override fun setChecked(checked: Boolean) {
        if (!isEnabled) return
        super.setChecked(checked)
    }

    override fun setCheckedImmediately(checked: Boolean) {
        if (!isEnabled) return
        super.setCheckedImmediately(checked)
    }

    override fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        if (!isEnabled) return
        super.setCheckedImmediatelyNoEvent(checked)
    }

    override fun setCheckedNoEvent(checked: Boolean) {
        if (!isEnabled) return
        super.setCheckedNoEvent(checked)
    }

    override fun toggle() {
        if (!isEnabled) return
        // Calls this class's performToggle rather than super.toggle, so its enabled guard also
        // applies.
        performToggle()
    }
}
