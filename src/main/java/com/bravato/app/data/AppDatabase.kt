/*
 * Declares the Room database over the meal, exercise and weight record tables and hands out one
 * shared instance per process. Its abstract DAO accessors are implemented by AppDatabase_Impl.
 */
package com.bravato.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 本地记录库：饮食、运动、体重三张表。实现类为 AppDatabase_Impl（与 Room 2.6.1 生成的同形）。
 */
@Database(
    entities = [MealRecord::class, ExerciseRecord::class, WeightRecord::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mealRecordDao(): MealRecordDao
    abstract fun exerciseRecordDao(): ExerciseRecordDao
    abstract fun weightRecordDao(): WeightRecordDao

    companion object {
        /**
         * The database file name. It reaches AppDatabase_Impl's open helper through the Room
         * configuration.
         */
        private const val DB_NAME = "bravato.db"

        @Volatile
        private var instance: AppDatabase? = null

        /** 进程内单例，建在 applicationContext 上。 */
        @JvmStatic
        fun get(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases on the same file.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
