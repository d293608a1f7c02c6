/* Stand-in for update_app (com.qianwen:update-app, not served): the steps of a version check that the app fills in.
   parseJson turns the server's answer into an UpdateAppBean; hasNewApp runs when it says Yes, noNewApp otherwise. */
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp() {
    }
}
