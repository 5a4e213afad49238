/*
 * SixthDesignDialog reuses the shared yes/no exit question typed as itself. Setters chain as
 * SixthDesignDialog, and the nested interfaces type its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class SixthDesignDialog extends ExitQuestionDialog<SixthDesignDialog> {

    public SixthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<SixthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<SixthDesignDialog> {
    }
}
