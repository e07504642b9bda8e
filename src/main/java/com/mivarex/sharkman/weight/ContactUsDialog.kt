package com.mivarex.sharkman.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.LogoutConfirmDialogBinding
import com.blankj.utilcode.util.BarUtils

/**
 * Shows how to reach customer service (the contact mail); both buttons close it.
 */
class ContactUsDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LogoutConfirmDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.title.setText(R.string.contact_us)
        binding.message.setText(R.string.contact_way_email_address)
        binding.btnConfirm.setText(android.R.string.ok)
        binding.close.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        window?.let { BarUtils.setNavBarVisibility(it, false) }
    }
}
