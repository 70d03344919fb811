// Stand-in for ActiveAndroid (served by no registry): the table and columns read from a model's annotations.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class TableInfo {
    final String name;
    final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<?> type) {
        name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
    }

    static TableInfo of(Class<?> type) {
        // Reflects over the class anew on every call, whereas ActiveAndroid builds each model's
        // TableInfo once and caches it.
        return new TableInfo(type);
    }

    static String column(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            Column c = f.getAnnotation(Column.class);
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : (t == double.class || t == float.class || t == Double.class || t == Float.class) ? "REAL" : "INTEGER";
            sql.append(", \"").append(c.name()).append("\" ").append(type);
            if (c.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(c.onUniqueConflict().name());
            }
        }
        return sql.append(")").toString();
    }
}
