/* Stand-in for LitePal 1.x (org.litepal): remembers the application context and reads assets/litepal.xml
 * (database name, version and the entity classes to map). */
package org.litepal;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static String dbName = "litepal.db";
    private static int version = 1;
    private static final List<String> classNames = new ArrayList<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        classNames.clear();
        // This stub reads litepal.xml right away and throws on a missing or bad file, while
        // LitePal 1.x's initialize only stores the context and reads the file later, when the
        // database is first needed.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "dbname":
                        String name = parser.getAttributeValue(null, "value");
                        dbName = name.endsWith(".db") ? name : name + ".db";
                        break;
                    case "version":
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                        break;
                    case "mapping":
                        classNames.add(parser.getAttributeValue(null, "class"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: can't read assets/litepal.xml", e);
        }
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
        return context;
    }

    public static String getDbName() {
        return dbName;
    }

    public static int getVersion() {
        return version;
    }

    public static List<String> getClassNames() {
        return classNames;
    }
}
