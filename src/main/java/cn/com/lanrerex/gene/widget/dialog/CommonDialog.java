/*
 * Builds Android dialogs from one inflated layout. Callers set values on CommonDialog.Builder
 * through chained setters, then call create(), which fills or hides the title, both buttons and
 * the body, and applies the cancel flags. The private constructor makes create() the only way to
 * obtain a dialog. Button clicks go through PositiveButtonListener and NegativeButtonListener,
 * which read the builder's listener fields when each click happens, so reassigning a listener on
 * the builder changes what dialogs already created will call.
 */
package cn.com.lanrerex.gene.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class CommonDialog extends Dialog {

    /**
     * Private so that instances come only from Builder.create(); theme is a style resource id
     * passed on to Dialog.
     */
    private CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder  {
    	private Context context;   
        private String positiveText;
        private String negativeText;
        private View contentView;
        private String message;
        private String title;

        /**
         * Defaults to false, so unless setCancelable(true) is called the back key does not cancel
         * a created dialog.
         */
        private boolean cancelable = false;

        /**
         * Defaults to false, so a touch outside the dialog window does not dismiss it unless this
         * is enabled.
         */
        private boolean canceledOnTouchOutside = false;

    
        /**
         * Package-private rather than private because the two button listener classes in this
         * package read these fields on every click.
         */
        DialogInterface.OnClickListener negativeListener;
        DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
        	  this.context= context;
        }

        public Builder setLayoutRes(int layoutRes) {
            return this;
        }

        /**
         * Style applied by every create() call unless setTheme replaces it first.
         */
        private int themeResId = R.style.CsymDialogStyle;

        public int getTheme() {
            return themeResId;
        }

        public Builder setTheme(int themeId) {
            themeResId = themeId;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessage(String message) {
        	this.message = message;
        	return this;
        }

        public Builder setMessageRes(int res) {
        	// Context.getText returns a CharSequence, and the cast needs the resource to be plain
        	// text, since styled text is not a String.
        	message= (String) context.getText(res);
        	return this;
        }

        public Builder setTitleRes(int res) {
        	title= (String) context.getText(res);
        	return this;
        }

        /**
         * A null title hides the title view in create().
         */
        public Builder setTitle(String title) {
        	this.title = title;
        	return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(int resId,DialogInterface.OnClickListener listener) {
            // Same cast as the message and title setters, so the string resource must be unstyled.
            this.positiveText = (String) context.getText(resId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text,DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }


        public Builder setNegativeButton(int resId,DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(resId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text,DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }


    /**
     * Each call builds a new dialog from the current builder state. A button shows only if its
     * text is set, and gets a click handler only if its listener is set too. Body text (`message`)
     * takes precedence over contentView, and with neither the layout's own content stays.
     */
    public CommonDialog create() {
        // Inflation uses the builder's context, the same context the dialog is built with.
        LayoutInflater inflater = LayoutInflater.from(context);
        
    	// instantiate the dialog with the custom Theme
    	final CommonDialog dialog = new CommonDialog(context,getTheme());
        // inflate and init the layout
        View layout = inflater.inflate(R.layout.csym_common_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // set the dialog title
        if (title!= null) {
        	((TextView) layout.findViewById(R.id.CsymDialogTitle))
                    .setText(title);
        } else {
        	// GONE rather than INVISIBLE, so a dialog without a title reserves no space for one.
        	layout.findViewById(R.id.CsymDialogTitle).setVisibility(
                    View.GONE);
        }
        // set the confirm button
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.CsymDialogPositiveButton))
                    .setText(positiveText);
            // With text but no listener, the button is shown but this code attaches no click
            // handler to it.
            if (positiveListener != null) {
                ((Button) layout
                        .findViewById(R.id.CsymDialogPositiveButton))
                        .setOnClickListener(new PositiveButtonListener(this,dialog));
            }
        } else {
            // if no confirm button just set the visibility to GONE
            layout.findViewById(R.id.CsymDialogPositiveButton)
                    .setVisibility(View.GONE);
        }
        // set the cancel button
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.CsymDialogNegativeButton))
                    .setText(negativeText);
            // As with the positive button, the handler is a wrapper that calls back through this
            // builder.
            if (negativeListener != null) {
                ((Button) layout
                        .findViewById(R.id.CsymDialogNegativeButton))
                        .setOnClickListener(new NegativeButtonListener(this,dialog));
            }
        } else {
            // if no cancel button just set the visibility to GONE
            layout.findViewById(R.id.CsymDialogNegativeButton)
                    .setVisibility(View.GONE);
        }
        // set the content message
        if (message != null) {
            ((TextView) layout.findViewById(R.id.CsymDialogMessage))
                    .setText(message);
        } else if (contentView != null) {
            // if no message set
            // add the contentView to the dialog body
            ((LinearLayout) layout.findViewById(R.id.CsymDialogContent)).removeAllViews();
           
            ((LinearLayout) layout.findViewById(R.id.CsymDialogContent))
            	.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The flags are applied to this dialog instance, so each create() reflects the builder's
        // values at the moment it is called.
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    }
}
