/*
 * Wraps the fragment view model's homeFeed call as a no-argument action that can be invoked later.
 */
package com.mivarex.sharkman.homepage

internal class HomeFeedAction(
    private val fragment: HomePageFragment
): () -> Unit {
    override operator fun invoke() = fragment.mHomepageVM.homeFeed()
}
