/*
 * Wires the common title bar after BaseFragment inflates the layout. It finds the title text and
 * the back button and sends back clicks to pop(). start() is forwarded to the host only when that
 * host is a BaseCommonActivity.
 */
package com.talreria.proxy.base;

import android.view.View;
import android.widget.TextView;

import com.talreria.proxy.R;

/**
 * Fragment whose layout includes the common title bar (tv_title, fl_title_left).
 */
public abstract class BaseTitleFragment extends BaseAppFragment {

    private TextView mTvTitle;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // In layouts without tv_title this stays null, and setCommonTitle then does nothing.
        mTvTitle = view.findViewById(R.id.tv_title);
        View back = view.findViewById(R.id.fl_title_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
        }
    }

    public void setCommonTitle(int resId) {
        setCommonTitle(getString(resId));
    }

    public void setCommonTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void start(BaseFragment fragment) {
        // Outside a BaseCommonActivity the page is not opened.
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).start(fragment);
        }
    }

    /**
     * closeFragment, navigateBack and finishPage all just call pop().
     */
    public void closeFragment() {
        pop();
    }

    public void navigateBack() {
        pop();
    }

    public void finishPage() {
        pop();
    }
}
