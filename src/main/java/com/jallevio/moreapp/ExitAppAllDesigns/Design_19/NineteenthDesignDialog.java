/*
 * NineteenthDesignDialog is the shared yes/no exit question typed as itself. Chained setters
 * return NineteenthDesignDialog, and the nested interfaces name its positive and negative
 * listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class NineteenthDesignDialog extends ExitQuestionDialog<NineteenthDesignDialog> {

    public NineteenthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<NineteenthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<NineteenthDesignDialog> {
    }
}
