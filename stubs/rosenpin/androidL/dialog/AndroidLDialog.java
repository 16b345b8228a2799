/* Stand-in for the AndroidLDialog library: a plain Dialog with a title, a message and two buttons, built in code. */
package rosenpin.androidL.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AndroidLDialog extends Dialog {

    private AndroidLDialog(Context context, String title, String message,
                           String positiveText, View.OnClickListener positiveListener,
                           String negativeText, View.OnClickListener negativeListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        Button negativeButton = new Button(context);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(negativeListener);
        buttons.addView(negativeButton);

        Button positiveButton = new Button(context);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(positiveListener);
        buttons.addView(positiveButton);

        root.addView(buttons);
        setContentView(root);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder Title(String title) {
            this.title = title;
            return this;
        }

        public Builder Message(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public AndroidLDialog show() {
            AndroidLDialog dialog = new AndroidLDialog(context, title, message,
                    positiveText, positiveListener, negativeText, negativeListener);
            dialog.show();
            return dialog;
        }
    }
}
