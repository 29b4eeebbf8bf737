/* Stand-in for LitePal 1.x's ClusterQuery (org.litepal): a where clause with its arguments and an order, run as
 * a parameterised SQLite query. */
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, orderBy != null ? orderBy : "id", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> rows = query(modelClass, orderBy, null);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(() -> find(modelClass));
    }

    private <T> List<T> query(Class<T> modelClass, String order, String limit) {
        TableMapping m = TableMapping.of(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : m.clause(conditions[0]);
        String[] args = conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> rows = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(TableMapping.quote(m.table), null, where, args, null, null,
                order == null ? "id" : m.clause(order), limit)) {
            while (c.moveToNext()) rows.add(m.read(modelClass, c));
        } catch (RuntimeException e) {
            // Errors leave as they are, or inside IllegalStateException when checked, whereas
            // LitePal 1.x's query wraps them in DataSupportException.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
