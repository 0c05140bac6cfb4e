/*
 * Suspend Room queries over the file table, so each call must run inside a coroutine. When a row's
 * primary key already exists, insertFile skips that row and returns -1 instead of a row id.
 * queryFile returns null when no row has the given id. The list queries return an empty list when
 * nothing matches, and queryFileTile needs an exact title match.
 */
package com.solrabex.qrcode.lingshi.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FileDao {
    /**
     * 添加文本
     * @return 返回 insert row id
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFile(editDaoBean: FileDaoBean): Long

    /**
     * 查询
     */
    @Query("SELECT * FROM file")
    suspend fun queryFileAll(): MutableList<FileDaoBean>

    /**
     * 查询
     */
    @Query("SELECT * FROM file WHERE title = :title")
    suspend fun queryFileTile(title: String): MutableList<FileDaoBean>

    /**
     * 查询
     */
    @Query("SELECT * FROM file WHERE id = :id")
    suspend fun queryFile(id: Int): FileDaoBean?

    /**
     * 从数据库中删除一个
     */
    @Delete
    suspend fun deleteFile(editDaoBean: FileDaoBean)

    /**
     * 更新文本
     */
    @Update
    suspend fun updateFile(editDaoBean: FileDaoBean)


}
