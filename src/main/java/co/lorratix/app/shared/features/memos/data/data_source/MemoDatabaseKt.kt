/*
 * Schema version that MemoDatabase declares to Room for its tables.
 */
@file:JvmName("MemoDatabaseKt")

package co.lorratix.app.shared.features.memos.data.data_source

const val MEMO_DATABASE_FINAL_VERSION = 5
