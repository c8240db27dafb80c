package com.zenvolix.xintai.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zenvolix.xintai.entity.Relative
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RelativeStoreTest {

    private fun open() = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "test.db")
        .allowMainThreadQueries().build()

    @Test
    fun relativesSurviveReopeningTheDatabase() = runBlocking {
        open().apply {
            relativeDao().replaceAll(listOf(Relative("f1", nickName = "Mum", riskList = listOf("a", "b")), Relative("f2")))
            relativeDao().replaceAll(listOf(Relative("f1", nickName = "Mum", riskList = listOf("a", "b"))))
            close()
        }
        open().apply {
            val mum = relativeDao().getRelative("f1")
            assertEquals("Mum", mum?.nickName)
            assertEquals(listOf("a", "b"), mum?.riskList)
            assertNull(relativeDao().getRelative("f2"))
            relativeDao().deleteAll()
            assertNull(relativeDao().getRelative("f1"))
            close()
        }
    }
}
