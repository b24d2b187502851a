/*
 * Chooses its message from a flag kept in the fragment arguments, which newInstance writes and
 * onCreateView reads, so the choice survives the fragment being recreated.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.infinum.stgallen.R;

/**
 * Fills the content area of a module that has no section to show: a wait message while sections
 * are still loading, otherwise an empty-content message.
 */
public class EmptyFragment extends Fragment {

    public static final String TAG = EmptyFragment.class.getName();

    @BindView(R.id.empty)
    TextView empty;

    private Unbinder unbinder;

    public static EmptyFragment newInstance(boolean loading) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_loading", loading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Missing arguments, or arguments without the key, count as not loading, so the
        // empty-content message is shown.
        boolean loading = getArguments() != null && getArguments().getBoolean("arg_loading", false);
        empty.setText(loading ? R.string.please_wait : R.string.folder_empty);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView, which is where unbinder is set.
        unbinder.unbind();
        super.onDestroyView();
    }
}
