/*
 * Gathers everything a guide sequence needs: its host (an activity held weakly, or a parent view),
 * its items, layout ids, anchor views by key and an optional listener. build then passes the
 * builder itself to GuideController. Setters other than setGuideListener return the builder for
 * chaining. setGuideLayouts must follow setGuideItems because it compares the two counts.
 */
package com.mivarex.sharkman.guide.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class GuideBuilder {

    val guideLayouts: ArrayList<Int> by lazy { ArrayList() }
    val guideItems: ArrayList<GuideGroup.GuideItem> by lazy { ArrayList() }
    val guideAnchorList: HashMap<Int, List<View>> by lazy { HashMap() }
    /**
     * Weak so the builder does not keep the activity alive. The Fragment constructor stores a null
     * activity if the fragment is not attached.
     */
    var activity: WeakReference<Activity?>? = null
    var parentView: ViewGroup? = null
    private var guideListener: GuideListener? = null

    constructor(context: Activity) {
        this.activity = WeakReference(context)
    }

    constructor(context: Fragment) {
        this.activity = WeakReference(context.activity)
    }

    constructor(parentView: ViewGroup) {
        this.parentView = parentView
    }

    fun getGuideListener(): GuideListener? {
        return this.guideListener
    }

    fun setGuideListener(guideListener: GuideListener?) {
        this.guideListener = guideListener
    }

    fun setGuideItems(items: List<GuideGroup.GuideItem>): GuideBuilder {
        // Items are appended, so repeated calls add to the list rather than replace it.
        this.guideItems.addAll(items)
        return this
    }

    fun setGuideListener_2(guideListener: GuideListener): GuideBuilder {
        this.guideListener = guideListener
        return this
    }

    fun setGuideAnchors(guideAnchorList: Map<Int, List<View>>): GuideBuilder {
        // Entries under a key that is already present are replaced by the new anchor list.
        this.guideAnchorList.putAll(guideAnchorList)
        return this
    }

    fun setGuideLayouts(layouts: List<Int>): GuideBuilder {
        // For example, three items with two layouts throws. With no items yet, only an empty
        // layout list passes.
        if (layouts.size != guideItems.size) throw IllegalArgumentException("items 和 layout数量必须一样")
        this.guideLayouts.addAll(layouts)
        return this
    }

    fun build(): GuideController {
        return GuideController(this)
    }
}
