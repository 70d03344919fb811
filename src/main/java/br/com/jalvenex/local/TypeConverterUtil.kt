package br.com.jalvenex.local

/**
 * The type converters AppDatabase names. Every column of its three tables is a text or a number
 * that SQLite stores as is, so there is nothing to convert.
 */
class TypeConverterUtil
