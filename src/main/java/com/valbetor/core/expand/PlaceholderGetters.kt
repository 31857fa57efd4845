/*
 * Plain-function access to the placeholder colour and drawable, under Java class
 * PlaceholderGetters.
 */
@file:JvmName("PlaceholderGetters")

package com.valbetor.core.expand

import android.graphics.drawable.Drawable

fun getPlaceholderColor(): Int = placeholderColor

fun getPlaceholderDrawable(): Drawable = placeholderDrawable
