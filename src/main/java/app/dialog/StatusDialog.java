/*
 * Shows a modal dialog in one of five status kinds (error, success, warning, custom image,
 * progress), with a title, a message or a custom view, and up to three buttons. The setters store
 * their values in fields and touch views only once onCreate has bound them, so callers can
 * configure the dialog before show(); onCreate then applies each stored value again. Each show
 * plays the entry animation from onStart, and for error and success kinds an icon animation as
 * well. Closing goes through playCloseAnimation, whose end handler does the real cancel or
 * dismiss, and pendingCancel decides which of the two it is.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AnimationUtils;

import cn.pedant.SweetAlert.SuccessTickView;

import com.pnikosis.materialishprogress.ProgressWheel;

public class StatusDialog extends Dialog implements View.OnClickListener {
    public View contentRoot;
    public AnimationSet modalIn;
    public AnimationSet modalOut;
    public Animation overlayFadeOut;
    public Animation errorFrameIn;
    public AnimationSet errorXIn;
    public Animation successBowRotate;
    public AnimationSet successMaskLayout;
    public FrameLayout warningFrame;
    public FrameLayout successFrame;
    public FrameLayout errorFrame;
    public FrameLayout progressFrame;
    public SuccessTickView successTick;
    public ImageView customImage;
    public TextView titleText;
    public boolean cancelVisible;
    public TextView contentText;
    public boolean contentVisible;
    public String cancelText;
    public Button neutralButton;
    public Button confirmButton;
    public Button cancelButton;
    public String neutralText;
    public String confirmText;
    public String content;
    public String title;
    public OnDialogClickListener cancelListener;
    public OnDialogClickListener confirmListener;
    public OnDialogClickListener neutralListener;
    /**
     * The kind codes read by type, changeAlertType and startIconAnimation; any other value shows
     * no icon and plays no icon animation.
     */
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;
    /**
     * The current kind, set by the constructor and by changeAlertType and read when icons are
     * shown and animated.
     */
    public int type;
    public ImageView errorX;
    public View maskLeft;
    public View maskRight;
    public FrameLayout customViewContainer;
    public View customView;
    public Drawable customDrawable;
    public ProgressWheelHelper progressHelper;
    /**
     * Set just before a close animation starts. When true, the end handler calls the platform
     * cancel, which also notifies a cancel listener, instead of dismiss.
     */
    public boolean pendingCancel;

    public StatusDialog(Context context, int type) {
        // Both the back key and a touch outside reach cancel(), which this class overrides so that
        // the close animation plays first.
        super(context, R.style.alert_dialog_light);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        progressHelper = new ProgressWheelHelper(context);
        this.type = type;
        // The animations are loaded once here and reused on every show, so a dialog that is shown
        // again replays the same animation objects.
        errorFrameIn = AnimationUtils.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXIn = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.error_x_in);
        int sdkVersion = Build.VERSION.SDK_INT;
        successBowRotate = AnimationUtils.loadAnimation(getContext(), R.anim.success_bow_roate);
        successMaskLayout = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.success_mask_layout);
        modalIn = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        modalOut = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        // The dialog actually closes when this modal-out animation ends.
        modalOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentRoot.setVisibility(View.GONE);
                // The close is posted rather than run directly, so it happens on a later pass of
                // the UI queue and not inside the animation callback.
                contentRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the superclass methods to bypass this class's own cancel()
                        // override, which would start the close animation again.
                        if (pendingCancel) {
                            StatusDialog.super.cancel();
                        } else {
                            StatusDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Fades the whole window instead of a view. At interpolatedTime 0.25 the window alpha
        // becomes 0.75, and it reaches 0 when the 120 ms run ends. It changes no view, so a host
        // view has to run it, as playCloseAnimation does.
        overlayFadeOut = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        overlayFadeOut.setDuration(120);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // The platform content frame that holds the whole layout. The show and close animations
        // run on it, and onStart restores its visibility after a close.
        contentRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        titleText = (TextView) findViewById(R.id.title_text);
        contentText = (TextView) findViewById(R.id.content_text);
        customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
        errorFrame = (FrameLayout) findViewById(R.id.error_frame);
        errorX = (ImageView) errorFrame.findViewById(R.id.error_x);
        successFrame = (FrameLayout) findViewById(R.id.success_frame);
        progressFrame = (FrameLayout) findViewById(R.id.progress_dialog);
        successTick = (SuccessTickView) successFrame.findViewById(R.id.success_tick);
        maskLeft = successFrame.findViewById(R.id.mask_left);
        maskRight = successFrame.findViewById(R.id.mask_right);
        customImage = (ImageView) findViewById(R.id.custom_image);
        warningFrame = (FrameLayout) findViewById(R.id.warning_frame);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        confirmButton.setOnTouchListener(ButtonTouchListener.INSTANCE);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        cancelButton.setOnTouchListener(ButtonTouchListener.INSTANCE);
        neutralButton = (Button) findViewById(R.id.neutral_button);
        neutralButton.setOnClickListener(this);
        neutralButton.setOnTouchListener(ButtonTouchListener.INSTANCE);
        progressHelper.onCreate((ProgressWheel) findViewById(R.id.progressWheel));
        // Applies values given before show; while the views were still null, the setters only
        // stored them in fields.
        setTitleText(title);
        setContentText(content);
        // Order matters here. setContentText has just shown the message text and hidden the custom
        // container, so showCustomView running after it means a custom view wins when both are
        // set.
        if (customView != null && customViewContainer != null) {
            showCustomView(customView);
        }
        setCancelText(cancelText);
        setConfirmText(confirmText);
        setNeutralText(neutralText);
        // fromCreate true skips the icon animation at this point, because onStart, which follows
        // onCreate when the dialog is shown, plays it.
        changeAlertType(type, true);
    }

    /**
     * Runs on every show and replays the entry and icon animations. A dialog shown again after it
     * closed first gets back the content and the window alpha that the close took away.
     */
    @Override
    public void onStart() {
        contentRoot.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        contentRoot.startAnimation(modalIn);
        startIconAnimation();
    }

    @Override
    public void cancel() {
        // Marks this close as a cancel, so the end of the close animation calls the platform
        // cancel instead of dismiss.
        pendingCancel = true;
        playCloseAnimation();
    }

    @Override
    public void onClick(View v) {
        // When a button has a listener, closing is left to that listener, which receives this
        // dialog. Without a listener, the button closes the dialog as a plain dismiss.
        if (v.getId() == R.id.cancel_button) {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismissWithAnimation(false);
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismissWithAnimation(false);
            }
        } else if (v.getId() == R.id.neutral_button) {
            if (neutralListener != null) {
                neutralListener.onClick(this);
            } else {
                dismissWithAnimation(false);
            }
        }
    }

    public final void dismissWithAnimation(boolean isClickConfirm) {
        // true sends the end of the animation to cancel, false sends it to dismiss.
        pendingCancel = isClickConfirm;
        playCloseAnimation();
    }

    /**
     * Only the error and success kinds have icon animations; the other kinds show their icon
     * without motion.
     */
    public final void startIconAnimation() {
        switch (type) {
            case ERROR_TYPE:
                errorFrame.startAnimation(errorFrameIn);
                errorX.startAnimation(errorXIn);
                break;
            case SUCCESS_TYPE:
                successTick.startTickAnim();
                maskRight.startAnimation(successBowRotate);
                break;
        }
    }

    private void playCloseAnimation() {
        // The window fade starts on the confirm button only so that the button hosts its frames.
        // The modal-out animation on the content root is the one whose end closes the dialog.
        confirmButton.startAnimation(overlayFadeOut);
        contentRoot.startAnimation(modalOut);
    }

    /**
     * Hides the icons of every type and shows the confirm button, then shows what this type has.
     */
    public void changeAlertType(int alertType, boolean fromCreate) {
        // Before onCreate, contentRoot is null, so only the type is stored; onCreate later applies
        // it through this same method.
        type = alertType;
        if (contentRoot != null) {
            errorFrame.setVisibility(View.GONE);
            successFrame.setVisibility(View.GONE);
            warningFrame.setVisibility(View.GONE);
            progressFrame.setVisibility(View.GONE);
            customImage.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            switch (alertType) {
                case ERROR_TYPE:
                    errorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    successFrame.setVisibility(View.VISIBLE);
                    // The first and second child animations of the loaded mask set are started
                    // separately on the left and right masks, so each one runs on its own view.
                    maskLeft.startAnimation(successMaskLayout.getAnimations().get(0));
                    maskRight.startAnimation(successMaskLayout.getAnimations().get(1));
                    break;
                case WARNING_TYPE:
                    warningFrame.setVisibility(View.VISIBLE);
                    break;
                case CUSTOM_IMAGE_TYPE:
                    // Without a drawable, the custom-image kind shows no icon at all, because
                    // every icon view was hidden above.
                    if (customImage != null && customDrawable != null) {
                        customImage.setVisibility(View.VISIBLE);
                        customImage.setImageDrawable(customDrawable);
                    }
                    break;
                case PROGRESS_TYPE:
                    progressFrame.setVisibility(View.VISIBLE);
                    // The progress kind has no confirm button. The cancel and neutral buttons keep
                    // whatever state their setters gave them.
                    confirmButton.setVisibility(View.GONE);
                    break;
            }

            // Animates only when the kind changes at runtime; during onCreate the animation is
            // left to onStart.
            if (!fromCreate) {
                startIconAnimation();
            }
        }
    }

    public StatusDialog setCancelText(String text) {
        cancelText = text;
        // Any non-null text makes the cancel button visible for good. Passing null later stores
        // null but does not hide the button, and cancelVisible is always true when this point is
        // reached.
        if (cancelButton != null && cancelText != null) {
            cancelVisible = true;
            cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public StatusDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public StatusDialog setNeutralText(String text) {
        neutralText = text;
        // Null or empty text leaves the neutral button as it is, so it stays hidden until it gets
        // a non-empty label. Once shown, this setter never hides it again.
        if (neutralButton != null && neutralText != null && !text.isEmpty()) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralText);
        }
        return this;
    }

    public StatusDialog setContentText(String text) {
        content = text;
        // Null content leaves the message view's visibility unchanged. Any non-null text, even an
        // empty one, shows the message and hides the custom view container.
        if (contentText != null && content != null) {
            showContentText(true);
        }
        return this;
    }

    public StatusDialog setTitleText(String text) {
        title = text;
        // An empty title hides the title view; null leaves it unchanged.
        if (titleText != null && title != null) {
            if (!title.isEmpty()) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void setTitle(CharSequence text) {
        // Sends the platform title setters to the layout's title view instead of the window title.
        setTitleText(text.toString());
    }

    @Override
    public void setTitle(int textResId) {
        setTitleText(getContext().getResources().getString(textResId));
    }

    private void showCustomView(View view) {
        customViewContainer.addView(view);
        customViewContainer.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
    }

    /**
     * Passing false hides the message text but does not bring the custom view container back;
     * passing true hides the container.
     */
    public StatusDialog showContentText(boolean isVisible) {
        contentVisible = isVisible;
        if (contentText != null) {
            contentText.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        }
        contentText.setText(content);
        if (contentVisible) {
            contentText.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public StatusDialog setConfirmClickListener(OnDialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Callback for a button press. It receives the dialog so the handler can close it, for example
     * with dismissWithAnimation.
     */
    public interface OnDialogClickListener {
        void onClick(StatusDialog dialog);
    }
}
