package com.mivarex.sharkman.mall

import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.helper.PetSPManager
import com.mivarex.sharkman.mall.view.fragment.PetSkinFragment
import com.mivarex.sharkman.weather.FloatingPetService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// An owned pet downloads, is stored for the user and becomes the floating pet shown on the desktop.
@RunWith(RobolectricTestRunner::class)
class PetTabTest {
    @Test
    fun ownedPetDownloadsAndFloats() {
        val mall = openMall(tab = "pet", aid = 41)
        val pet = mall.tab<PetSkinFragment> { it.mDbHost.alarmClockVo?.id == 41L }
        pet.mDbHost.btnStatus.performClick()
        runDownloadService()
        TestHost.waitFor { PetSPManager(TestHost.app).getCurRunPetId() == "pet41" && FloatingPetService.isSHowPet(TestHost.app) }
    }
}
