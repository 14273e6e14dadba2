package com;

/**
 * A loader: ActivityMenuHelper runs loadInBackground() off the main thread.
 */
public abstract class DetailView<T> {
    public abstract Object loadInBackground();
}
