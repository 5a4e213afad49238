/*
 * A yes/no dialog whose self-typed parameter D lets each subclass get its own type back from the
 * chained setters and in the listener callbacks. Callers set the animation flag and the listeners
 * before show. onCreate wires both buttons to onClick, and onStart plays the LibAnimationLoader
 * zoom-fade when enabled. The dialog never dismisses itself, so each listener decides whether to
 * close it.
 */
package com.jallevio.moreapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jallevio.moreapp.R;

/**
 * The exit question shared by the exit designs that have no dialog of their own in the first commit
 * (FifthDesignDialog ... TwentiethDesignDialog): yes and no, each handed to its listener with the dialog.
 */
public class ExitQuestionDialog<D extends ExitQuestionDialog<D>> extends Dialog implements View.OnClickListener {

    private Listener<D> mOnPositiveListener;
    private Listener<D> mOnNegativeListener;
    private boolean mIsShowAnim;

    public ExitQuestionDialog(Context context) {
        super(context, R.style.exit_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_design_dialog);
        findViewById(R.id.FL_Yes).setOnClickListener(this);
        findViewById(R.id.FL_NO).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart, so the flag must be set before show for the first showing to
        // animate.
        if (mIsShowAnim) {
            getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(LibAnimationLoader.getInAnimation(getContext()));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        // Only FL_Yes and FL_NO are registered, so any id other than FL_Yes means the No button.
        Listener<D> listener = v.getId() == R.id.FL_Yes ? mOnPositiveListener : mOnNegativeListener;
        if (listener != null) {
            // The unchecked cast holds while each subclass passes itself as D, as every design
            // dialog shown here does.
            listener.onClick((D) this);
        }
    }

    @SuppressWarnings("unchecked")
    public D setAnimationEnable(boolean isAnim) {
        mIsShowAnim = isAnim;
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public D setPositiveListener(Listener<D> l) {
        mOnPositiveListener = l;
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public D setNegativeListener(Listener<D> l) {
        mOnNegativeListener = l;
        return (D) this;
    }

    public interface Listener<D> {
        void onClick(D dialog);
    }
}
