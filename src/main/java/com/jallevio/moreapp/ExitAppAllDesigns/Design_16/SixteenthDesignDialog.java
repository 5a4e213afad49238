/*
 * SixteenthDesignDialog gives the shared yes/no exit question its own type, so setters chain as
 * SixteenthDesignDialog. The nested interfaces type its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class SixteenthDesignDialog extends ExitQuestionDialog<SixteenthDesignDialog> {

    public SixteenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<SixteenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<SixteenthDesignDialog> {
    }
}
