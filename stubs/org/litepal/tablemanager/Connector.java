/* Stand-in for LitePal 1.x's Connector (org.litepal): opens the database and makes a table for each mapped
 * entity, adding the columns that a newer entity has. */
package org.litepal.tablemanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;
import org.litepal.crud.TableMapping;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Connector {
    private static SQLiteOpenHelper helper;
    private static android.content.Context helperContext;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            helper = new SQLiteOpenHelper(LitePal.getContext(), LitePal.getDbName(), null, LitePal.getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                // Tables are made or widened each time the database opens, whatever the version;
                // LitePal changes tables only when the version in litepal.xml rises.
                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (String name : LitePal.getClassNames()) createOrUpdate(db, name);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createOrUpdate(SQLiteDatabase db, String className) {
        TableMapping mapping;
        try {
            mapping = TableMapping.of(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("LitePal: no class " + className, e);
        }
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + TableMapping.quote(mapping.table) + ")", null)) {
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TableMapping.quote(mapping.table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, String> col : mapping.columnTypes().entrySet()) {
                sql.append(", ").append(TableMapping.quote(col.getKey())).append(' ').append(col.getValue());
            }
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Map.Entry<String, String> col : mapping.columnTypes().entrySet()) {
            if (!existing.contains(col.getKey().toLowerCase())) {
                // Missing columns are only added here, never dropped or retyped, while LitePal's
                // upgrade also removes columns whose fields are gone.
                db.execSQL("ALTER TABLE " + TableMapping.quote(mapping.table) + " ADD COLUMN "
                        + TableMapping.quote(col.getKey()) + ' ' + col.getValue());
            }
        }
    }
}
