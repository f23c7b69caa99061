/*
 * Builds a title-less dialog from the dialog_confirm layout: Builder collects a message and each
 * button's text and listener, and create() inflates the layout, fills it and wires the buttons.
 * Nothing dismisses the dialog on its own, so a button whose listener is null does nothing when
 * clicked.
 */
package com.pridato.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;

/**
 * A message with a negative and a positive button. Each button calls its listener with
 * BUTTON_NEGATIVE / BUTTON_POSITIVE; the listeners dismiss the dialog themselves.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Activity activity;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // Each create() call makes a new dialog from the Builder's current values, with the
            // Activity as its context.
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);

            TextView tvMessage = (TextView) layout.findViewById(R.id.tv_confirm_message);
            // A null message shows as empty text.
            tvMessage.setText(message);

            Button btnPositive = (Button) layout.findViewById(R.id.btn_confirm_positive);
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read from the Builder at click time, so calling
                    // setPositiveButton after create() also changes a dialog already created.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Button btnNegative = (Button) layout.findViewById(R.id.btn_confirm_negative);
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
