/*
 * One feedback attachment slot; fileType -1 marks a placeholder that is not counted as an image.
 */
package com.mivarex.sharkman.setting.feedback

class FeedBackImageBean {
    var fileType = 1
    var filePath = ""
}
