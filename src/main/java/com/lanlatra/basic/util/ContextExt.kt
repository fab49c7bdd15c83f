/*
 * Standalone Context, Window and Drawable extensions with no shared state. They find the hosting
 * Activity through a wrapper chain, read resources by id, detect night mode, switch dark status
 * bar icons and unwrap nested DrawableWrappers.
 */
package com.lanlatra.basic.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.view.Window
import android.view.WindowInsetsController

/** The Activity behind this context, looked up through its ContextWrappers. */
val Context.activity: Activity
    get() = this as? Activity ?: (this as ContextWrapper).baseContext.activity

fun Context.getColorCompat(id: Int) = getColor(id)

fun Context.getColorStateListCompat(id: Int) = getColorStateList(id)

fun Context.getDrawableCompat(id: Int) = getDrawable(id)

/**
 * Infix and binds tighter than ==, so the mask is applied first. Example: uiMode 0x21 masks to
 * 0x20, which equals UI_MODE_NIGHT_YES.
 */
fun Context.isNightMode() =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Light mode shows dark status bar icons. */
fun Window.setStatusBarLightMode(light: Boolean) {
    val flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    // The mask limits the change to the light-status-bar bit, so other appearance flags are kept.
    // When the window has no insets controller, nothing changes.
    insetsController?.setSystemBarsAppearance(if (light) flag else 0, flag)
}

/** The drawable inside any DrawableWrapper, or this drawable itself. */
fun Drawable.unwrapDrawable(): Drawable = (this as? DrawableWrapper)?.drawable?.unwrapDrawable() ?: this
