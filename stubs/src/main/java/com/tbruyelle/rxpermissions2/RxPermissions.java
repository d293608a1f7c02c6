/* Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, not served): request(String...) checks each
   permission with ContextCompat.checkSelfPermission and asks Android for the missing ones through a headless support
   Fragment, then emits whether all were granted. */
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        mFragment = fragment;
    }

    /** Emits once: true when every permission is granted (already, or by the user's answer), else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> mFragment.request(permissions, granted -> {
            emitter.onNext(granted);
            emitter.onComplete();
        }));
    }
}
