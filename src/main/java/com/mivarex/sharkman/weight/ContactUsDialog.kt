/*
 * Reuses the logout-confirm layout, setting its title, message and button texts to the contact
 * ones. Close only dismisses; confirm dismisses and then opens FeedBackActivity from the dialog's
 * context.
 */
package com.mivarex.sharkman.weight

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.LogoutConfirmDialogBinding
import com.mivarex.sharkman.setting.feedback.FeedBackActivity
import com.blankj.utilcode.util.BarUtils

/**
 * Shows how to reach customer service (the contact mail); its button opens the feedback form.
 */
class ContactUsDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LogoutConfirmDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.title.setText(R.string.contact_us)
        binding.message.setText(R.string.contact_way_email_address)
        binding.btnConfirm.setText(R.string.feedback)
        binding.close.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Dismissed first, so the dialog is gone before the feedback screen starts.
            dismiss()
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    override fun show() {
        super.show()
        // Hides the navigation bar after super.show(), once the dialog window is showing; a null
        // window is skipped.
        window?.let { BarUtils.setNavBarVisibility(it, false) }
    }
}
