/*
 * TwelfthDesignDialog reuses the shared yes/no exit question under its own type. Setters chain as
 * TwelfthDesignDialog, and its nested interfaces type the two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class TwelfthDesignDialog extends ExitQuestionDialog<TwelfthDesignDialog> {

    public TwelfthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<TwelfthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<TwelfthDesignDialog> {
    }
}
