/* Plain stand-in for Google Fit's HistoryClient (com.google.android.gms.fitness): Google Fit is not reached; an
 * insert succeeds only for a signed-in account. */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) return Tasks.forException(new IllegalStateException("no Google account signed in"));
        return Tasks.forResult(null);
    }
}
