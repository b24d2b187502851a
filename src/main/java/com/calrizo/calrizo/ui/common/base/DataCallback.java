/*
 * Callback receiving added and changed ResultData items, plus cancel and completion signals.
 */
package com.calrizo.calrizo.ui.common.base;

public interface DataCallback<R extends ResultData> {

    void onItemAdded(R resultData);

    void onItemChanged(R resultData);

    void cancel();

    void onComplete();

}
