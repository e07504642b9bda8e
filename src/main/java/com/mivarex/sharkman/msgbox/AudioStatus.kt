/*
 * Declares five audio states with no attached data or behaviour.
 */
package com.mivarex.sharkman.msgbox

enum class AudioStatus {
    StandBy,
    NotLoaded,
    Loading,
    Playing,
    Failed
}
