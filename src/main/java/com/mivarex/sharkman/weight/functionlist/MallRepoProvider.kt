/*
 * Lambda that builds a new MallRepo each time it is invoked.
 */
package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.mall.repo.MallRepo

val MallRepoProvider = {
    MallRepo()
}
