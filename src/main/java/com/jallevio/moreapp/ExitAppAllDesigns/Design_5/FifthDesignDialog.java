/*
 * FifthDesignDialog is the shared yes/no exit question under its own type, so chained setters
 * return it. Its nested interfaces name its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class FifthDesignDialog extends ExitQuestionDialog<FifthDesignDialog> {

    public FifthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<FifthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<FifthDesignDialog> {
    }
}
