/*
 * A plain dialog drawn from the dialog_warning layout whose OK area closes it; the views are bound
 * only after the layout is set, so the binding has to follow setContentView.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelor.volume.booster.tool.R;

/**
 * Warns that a high volume may harm hearing; OK dismisses it.
 */
public class WarningDialog extends Dialog {
    TextView mTvTitle;
    TextView mTvContent;
    RelativeLayout mRlOk;
    RelativeLayout mRlContent;

    public WarningDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        ButterKnife.bind(this);
        // This is the only click handled here, and it just dismisses the dialog.
        mRlOk.setOnClickListener(v -> dismiss());
    }
}
