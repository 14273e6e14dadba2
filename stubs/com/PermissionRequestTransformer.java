// Stand-in for the RxPermissions library's ensure(permissions) transformer: turns the trigger into
// the outcome of the request, one Boolean that is true when all were granted.
package com;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class PermissionRequestTransformer implements ObservableTransformer<Object, Boolean> {
    private final PermissionRequester requester;
    private final String[] permissions;

    public PermissionRequestTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> trigger) {
        return trigger.flatMap(t -> requester.request(permissions));
    }
}
