/*
 * SeventhDesignDialog gives the shared yes/no exit question its own type, so setters chain as
 * SeventhDesignDialog. The nested interfaces type both listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class SeventhDesignDialog extends ExitQuestionDialog<SeventhDesignDialog> {

    public SeventhDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<SeventhDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<SeventhDesignDialog> {
    }
}
