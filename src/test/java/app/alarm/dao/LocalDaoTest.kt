/*
 * Checks the Room alarm DAO against an in-memory AppDatabase. It covers four things: every
 * LocalAlarm field survives a round trip, id 0 inserts while a known id replaces, the LiveData
 * queries follow later writes, and a delete leaves nulls behind. Queries and transactions run
 * inline on the test thread. The seen helper collects every emitted LiveData value into a list.
 * Each test closes its database afterwards, and AppTest stops Koin.
 */
package app.alarm.dao

import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.alarm.model.LocalAlarm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import william.miranda.gpsalarm.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
class LocalDaoTest : app.alarm.AppTest() {
    // Queries run on the test (main) thread, so LiveData results arrive when the main looper idles.
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val dao: AlarmDao = db.localDao

    @After
    fun close() = db.close()

    /**
     * Builds alarms that differ only in the given fields. Longitude follows latitude as lat + 1
     * (-23.5 gives -22.5) and stays null with it, so one argument sets or clears both.
     */
    private fun alarm(id: Long, name: String?, enabled: Boolean, lat: Double? = null, time: Pair<Int, Int>? = null, ringtone: Uri? = null) =
        LocalAlarm(id, name, lat, lat?.let { it + 1 }, 250, ringtone, 55, 3, false, true, 0b1010101, time, enabled)

    /**
     * Records every value the LiveData emits, then idles the main looper so the first query result
     * is already in the list on return. Each later emission needs another idle.
     */
    private fun <T> LiveData<T>.seen(): MutableList<T?> =
        mutableListOf<T?>().also { list -> observeForever { list.add(it) }; shadowOf(getMainLooper()).idle() }

    @Test
    fun storedAlarmKeepsEveryField() = runBlocking {
        val ringtone = Uri.parse("content://media/internal/audio/media/12")
        // The full alarm sets name, latitude, time and ringtone, while the empty one leaves them
        // null, so each nullable field is read back both set and unset.
        val fullId = dao.insert(alarm(0, "Home", true, -23.5, 7 to 30, ringtone))
        val emptyId = dao.insert(alarm(0, null, false))
        assertEquals(alarm(fullId, "Home", true, -23.5, 7 to 30, ringtone), dao.findById(fullId))
        assertEquals(alarm(emptyId, null, false), dao.findById(emptyId))
    }

    @Test
    fun idZeroAddsRowKnownIdReplacesIt() = runBlocking {
        val first = dao.insert(alarm(0, "A", false))
        val second = dao.insert(alarm(0, "B", false))
        assertNotEquals(first, second)
        // Reinserting with the first id returns that same id, and the table still holds two rows,
        // with A2 in place of A.
        assertEquals(first, dao.insert(alarm(first, "A2", true)))
        assertEquals(listOf("A2", "B"), dao.loadAll().map { it.name })
    }

    @Test
    fun liveListsFollowWritesAndEnabledHoldsOnlyEnabled() {
        val all = dao.all.seen()
        val enabled = dao.getEnabled().seen()
        // The first idle delivers the empty table before any insert.
        assertEquals(emptyList<LocalAlarm>(), all.last())
        val on = runBlocking { dao.insert(alarm(0, "on", true)) }
        runBlocking { dao.insert(alarm(0, "off", false)) }
        // The inserts ran inline, but their LiveData updates reach the observers only when the
        // main looper idles.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("on", "off"), all.last()!!.map { it.name })
        // Only the alarm inserted as enabled appears in getEnabled.
        assertEquals(listOf(alarm(on, "on", true)), enabled.last())
    }

    @Test
    fun missingIdReadsNullAndDeleteRemovesRow() = runBlocking {
        val id = dao.insert(alarm(0, "gone", true))
        val live = dao.getById(id).seen()
        assertEquals("gone", live.last()!!.name)
        // Delete matches the row by id alone, since every other field passed here differs from the
        // stored row.
        dao.delete(alarm(id, "other fields do not matter", false))
        shadowOf(getMainLooper()).idle()
        // The observed row turns to null once deleted rather than keeping its last value.
        assertNull(live.last())
        assertNull(dao.findById(id))
        // An id that was never inserted also reads null through LiveData.
        assertNull(dao.getById(id + 1).seen().last())
        assertEquals(emptyList<LocalAlarm>(), dao.loadAll())
    }
}
