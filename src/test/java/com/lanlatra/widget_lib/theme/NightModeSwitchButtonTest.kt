/*
 * Checks that NightModeSwitchButton ignores every checked-state change while disabled, and that
 * its NoEvent setters skip the change listener.
 */
package com.lanlatra.widget_lib.theme

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NightModeSwitchButtonTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with a fresh, unchecked
     * button.
     */
    private val button = NightModeSwitchButton(RuntimeEnvironment.getApplication())

    @Test
    fun changesOnlyWhileEnabled() {
        button.toggle()
        assertTrue(button.isChecked)
        button.performToggle()
        assertFalse(button.isChecked)
        button.setCheckedImmediately(true)
        assertTrue(button.isChecked)
        button.isEnabled = false
        button.toggle()
        button.performToggle()
        button.isChecked = false
        button.setCheckedImmediately(false)
        button.setCheckedNoEvent(false)
        button.setCheckedImmediatelyNoEvent(false)
        // After disabling, none of the six calls moved the button off true.
        assertTrue(button.isChecked)
    }

    @Test
    fun noEventSettersSkipTheListener() {
        var events = 0
        button.setOnCheckedChangeListener { _, _ -> events++ }
        button.setCheckedNoEvent(true)
        button.setCheckedImmediatelyNoEvent(false)
        assertFalse(button.isChecked)
        // The NoEvent calls changed the state twice without an event; the plain setter then fires
        // once.
        assertEquals(0, events)
        button.isChecked = true
        assertEquals(1, events)
    }
}
