/*
 * Toolbar subclass that shows its title in its own centered TextView instead of the base toolbar
 * title. The TextView is created on first use and added as a child of the toolbar. getTitle, both
 * setTitle overloads and setTypeface all go through that one view.
 */
package com.mirilix.yaqeen.view.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

// custom toolbar . for custom style
public class MyToolBar extends Toolbar {
    /**
     * Null until the first title or typeface call; after that the same view is reused.
     */
    public TextView titleView;

    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView getCenteredTitleTextView() {
        // Only the first call builds and adds the view, so the toolbar never gets a second title
        // child.
        if (titleView == null) {
            // create new textview
            titleView = new TextView(getContext());
            // single line
            titleView.setSingleLine();
            // "..." in the end
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // center text
            titleView.setGravity(Gravity.CENTER);
            // text appearance
            titleView.setTextAppearance(getContext(), com.mirilix.yaqeen.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            // layout params
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centre gravity in Toolbar.LayoutParams places the view in the middle of the toolbar
            // rather than after the navigation icon.
            lp.gravity = Gravity.CENTER;
            titleView.setLayoutParams(lp);
            addView(titleView);
        }
        return titleView;
    }

    public void setTypeface(Typeface tf) {
        getCenteredTitleTextView().setTypeface(tf);
    }

    @Override
    public CharSequence getTitle() {
        // Returns the TextView's text as a String, which is empty until a title has been set.
        return getCenteredTitleTextView().getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        getCenteredTitleTextView().setText(title);
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource to text and routes it through setTitle(CharSequence), so it also
        // lands in the centered view.
        setTitle(getResources().getString(resId));
    }
}
