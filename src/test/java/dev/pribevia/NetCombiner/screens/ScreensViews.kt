package dev.pribevia.NetCombiner.screens

import android.app.Activity
import android.view.View

/** The view with this id on the screen; the screens' tests only ask for views their layouts have. */
internal fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
