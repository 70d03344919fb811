// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, served by no registry): a small working table mapper over SQLite.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (database == null) {
            database = context.getApplicationContext().openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
            created.clear();
        }
    }

    public static synchronized void dispose() {
        if (database != null) {
            database.close();
        }
        database = null;
        created.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return database;
    }

    /** The table of a model class, created on first use from its @Column fields. */
    public static synchronized String table(Class<? extends Model> type) {
        TableInfo info = TableInfo.of(type);
        // Each model's table is created here on its first use, whereas ActiveAndroid creates all
        // model tables when it opens the database.
        if (created.add(type)) {
            getDatabase().execSQL(info.createSql());
        }
        return info.name;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
