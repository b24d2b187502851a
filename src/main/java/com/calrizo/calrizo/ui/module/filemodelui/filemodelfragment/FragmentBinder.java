/*
 * Sets a presenter's public network source from outside, so that later searches receive it.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import com.calrizo.calrizo.api.connectivity.NetworkStatus;

public final class FragmentBinder {
    public static void setDataSource(FileListPresenter fileListPresenter, NetworkStatus networkStatus) {
        fileListPresenter.dataSource = networkStatus;
    }
}
