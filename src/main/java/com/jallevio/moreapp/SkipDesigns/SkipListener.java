/*
 * A nested callback with no arguments; implementers put their action in onClick.
 */
package com.jallevio.moreapp.SkipDesigns;

public interface SkipListener {

    interface OnSkipListener {
        void onClick();
    }
}
