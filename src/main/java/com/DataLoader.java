package com;

import android.content.Context;

/**
 * A loader that reads with a context.
 */
public abstract class DataLoader extends DetailView {
    protected Context context;

    public DataLoader(Context context) {
        this.context = context;
    }
}
