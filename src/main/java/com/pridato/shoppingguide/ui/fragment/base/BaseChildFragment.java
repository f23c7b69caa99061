package com.pridato.shoppingguide.ui.fragment.base;

/**
 * Base of the child pages of a pager that lives inside another fragment.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
