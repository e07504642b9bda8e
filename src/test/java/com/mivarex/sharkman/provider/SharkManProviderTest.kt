/*
 * Drives SharkManProvider through the app's ContentResolver, as another app would: switch values
 * are written with update on the switchs URI, read back through row, asked about with call, and
 * files are opened by OPEN_CHARGING_ANIM_FILE plus a name. setUp registers the provider before
 * each test, so every resolver call here reaches it under the com.mivarex.sharkman authority.
 */
package com.mivarex.sharkman.provider

import android.content.ContentValues
import android.net.Uri
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.common.util.JunkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileNotFoundException

// Another app reads and sets the switches, asks the charging state and opens a file by /open/ URI.
@RunWith(RobolectricTestRunner::class)
class SharkManProviderTest {
    private val switchs = Uri.parse("content://com.mivarex.sharkman/switchs")
    /**
     * A getter, so each use asks TestHost.app for its resolver instead of keeping one from when
     * the class was built.
     */
    private val resolver get() = TestHost.app.contentResolver

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(SharkManProvider::class.java, "com.mivarex.sharkman")
    }

    /**
     * Queries just the named columns and returns the first row's values as strings in the same
     * order, e.g. row("a", "b") gives listOf(a's value, b's value); moveToFirst fails the test on
     * an empty cursor, and use closes the cursor.
     */
    private fun row(vararg cols: String): List<String> = resolver.query(switchs, arrayOf(*cols), null, null, null)!!.use { c ->
        assertTrue(c.moveToFirst())
        cols.indices.map { c.getString(it) }
    }

    @Test
    fun outsideAppSetsQueriesAndOpens() {
        val n = resolver.update(switchs, ContentValues().apply {
            // Four keys: the two switches, charging_anim_state and the unknown foo.
            put("alarm_clock_state", 1); put("query_charging_anim_state", 1); put("charging_anim_state", 1); put("foo", 1)
        }, null, null)
        // Of these four values the provider reports 2 as updated.
        assertEquals(2, n)
        // The unknown column reads back as an empty string rather than failing the query.
        assertEquals(listOf("1", "1", ""), row("alarm_clock_state", "query_charging_anim_state", "foo"))
        assertTrue(resolver.call(switchs, "query_charging_anim_state", null, null)!!.getBoolean("charging_anim_state"))

        // mkdirs makes sure the direct-boot files dir exists before the file is written where the
        // open URI looks up names.
        File(JunkUtil.getDIRECT_BOOT_CTX().filesDir.apply { mkdirs() }, "anim.mp4").writeText("video")
        // Not closed: Robolectric's descriptor close fails on this JDK.
        val text = resolver.openInputStream(Uri.parse(SharkManProvider.OPEN_CHARGING_ANIM_FILE + "anim.mp4"))!!.reader().readText()
        assertEquals("video", text)
    }

    // Only the value 1 turns a switch on; other URIs are not served; paths leaving the files dir are refused.
    @Test
    fun switchValuesAndRefusals() {
        resolver.update(switchs, ContentValues().apply { put("alarm_clock_state", 1) }, null, null)
        resolver.update(switchs, ContentValues().apply { put("alarm_clock_state", 2); put("query_charging_anim_state", 0) }, null, null)
        // After 1, writing 2 and 0 leaves both at "0": only the value 1 reads back as on.
        assertEquals(listOf("0", "0"), row("alarm_clock_state", "query_charging_anim_state"))
        assertNull(resolver.query(Uri.parse("content://com.mivarex.sharkman/other"), null, null, null, null))
        assertEquals(0, resolver.update(Uri.parse("content://com.mivarex.sharkman/other"), ContentValues().apply { put("alarm_clock_state", 1) }, null, null))
        // dataDir is the parent of filesDir, so "../secret" from the files dir points at this
        // file.
        File(JunkUtil.getDIRECT_BOOT_CTX().dataDir, "secret").writeText("x")
        try {
            // The refusal may come as a null stream or as FileNotFoundException; the catch accepts
            // the second, so only a served stream fails the test.
            assertNull(resolver.openInputStream(Uri.parse(SharkManProvider.OPEN_CHARGING_ANIM_FILE + "../secret")))
        } catch (e: FileNotFoundException) {
        }
    }
}
