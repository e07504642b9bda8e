package com.mivarex.sharkman.act

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.mivarex.sharkman.TestHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The seed account the activity tests log in as. */
val seedAccount get() = TestHost.server.state.accounts["13800138000"]!!

fun View.views(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.views() } ?: emptySequence())

fun View.byId(id: Int) = views().filter { it.id == id }.toList()

/** Lays the view out on a screen big enough for every row of its lists. */
fun View.fit(): View = apply {
    measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 4000, 4000)
}

/** The first view under this whose text is text. */
fun View.withText(text: String) = views().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

/** Whether a toast showed text, plain or in its own view. */
fun toasted(text: String) = ShadowToast.showedToast(text) ||
    shadowOf(TestHost.app as Application).shownToasts.any { it.view?.withText(text) != null }
