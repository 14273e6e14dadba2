package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PermissionConstants;
import com.PermissionHelper;
import com.PermissionRequester;
import com.PermissionRequestTransformer;
import com.pritelor.volume.booster.tool.R;

import io.reactivex.Observable;

/**
 * Asks for the storage permissions of PermissionConstants.DEFAULT. Allow requests them; close
 * reports a denial.
 */
public class MusicPermissionDialog extends Dialog {
    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.tv_msg) TextView mTvMsg;
    @BindView(R.id.btn_allow) ImageButton mBtnAllow;
    private final Activity activity;
    private final PermissionHelper.Callback callback;

    public MusicPermissionDialog(Activity activity, PermissionHelper.Callback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        // Only the two buttons leave the dialog, so the screen never stays without an answer.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_permission);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_allow)
    void allowPermission() {
        String[] permissions = PermissionConstants.DEFAULT.requiredPermissions;
        FragmentActivity host = (FragmentActivity) activity;
        Observable.just(PermissionRequester.TRIGGER)
                .compose(new PermissionRequestTransformer(new PermissionRequester(host), permissions))
                .subscribe(granted -> {
                    if (granted) {
                        dismiss();
                        callback.onGranted();
                    } else if (!host.shouldShowRequestPermissionRationale(permissions[0])) {
                        // Denied for good: only the app's settings can grant it now. The host checks
                        // again in onActivityResult for request 1000. Otherwise the dialog stays.
                        dismiss();
                        host.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)), 1000);
                    }
                });
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
        callback.onDenied();
    }
}
