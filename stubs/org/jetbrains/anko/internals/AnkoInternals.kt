// Stands in for Anko's AnkoInternals (org.jetbrains.anko, not served): the context a view manager builds in.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper

object AnkoInternals {
    fun getContext(manager: ViewManager): Context =
        (manager as? View)?.context ?: throw IllegalArgumentException("$manager is not a View")

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx
}
