package com;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the option sheets: a material bottom sheet.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {
}
