/* Stand-in for the RxPermissions that PictureSelector 2.x bundled (com.luck.picture.lib.permissions); the served
 * PictureSelector no longer has it. Asks Android's runtime permissions through a headless fragment and emits
 * whether all were granted. */
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNowAllowingStateLoss();
        });
    }

    /** Asks once it is created, then emits the result and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every permission is asked again, granted ones too, where RxPermissions asks only the
            // ones not yet granted and shares pending requests between callers.
            if (permissions != null) requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
