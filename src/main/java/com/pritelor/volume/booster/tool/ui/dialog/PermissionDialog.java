/*
 * Shows a prompt asking for RECORD_AUDIO. Its host must be MainActivity, whose permissionRequester
 * it uses. Showing the dialog writes is_first_start_app as false. The close icon, the back key and
 * the callback's onDenied each call PermissionPromptTracker.markShown. The allow icon either runs
 * the callback at once or starts a request whose outcome goes to PermissionSubscriber. Tapping
 * either icon dismisses the dialog, and a touch outside does not cancel it.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PermissionRequester;
import com.PermissionRequestTransformer;
import com.PermissionPromptTracker;
import com.PreferenceStore;
import io.reactivex.Observable;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.MainActivity;
import com.pritelor.volume.booster.tool.ui.activity.PermissionSubscriber;

public class PermissionDialog extends Dialog {
    /**
     * Cast from the constructor's context; a context that is not a MainActivity throws
     * ClassCastException there.
     */
    private MainActivity activity;

    public PermissionDialog(Context context) {
        super(context, 0);
        activity = (MainActivity) context;
        //去掉Dialog标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show without a visible
        // window frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onBackPressed() {
        // Leaving with back counts as having seen the prompt.
        PermissionPromptTracker.markShown(activity);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null);
        getWindow().setContentView(view);
        // Binding must follow setContentView so that mIvAllow exists before the drawable setup
        // below uses it.
        ButterKnife.bind(this, view);
        // Touches outside do not close the prompt, so it ends only through close, allow or back.
        setCanceledOnTouchOutside(false);

        // Pressed image while touched, normal image otherwise
        Context context = getContext();
        StateListDrawable allowDrawable = new StateListDrawable();
        Drawable normalDrawable = context.getResources().getDrawable(R.drawable.ic_permit_allow_n);
        Drawable pressedDrawable = context.getResources().getDrawable(R.drawable.ic_permit_allow_p);
        // StateListDrawable picks the first matching entry, so the pressed-and-enabled state must
        // come before the empty state set, which matches every state.
        allowDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        allowDrawable.addState(new int[0], normalDrawable);
        mIvAllow.setImageDrawable(allowDrawable);
    }

    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.tv_end) TextView mTvEnd;
    @BindView(R.id.iv_allow) ImageView mIvAllow;

    @OnClick({R.id.iv_close, R.id.iv_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_allow: {
                MainActivity.PermissionCallback callback = new MainActivity.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        activity.onPermissionGranted();
                    }

                    @Override
                    public final void onDenied() {
                        PermissionPromptTracker.markShown(activity);
                    }
                };
                // The grant is checked by name through the activity's requester before any request
                // is made.
                if (activity.permissionRequester.isGranted("android.permission.RECORD_AUDIO")) {
                    // Already granted: run both callbacks without asking
                    callback.onGranted();
                    callback.onDenied();
                } else {
                    PermissionRequester requester = activity.permissionRequester;
                    String[] permissions = {"android.permission.RECORD_AUDIO"};
                    // The requester's transformer turns a one-item trigger into the outcome of the
                    // request, and PermissionSubscriber receives it for RECORD_AUDIO.
                    Observable.just(PermissionRequester.TRIGGER)
                            .compose(new PermissionRequestTransformer(requester, permissions))
                            .subscribe(new PermissionSubscriber(activity, callback, "android.permission.RECORD_AUDIO"));
                }
                // Dismisses right after starting the request; the outcome arrives later through
                // the callback, not through this dialog.
                dismiss();
                break;
            }
            case R.id.iv_close:
                dismiss();
                // Closing counts as having seen the prompt, the same as the back key.
                PermissionPromptTracker.markShown(activity);
                break;
            default:
        }
    }

    @Override
    public void show() {
        super.show();
        // Written after super.show, and again on every show, so the flag is false once the prompt
        // has been displayed.
        PreferenceStore.putBoolean(getContext(), "is_first_start_app", false);
    }
}
