/*
 * TenthDesignDialog is the shared yes/no exit question under its own type, so chained setters
 * return it. Its nested interfaces name its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class TenthDesignDialog extends ExitQuestionDialog<TenthDesignDialog> {

    public TenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<TenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<TenthDesignDialog> {
    }
}
