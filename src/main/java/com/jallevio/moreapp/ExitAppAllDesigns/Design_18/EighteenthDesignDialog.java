/*
 * EighteenthDesignDialog reuses the shared yes/no exit question under its own type. Setters chain
 * as EighteenthDesignDialog, and the nested interfaces name its positive and negative listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class EighteenthDesignDialog extends ExitQuestionDialog<EighteenthDesignDialog> {

    public EighteenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<EighteenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<EighteenthDesignDialog> {
    }
}
