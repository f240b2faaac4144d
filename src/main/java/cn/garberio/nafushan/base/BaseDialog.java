/*
 * Builds a no-title dialog around one content view, with its window set up from what the nested
 * Builder collects. setContentView has to come first, because setText and setVisibility act on
 * that view at once. Click listeners are only stored by view id and attached later in create.
 * create sets the content, cancelability, listeners and the window's transparent background, size,
 * gravity and optional animation. show is create followed by Dialog.show.
 */
package cn.garberio.nafushan.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Dialog built from a layout or view by its Builder: size, gravity, window animation, texts,
 * visibility and click listeners by view id.
 */
public class BaseDialog extends Dialog {

    /**
     * The callback gets the dialog as well as the view, so a handler can dismiss it.
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * WRAP_CONTENT unless the content view's layout params, setWidth or setHeight give another
         * value.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means no window animation is set.
         */
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        /**
         * Maps view id to listener; registering the same id again replaces the earlier listener.
         */
        private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            // Inflated against a parent, so the layout root keeps its layout_width and layout_height.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        /** The view's own size, when it has one, unless setWidth or setHeight gives another. */
        public Builder setContentView(View view) {
            this.contentView = view;
            // When the view has layout params they overwrite width and height, so call setWidth or
            // setHeight after this, not before.
            if (view.getLayoutParams() != null) {
                width = view.getLayoutParams().width;
                height = view.getLayoutParams().height;
            }
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setVisibility(int viewId, int visibility) {
            // Applied to contentView immediately, so setContentView must come first; setText
            // likewise needs viewId to name a TextView in it.
            contentView.findViewById(viewId).setVisibility(visibility);
            return this;
        }

        public Builder setOnClickListener(int viewId, OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // Ids with no matching view in the content are skipped without error.
            for (int i = 0; i < clickListeners.size(); i++) {
                final OnClickListener listener = clickListeners.valueAt(i);
                View view = contentView.findViewById(clickListeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog is final so the anonymous listener can capture it and hand it
                            // to the callback with the clicked view.
                            listener.onClick(dialog, v);
                        }
                    });
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background lets the layout's own shape and corners show in place
                // of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Set after setContentView; e.g. MATCH_PARENT width with Gravity.BOTTOM gives a
                // full-width panel at the bottom.
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                window.setAttributes(params);
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
            }
            return dialog;
        }
    }
}
