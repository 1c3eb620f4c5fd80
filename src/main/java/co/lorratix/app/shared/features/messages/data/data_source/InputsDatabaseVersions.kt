/*
 * Holds the version bounds from 37 to 49, the versions skipped or migrated by hand, and the manual
 * Migration objects. JvmName makes Java see these as members of InputsDatabaseKt.
 */
@file:JvmName("InputsDatabaseKt")

package co.lorratix.app.shared.features.messages.data.data_source

import androidx.room.migration.Migration
import co.lorratix.app.shared.features.messages.data.data_source.migrations.MIGRATION_44_45
import co.lorratix.app.shared.features.messages.data.data_source.migrations.MIGRATION_45_47

/**
 * These versions are passed over: 40 goes to 42, 42 goes to 44, and 45 goes to 47.
 */
val SKIPPED_MIGRATION_VERSIONS = listOf(
    41,
    43,
    46,
)

val MANUAL_MIGRATION_VERSIONS = listOf(44, 45)

val manualMigrations: List<Migration> = listOf(
    MIGRATION_44_45,
    MIGRATION_45_47,
)
const val INPUT_DATABASE_START_VERSION = 37
const val INPUT_DATABASE_FINAL_VERSION = 49
