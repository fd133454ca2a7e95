// Stand-in for LitePal's org.litepal.crud.DataSupport: a model class that extends it is stored in the
// app's SQLite database, one table per class (named after the class, one column per field, found by
// reflection); save() inserts a row, where(conditions, args...).find(Class) reads rows back.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps each subclass to its own table, created by reflection from its fields the first time the
 * class is used, in one fixed database named litepal.db at version 1, whereas LitePal takes the
 * database name, version and mapped classes from its litepal.xml.
 */
public class DataSupport {

    private static final String ID = "id";
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private static final Set<Class<?>> sTables = new HashSet<>();

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Inserts this object as a new row; a field named id receives the row id. */
    public boolean save() {
        // Always inserts a new row, even for an object that was saved before, whereas LitePal's
        // save() updates that object's existing row; a failed reflective access throws here,
        // whereas LitePal's save() returns false.
        try {
            SQLiteDatabase db = database(getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            long rowId = db.insert(table(getClass()), null, values);
            if (rowId == -1) {
                return false;
            }
            Field idField = idField(getClass());
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) rowId);
                } else {
                    idField.set(this, rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, 1, args, 0, args.length);
        List<T> result = new ArrayList<>();
        // Rows always come back in id order, whereas LitePal adds no ordering unless order() is
        // called.
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, selection, args, null, null, ID)) {
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            if (idField != null) {
                fields.add(idField);
            }
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.set(row, read(cursor, index, field.getType()));
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        return cursor.getString(index);
    }

    private static boolean isStored(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    /** The fields stored as columns: non-static, non-transient fields of simple types, id excluded. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !isStored(field.getType()) || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return "INTEGER";
    }

    /** The app's database (on the application given to LitePal.initialize), with the class's table created on first use. */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context app = LitePal.getContext();
        if (sHelper == null || sHelperContext != app) {
            sHelperContext = app;
            sTables.clear();
            sHelper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (sTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
