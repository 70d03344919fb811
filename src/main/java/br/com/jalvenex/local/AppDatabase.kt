package br.com.jalvenex.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.local.account.DeviceAccountDao
import app.local.player.CurrentVideoDao
import app.search3.SearchDao
import br.com.jalvenex.local.account.DeviceAccountLocal
import br.com.jalvenex.local.search.Terms
import br.com.jalvenex.data.player.model.CurrentVideo

/**
 * Room database holding the three entities below. Changing any entity's schema requires raising
 * version 2, or Room rejects the stored schema when it opens.
 */
@Database(
    entities = [
        DeviceAccountLocal::class,
        Terms::class,
        CurrentVideo::class
    ], version = 2
)
@TypeConverters(TypeConverterUtil::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceAccountDao(): DeviceAccountDao
    abstract fun searchDao(): SearchDao
    abstract fun currentVideoDao(): CurrentVideoDao
}
