package com.mivarex.sharkman.setting.feedback

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.setting.SubSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

// Settings' contact us leads to the feedback form; feedback with a chosen type and a picked image: the image goes
// to COS (stand-in), then the form with its link to the server (stand-in).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked image's cell decodes it
class FeedBackTest {
    @Test
    fun feedbackWithImage() {
        TestHost.server
        shadowOf(TestHost.app as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(SubSettingsActivity::class.java, Intent(TestHost.app, SubSettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.layout_contact_us).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val form = shadowOf(settings).nextStartedActivity
        assertEquals(FeedBackActivity::class.java.name, form.component?.className)
        val a = Robolectric.buildActivity(FeedBackActivity::class.java, form).setup().get()
        // The type popup's bug row; the form row then reads it.
        a.findViewById<View>(R.id.layout_select_type).performClick()
        shadowOf(TestHost.app as Application).latestPopupWindow!!.contentView.findViewById<View>(R.id.layout_bug).performClick()
        val chosen = a.findViewById<ViewGroup>(R.id.layout_select_type).getChildAt(0) as TextView
        TestHost.waitFor { chosen.text == a.getString(R.string.feedback_option_bug) }
        a.findViewById<EditText>(R.id.mEtContent).setText("The pet hides behind the keyboard")
        a.findViewById<EditText>(R.id.mEtContactQq).setText("12345")
        val grid = a.findViewById<RecyclerView>(R.id.mRvFeedbackImg)
        TestHost.waitFor { grid.childCount > 0 }
        grid.getChildAt(0).findViewById<View>(R.id.iv_img).performClick() // the "add" cell
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_add_album).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertTrue(pick.action == Intent.ACTION_PICK)
        val image = File(a.cacheDir, "shot.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")) } // a 1x1 PNG
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        a.findViewById<View>(R.id.mTvSubmit).performClick()
        TestHost.waitFor { a.isFinishing }
        val sent = TestHost.logs.last { it.startsWith("feedback ") }
        // The chosen type goes with the form; the media list holds the stored image's address.
        assertTrue(sent, "\"bug\"" in sent && "The pet hides behind the keyboard" in sent && ".png" in sent)
    }
}
