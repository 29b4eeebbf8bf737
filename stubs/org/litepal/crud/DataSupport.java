/* Stand-in for LitePal 1.x's DataSupport (org.litepal): the base of the stored entities, with the save, find and
 * delete calls over android.database.sqlite. Values always go to SQLite as bound parameters. */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

public class DataSupport {
    long baseObjId;

    public synchronized boolean save() {
        try {
            TableMapping m = TableMapping.of(getClass());
            SQLiteDatabase db = Connector.getDatabase();
            if (baseObjId > 0 && db.update(TableMapping.quote(m.table), m.values(this), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(TableMapping.quote(m.table), null, m.values(this));
            if (id == -1) return false;
            baseObjId = id;
            m.setId(this, id);
            return true;
        } catch (IllegalAccessException e) {
            // LitePal's save catches a failure while saving and returns false; this stub returns
            // false only when the insert gives -1 and throws on a reflection error.
            throw new IllegalStateException(e);
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery(null).order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = new ClusterQuery(new String[]{"id = ?", String.valueOf(id)}).find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new ClusterQuery(null).findLast(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        TableMapping m = TableMapping.of(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : m.clause(conditions[0]);
        String[] args = conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
        return Connector.getDatabase().delete(TableMapping.quote(m.table), where, args);
    }

    public static Cursor findBySQL(String... sql) {
        String[] args = sql.length < 2 ? null : Arrays.copyOfRange(sql, 1, sql.length);
        return Connector.getDatabase().rawQuery(sql[0], args);
    }
}
