/*
 * Text, QQ number and phone number entered on the feedback form.
 */
package com.mivarex.sharkman.setting.feedback

class FeedBackBean {
    var content = ""
    var qqNumber = ""
    var phoneNumber = ""
}
