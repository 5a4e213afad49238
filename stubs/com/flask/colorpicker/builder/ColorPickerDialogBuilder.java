/*
 * Stand-in for the colour picker library com.flask.colorpicker, which is not served by Maven Central: a small
 * working replacement with only the members the app calls. Its dialog offers a grid of colour swatches (the
 * initial colour and `density` hues) instead of a wheel, and, with showColorEdit(true), an editable "#AARRGGBB"
 * colour code; the positive button hands the chosen colour to the ColorPickerClickListener.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ColorPickerDialogBuilder {

    private static final int SWATCHES_PER_ROW = 6;

    private final Context context;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    private Integer colorEditTextColor;

    private int chosenColor;
    private final List<View> swatches = new ArrayList<>();

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The argument is ignored here, whereas the library uses it to choose how its colour wheel is
     * drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener onClickListener) {
        this.positiveText = text;
        this.positiveListener = onClickListener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = text;
        this.negativeListener = onClickListener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        this.showColorEdit = showEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int argb) {
        this.colorEditTextColor = argb;
        return this;
    }

    public AlertDialog build() {
        chosenColor = initialColor;
        swatches.clear();
        final float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        // the swatches: the initial colour, then density hues around the colour wheel
        List<Integer> colors = new ArrayList<>();
        colors.add(initialColor);
        for (int i = 0; i < density; i++) {
            int hue = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (!colors.contains(hue)) {
                colors.add(hue);
            }
        }

        final EditText colorEdit = showColorEdit ? new EditText(context) : null;
        LinearLayout row = null;
        for (final int color : colors) {
            if (row == null || row.getChildCount() == SWATCHES_PER_ROW) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(row);
            }
            View swatch = new View(context);
            swatch.setTag(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp));
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            row.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(color, dp);
                    if (colorEdit != null) {
                        colorEdit.setText(toCode(color));
                    }
                    if (onColorSelectedListener != null) {
                        onColorSelectedListener.onColorSelected(color);
                    }
                }
            });
            swatches.add(swatch);
        }
        choose(chosenColor, dp);

        if (colorEdit != null) {
            colorEdit.setSingleLine(true);
            colorEdit.setText(toCode(chosenColor));
            if (colorEditTextColor != null) {
                colorEdit.setTextColor(colorEditTextColor);
            }
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        choose(Color.parseColor(s.toString().trim()), dp);
                    } catch (IllegalArgumentException e) {
                        // not a colour code (yet): keep the chosen colour
                    }
                }
            });
            root.addView(colorEdit, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        // allColors here holds only the chosen colour; the library passes the
                        // colours of all its colour slots.
                        positiveListener.onClick(dialog, chosenColor, new Integer[]{chosenColor});
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /** Makes color the chosen one and marks its swatch (a frame round it), if it has one. */
    private void choose(int color, float dp) {
        chosenColor = color;
        for (View swatch : swatches) {
            boolean chosen = (Integer) swatch.getTag() == color;
            GradientDrawable background = new GradientDrawable();
            background.setColor((Integer) swatch.getTag());
            background.setStroke((int) ((chosen ? 3 : 1) * dp), chosen ? Color.BLACK : Color.LTGRAY);
            swatch.setBackground(background);
            swatch.setSelected(chosen);
        }
    }

    private static String toCode(int color) {
        return String.format(Locale.US, "#%08X", color);
    }
}
