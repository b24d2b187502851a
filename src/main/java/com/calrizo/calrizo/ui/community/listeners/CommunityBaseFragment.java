/*
 * Abstract base for community fragments; it adds no members to BaseFragment.
 */
package com.calrizo.calrizo.ui.community.listeners;

import com.calrizo.calrizo.ui.common.base.BaseFragment;

public abstract class CommunityBaseFragment extends BaseFragment {
}
