package com.mivarex.sharkman.datasource.network.account

interface AccountLogoutListener {
    /**
     * Called after the account logged out; manualLogoutConfirmed is true when the user confirmed
     * it in the app, false when the account went away on its own.
     */
    fun logout(manualLogoutConfirmed: Boolean)
}
