package app.download.di

import android.content.Context
import androidx.room.Room
import top.calmetra.cycapp.scene.download.dao.DownloadDatabase
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao

/**
 * The download database and its two DAOs, as the Hilt graph asks for them (the graph keeps one
 * database and shares it between the DAOs).
 */
class DownloadModule {
    fun provideDatabase(context: Context): DownloadDatabase =
        Room.databaseBuilder(context, DownloadDatabase::class.java, "download.db").build()

    fun provideDownloadRecordDao(database: DownloadDatabase): DownloadRecordDao = database.localDao()

    fun provideDownloadItemDao(database: DownloadDatabase): DownloadItemDao = database.taskDao()
}
