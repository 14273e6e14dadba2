package com;

import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs a loader's loadInBackground() off the main thread, one load at a time in call order (so a
 * restart's result comes last), and hands the result to its callbacks on the main thread, unless
 * the owner has been destroyed meanwhile.
 */
public final class ActivityMenuHelper {
    private final LifecycleOwner owner;

    public interface Callbacks {
        DetailView onCreateLoader();

        void onLoadFinished(DetailView loader, Object data);
    }

    private ActivityMenuHelper(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static ActivityMenuHelper getInstance(LifecycleOwner owner) {
        return new ActivityMenuHelper(owner);
    }

    public void initLoader(int id, Callbacks callbacks) {
        restartLoader(id, callbacks);
    }

    /**
     * Loads afresh; the id only names the loader for the caller.
     */
    public void restartLoader(int id, Callbacks callbacks) {
        DetailView loader = callbacks.onCreateLoader();
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                return loader.loadInBackground();
            }

            @Override
            protected void onPostExecute(Object data) {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callbacks.onLoadFinished(loader, data);
                }
            }
        }.execute();
    }
}
