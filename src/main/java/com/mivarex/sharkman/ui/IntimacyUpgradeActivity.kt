/*
 * Hosts IntimacyUpgradeFragment, forwarding the "level" and "permission" extras, with missing
 * extras becoming empty strings.
 */
package com.mivarex.sharkman.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.sharkman.R

class IntimacyUpgradeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intimacy_upgrade)
        // Touching outside the activity window does not finish it.
        setFinishOnTouchOutside(false)
        val level = intent.getStringExtra("level") ?: ""
        val permission = intent.getStringExtra("permission") ?: ""
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.root_container,
                    IntimacyUpgradeFragment.newInstance(level, permission)
                ).commit()
        }
    }
}
