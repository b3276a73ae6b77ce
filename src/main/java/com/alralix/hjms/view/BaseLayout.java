/*
 * Wraps a page layout in a RelativeLayout that can put a title bar on top. The three-argument
 * constructor inflates the header when layoutMode is 1, then places the page content below it. All
 * four setHeader methods funnel into updateHeader. The public header fields are aliases that hold
 * the same view objects.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;

public class BaseLayout extends RelativeLayout {

    public View headerView;
    public LinearLayout rightLayout;
    public TextView titleView;
    public ImageView leftImageView;
    public TextView rightTextView;
    public ImageView rightImageView;
    /** 各页面对上面几个标题栏控件的叫法 */
    public ImageView headerLeft, ivHeaderLeft, searchIcon;
    public TextView headerRight, headerRightText, rightText;
    public LinearLayout llHeaderRight, headerLayout, titleBar;

    /**
     * Only this layoutMode adds the header. With any other value the header fields stay null, so
     * the setHeader methods must not be called then.
     */
    private static final int HEADER_TYPE = 1;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, int resId, int layoutMode) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (layoutMode) {
            case HEADER_TYPE:
                setHeaderBar(inflater);
                break;
            default:
                break;
        }
        // Inflating with a null parent drops the root's layout attributes, so the params built
        // below decide the content's size and position.
        final View childView = inflater.inflate(resId, null);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // If no sibling with this id is present, the rule has no effect and the content starts at
        // the top.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.header);
        addView(childView, layoutParams);
    }

    private void setHeaderBar(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header, null);
        rightLayout = (LinearLayout) headerView.findViewById(R.id.ll_header_right);
        titleView = (TextView) headerView.findViewById(R.id.tv_header_middle);
        leftImageView = (ImageView) headerView.findViewById(R.id.iv_header_left);
        rightTextView = (TextView) headerView.findViewById(R.id.tv_header_right);
        rightImageView = (ImageView) headerView.findViewById(R.id.iv_header_right);
        // Chained assignment points every alias at the same view, so a change made through one
        // name shows through all of them.
        headerLeft = ivHeaderLeft = leftImageView;
        headerRight = headerRightText = rightText = rightTextView;
        llHeaderRight = headerLayout = titleBar = rightLayout;
        searchIcon = rightImageView;

        RelativeLayout.LayoutParams headerBarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(headerView, headerBarLayoutParams);
    }

    public void setHeaderChildInfo(String title) {
        // Empty strings and null drawables mean "leave as is" to updateHeader.
        updateHeader("", title, "", null, null);
    }

    public void setHeaderTexts(String middle, String right) {
        updateHeader("", middle, right, null, null);
    }

    public void setHeaderTitleAndIcon(String title, Drawable rightImage) {
        updateHeader("", title, "", rightImage, null);
    }

    public void setHeaderTextWithIcon(String middle, String right, Drawable rightImage) {
        updateHeader("", middle, right, null, rightImage);
    }

    /**
     * Each part is applied only when its argument is non-empty or non-null. Nothing is hidden or
     * cleared, so an earlier title or right text stays until it is replaced. The left image is
     * always made visible.
     */
    private void updateHeader(String leftText, String midlleText, String rightText, Drawable rightImage, Drawable rightButtonBackground) {

        leftImageView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(leftText)) {
        }

        if (!TextUtils.isEmpty(midlleText)) {
            titleView.setText(midlleText);
        }

        if (!TextUtils.isEmpty(rightText) || rightImage != null) {
            rightLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }

        if (rightImage != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageDrawable(rightImage);
        }

        if (rightButtonBackground != null) {
            // setHeaderTitleAndIcon's drawable goes into the right image view, while
            // setHeaderTextWithIcon's drawable lands here as the right text's background.
            rightTextView.setBackgroundDrawable(rightButtonBackground);
        }

    }
}
