package com.dalvenix.ecare_pro.common;

import androidx.fragment.app.Fragment;

/**
 * The template of the portfolio tabs: a subclass inflates its view, then init() looks its views
 * up, wires its listeners and fills them, in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void bindDataWithUi();

    protected void init() {
        initView();
        initListener();
        bindDataWithUi();
    }
}
