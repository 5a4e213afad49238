/*
 * EighthDesignDialog is the shared yes/no exit question typed as itself. Chained setters return
 * EighthDesignDialog, and the nested interfaces type its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class EighthDesignDialog extends ExitQuestionDialog<EighthDesignDialog> {

    public EighthDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<EighthDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<EighthDesignDialog> {
    }
}
