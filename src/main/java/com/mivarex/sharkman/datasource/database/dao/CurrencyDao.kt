package com.mivarex.sharkman.datasource.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity

@Dao
interface CurrencyDao {
    /**
     * A duplicate key replaces the stored row, so the server list can be written again on every
     * refresh.
     */
    @Insert(onConflict = REPLACE)
    fun insert(currencyList: List<CurrencyEntity>)

    /**
     * A duplicate key replaces the stored row.
     */
    @Insert(onConflict = REPLACE)
    fun insert(currencyEntity: CurrencyEntity): Long

    @Update
    fun update(currencyEntity: CurrencyEntity): Int

    @Delete
    fun delete(vararg currencyEntity: CurrencyEntity): Int

    /**
     * Re-emits the full list whenever the currency table changes.
     */
    @Query("SELECT * FROM currency")
    fun queryCurrencyList(): LiveData<List<CurrencyEntity>>
}
