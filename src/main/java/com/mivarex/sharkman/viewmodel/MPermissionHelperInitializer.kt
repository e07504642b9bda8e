/*
 * Builds a new PermissionHelper on every invocation, so no instance is shared.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.permission.PermissionHelper

object MPermissionHelperInitializer : () -> PermissionHelper {
      override fun invoke() = PermissionHelper()
    }
