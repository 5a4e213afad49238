/*
 * TwentiethDesignDialog gives the shared yes/no exit question its own type, so setters chain as
 * TwentiethDesignDialog. The nested interfaces type its two listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.content.Context;

import com.jallevio.moreapp.Dialog.ExitQuestionDialog;

public class TwentiethDesignDialog extends ExitQuestionDialog<TwentiethDesignDialog> {

    public TwentiethDesignDialog(Context context) {
        super(context);
    }

    public interface OnPositiveListener extends Listener<TwentiethDesignDialog> {
    }

    public interface OnNegativeListener extends Listener<TwentiethDesignDialog> {
    }
}
