/*
 * Room entity for the terms table, whose single column term is the primary key.
 */
package br.com.jalvenex.local.search

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "terms")
data class Terms(
    @PrimaryKey
    var term: String = ""
)
