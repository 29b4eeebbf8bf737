/* Stand-in for LitePal 1.x's FindMultiExecutor (org.litepal): runs a query off the main thread and hands the
 * rows to the listener on the main thread. */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindMultiExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Callable<List<?>> query;

    public FindMultiExecutor(Callable<List<?>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final List<?> rows = query.call();
                main.post(() -> callback.onFinish(rows));
            } catch (Exception e) {
                main.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }
}
