/*
 * The loading spinner and error panel are built in onFinishInflate and appended after the children
 * declared in XML. The show methods therefore need inflation to have finished. showLoading,
 * showContent and showError all go through switchState, which sets the visibility of every child.
 * The loading and error views are recognised by identity, and every other child counts as content,
 * so any number of content children can be declared.
 */
package com.app.library.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the content declared inside it and switches between that content, a loading spinner and
 * an error view (image, title, message and a button).
 */
public class ProgressActivity extends FrameLayout {
    ProgressBar loadingView;
    LinearLayout errorView;
    ImageView errorImage;
    TextView errorTitle;
    TextView errorMessage;
    Button errorButton;

    public ProgressActivity(Context context) {
        this(context, null);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // super first, so the XML children are already in place and the state views added after
        // them draw on top.
        super.onFinishInflate();
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(getContext());
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorImage = new ImageView(getContext());
        errorTitle = new TextView(getContext());
        errorMessage = new TextView(getContext());
        errorMessage.setGravity(Gravity.CENTER);
        errorButton = new Button(getContext());
        errorView.addView(errorImage);
        errorView.addView(errorTitle);
        errorView.addView(errorMessage);
        errorView.addView(errorButton);
        // The panel fills the whole layout, and its centre gravity puts the image, texts and
        // button in the middle.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the content state, which also hides the two views just added.
        showContent();
    }

    public void showLoading() {
        switchState(loadingView);
    }

    public void showContent() {
        switchState(null);
    }

    public void showError(Drawable image, String title, String message, String buttonText, View.OnClickListener onClickListener) {
        errorImage.setImageDrawable(image);
        errorTitle.setText(title);
        errorMessage.setText(message);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(onClickListener);
        // A null listener hides the button, so an error can be shown with no action offered.
        errorButton.setVisibility(onClickListener == null ? GONE : VISIBLE);
        switchState(errorView);
    }

    /**
     * Shows the given state view alone; null shows the content children.
     */
    private void switchState(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == errorView;
            // With state null, content children show and both state views hide. With loadingView,
            // only the spinner shows and all content hides.
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}
