/*
 * ThirteenthDesignDialog is the shared yes/no exit question typed as itself. Chained setters
 * return ThirteenthDesignDialog, and the nested interfaces name its positive and negative
 * listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class ThirteenthDesignDialog extends ExitQuestionDialog<ThirteenthDesignDialog> {

    public ThirteenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<ThirteenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<ThirteenthDesignDialog> {
    }
}
