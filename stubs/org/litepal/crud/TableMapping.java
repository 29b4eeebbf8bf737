/* Part of the LitePal 1.x stand-in (org.litepal): how an entity class maps to a table. The table is the class's
 * simple name in lower case; each stored field is a column of the same name; "id" is the row id. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableMapping {
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "group", "order", "index", "table", "from", "select", "where", "limit", "default", "check", "key",
            "values", "desc", "asc", "by", "to", "in", "is", "as", "on", "and", "or", "not", "add"));
    private static final Map<Class<?>, TableMapping> CACHE = new ConcurrentHashMap<>();

    public final String table;
    final Field idField;
    final List<Field> fields = new ArrayList<>();
    private final Pattern keywordColumns;

    private TableMapping(Class<?> type) {
        table = type.getSimpleName().toLowerCase();
        Field id = null;
        List<String> keywordNames = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                // Only a field named id, in any letter case, becomes the row id here, while
                // LitePal also treats a field named _id as the id.
                if (f.getName().equalsIgnoreCase("id")) {
                    id = f;
                    continue;
                }
                fields.add(f);
                if (KEYWORDS.contains(f.getName().toLowerCase())) keywordNames.add(Pattern.quote(f.getName()));
            }
        }
        idField = id;
        keywordColumns = keywordNames.isEmpty() ? null : Pattern.compile(
                "(?i)(?<![\"\\w])(" + String.join("|", keywordNames) + ")(?![\"\\w])(?!\\s+by\\b)");
    }

    public static TableMapping of(Class<?> type) {
        return CACHE.computeIfAbsent(type, TableMapping::new);
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    public Map<String, String> columnTypes() {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field f : fields) columns.put(f.getName(), sqlType(f.getType()));
        return columns;
    }

    /** Quotes the entity's column names that are SQL keywords (such as "group") in a where or order clause. */
    public String clause(String clause) {
        if (clause == null || keywordColumns == null) return clause;
        Matcher m = keywordColumns.matcher(clause);
        return m.replaceAll("\"$1\"");
    }

    ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields) {
            Object v = f.get(entity);
            String k = quote(f.getName());
            if (v == null) values.putNull(k);
            else if (v instanceof Date) values.put(k, ((Date) v).getTime());
            else if (v instanceof Boolean) values.put(k, (Boolean) v ? 1 : 0);
            else if (v instanceof Integer) values.put(k, (Integer) v);
            else if (v instanceof Long) values.put(k, (Long) v);
            else if (v instanceof Short) values.put(k, (Short) v);
            else if (v instanceof Float) values.put(k, (Float) v);
            else if (v instanceof Double) values.put(k, (Double) v);
            else if (v instanceof byte[]) values.put(k, (byte[]) v);
            else values.put(k, String.valueOf(v));
        }
        return values;
    }

    void setId(Object entity, long id) throws IllegalAccessException {
        if (idField == null) return;
        Class<?> t = idField.getType();
        if (t == int.class || t == Integer.class) idField.set(entity, (int) id);
        else if (t == long.class || t == Long.class) idField.set(entity, id);
    }

    <T> T read(Class<T> type, Cursor c) throws Exception {
        java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T entity = ctor.newInstance();
        long id = c.getLong(c.getColumnIndexOrThrow("id"));
        setId(entity, id);
        ((DataSupport) entity).baseObjId = id;
        for (Field f : fields) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0) continue;
            Class<?> t = f.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(entity, null);
                continue;
            }
            if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
            else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
            else if (t == Date.class) f.set(entity, new Date(c.getLong(i)));
            else if (t == byte[].class) f.set(entity, c.getBlob(i));
            else if (t == char.class || t == Character.class) f.set(entity, c.getString(i).charAt(0));
            else f.set(entity, c.getString(i));
        }
        return entity;
    }
}
