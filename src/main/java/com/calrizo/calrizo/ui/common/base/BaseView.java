package com.calrizo.calrizo.ui.common.base;

/**
 * Base view interface
 */
public interface BaseView extends ContentView, MessageView {

}
