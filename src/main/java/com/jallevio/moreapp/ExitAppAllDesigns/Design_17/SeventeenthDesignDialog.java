/*
 * SeventeenthDesignDialog is the shared yes/no exit question typed as itself. Chained setters
 * return SeventeenthDesignDialog, and the nested interfaces name its positive and negative
 * listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class SeventeenthDesignDialog extends ExitQuestionDialog<SeventeenthDesignDialog> {

    public SeventeenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<SeventeenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<SeventeenthDesignDialog> {
    }
}
