/*
 * NinthDesignDialog reuses the shared yes/no exit question under its own type. Setters chain as
 * NinthDesignDialog, and the nested interfaces type both listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class NinthDesignDialog extends ExitQuestionDialog<NinthDesignDialog> {

    public NinthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<NinthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<NinthDesignDialog> {
    }
}
