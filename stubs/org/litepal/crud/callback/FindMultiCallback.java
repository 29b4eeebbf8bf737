/* Stand-in for LitePal 1.x's FindMultiCallback (org.litepal): receives an async query's rows on the main thread. */
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {
    <T> void onFinish(List<T> t);
}
