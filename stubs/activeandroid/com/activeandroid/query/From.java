// Stand-in for ActiveAndroid (served by no registry): the table and where clause of a select or delete.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] args;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... values) {
        where = clause;
        args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = "\"" + ActiveAndroid.table(type) + "\"";
        List<T> list = new ArrayList<>();
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, where, args);
            // A delete returns an empty list here, whereas ActiveAndroid's From.execute returns
            // null after a delete.
            return list;
        }
        try (Cursor c = ActiveAndroid.getDatabase().query(table, null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                list.add((T) Model.load(type, c));
            }
        }
        return list;
    }

    public <T extends Model> T executeSingle() {
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }
}
