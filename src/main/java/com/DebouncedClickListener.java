package com;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the bindings: doClick runs once for a burst of clicks within one frame.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
